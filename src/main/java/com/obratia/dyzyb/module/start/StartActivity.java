/*
 * Splash screen that first asks the server for the site domain, stores it as the service host, and
 * after a one-second delay routes the user. Until the guide has been dismissed, launches go to
 * GuideActivity. Otherwise a logged-in user with both flags equal to 1 goes to MainActivity, and
 * anyone else is logged out and sent to login. On a request error only a hint dialog is shown, and
 * no route is taken.
 */
package com.obratia.dyzyb.module.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.MainActivity;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.net.Apis;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Index;
import com.obratia.dyzyb.utils.PreferenceSettings;

public class StartActivity extends BaseActivity {
    private String IS_FIRST="is_have_welcome";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Defaults to true when the key was never written, so a fresh install shows the guide;
        // GuideActivity writes false when it is left.
        boolean isFirst=PreferenceSettings.getBoolean(IS_FIRST, true);
        // The fallback host is set first, so the domain request itself has a base URL for
        // NetworkManager to put in front of the route.
        MainApplication.setServiceHost("http://app-host.example/");
        NetworkManager.INSTANCE.post(Apis.get_site_domain, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                Index.get_site_domain get_site_domain=Index.get_site_domain.parseFrom(bytes);
                String host=get_site_domain.getHost();
                Log.e("wangwang",get_site_domain.getHost()+"11111111111111");
                // Every later request built by NetworkManager uses this returned host in place of
                // the fallback.
                MainApplication.setServiceHost(host);
                // Routing waits 1000 ms after the host is updated, and finish runs after whichever
                // branch is taken, so the splash never stays in the back stack.
                new Handler().postDelayed(() -> {
                   if (isFirst){
                       startActivity(GuideActivity.class);
                   }else {
                       // All three conditions must hold; if any one fails, for example a
                       // verification flag of 0, the stored login is cleared before login opens.
                       if (UserHelper.isLogin()&&UserHelper.getIsRenZhen()==1&&UserHelper.getIsBank()==1){
                           Intent intent = new Intent(StartActivity.this,MainActivity.class);
                           // An EXTRA_BUNDLE string given to this screen is passed on to
                           // MainActivity unchanged; without one, MainActivity gets no such extra.
                           if (getIntent().getStringExtra("EXTRA_BUNDLE") != null) {
                               intent.putExtra("EXTRA_BUNDLE", getIntent().getStringExtra("EXTRA_BUNDLE"));
                           }
                           startActivity(intent);
                       }else {
                           UserHelper.loginOut();
                           startActivity(LoginActivity.class);
                       }
                   }
                   finish();
                }, 1000);
            }

            @Override
            public void onError(int code, String msg){
                showHintDialog(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestory=true;
    }
}
