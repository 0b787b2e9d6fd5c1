/*
 * Screen that hosts one WebViewFragment for a URL carried in its intent. The static startActivity
 * helpers build that intent and by default put the server host in front of the URL. The activity
 * adds itself to MainApplication's web activity list in onCreate and removes itself in onDestroy.
 */
package com.obratia.dyzyb.web.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.base.MainApplication;

/**
 * 网页：在 WebViewFragment 中显示页面
 */
public class WebViewActivity extends BaseActivity {
    private static final String EXTRA_URL = "url";

    /**
     * 打开相对于服务器地址的页面
     */
    public static void startActivity(Context context, String url) {
        startActivity(context, url, true);
    }

    /**
     * @param needHost true 时在 url 前加上服务器地址，false 时按原样打开
     */
    public static void startActivity(Context context, String url, boolean needHost) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // This is plain concatenation, with no slash added or removed: host "H" and url "page"
        // give "Hpage", so url must fit the way the host ends.
        intent.putExtra(EXTRA_URL, needHost ? MainApplication.getServiceHost() + url : url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        MainApplication.addWebActivity(this);
        // After recreation the fragment manager restores the fragment itself; adding one again
        // would replace it and reload the page.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_web, WebViewFragment.newInstance(getIntent().getStringExtra(EXTRA_URL)))
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        MainApplication.removeWebActivity(this);
        super.onDestroy();
    }
}
