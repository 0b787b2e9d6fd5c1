/*
 * Signs a user in with phone and password, then sends them on according to their account state.
 * login fetches a form token for "index" and posts the credentials with it. It then stores the
 * returned key and chat and push ids through UserHelper, and identification loads member info to
 * choose between the real-name page, the bank-card page and MainActivity. isrenzheng is set by
 * whichever button started the login and is the is_approve value that routes to the real-name
 * page. onCreate also prefills the phone from the launching intent and starts a version check, and
 * leaving the app takes two back presses.
 */
package com.obratia.dyzyb.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.MainActivity;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.help.UserBean;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Index;
import com.obratia.dyzyb.proto.LoginOuterClass;
import com.obratia.dyzyb.proto.MemberOuterClass;
import com.obratia.dyzyb.proto.PBPublicOuterClass;
import com.obratia.dyzyb.utils.APKVersionCodeUtils;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.web.ui.WebViewActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    EditText loginAccountEdt;
    @BindView(R.id.password_et)
    EditText loginPwdEdt;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.login_cb_password)
    CheckBox loginCbPassword;
    @BindView(R.id.tv_welcome)
    TextView tvWelcome;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;
    /**
     * Set to 0 by the login button and 1 by the test button. Pressing Done on the keyboard keeps
     * whatever value the last button left, or 0 if no button was pressed yet.
     */
    private int isrenzheng=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        ButterKnife.bind(this);

        tvWelcome.setText("Hi，欢迎登录" + getString(R.string.app_name));

        setPasswordCanSee();
        setAccountEt();

        checkVersion();
    }

    private void setAccountEt() {
        // Done on the password keyboard logs in the same way the button does, returning true to
        // consume the action. Other actions are left to the default handling.
        loginPwdEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login();
                return true;
            }
            return false;
        });
        // A phone passed in the intent fills the account field with the cursor at its end.
        String phone = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phone)) {
            loginAccountEdt.setText(phone);
            loginAccountEdt.setSelection(phone.length());
        }

    }

    /**
     * 登陆
     */
    private void login() {
        final String account = loginAccountEdt.getText().toString();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入手机号");
            return;
        }
        final String pwd = loginPwdEdt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入登录密码");
            return;
        }
        // Progress stays visible through the token, login and member-info requests. It is hidden
        // in identification's callbacks or in an error branch.
        showProgress();

        PBPublicOuterClass.get_form_token.Builder builder = PBPublicOuterClass.get_form_token.newBuilder();
        builder.setAction("index");

        NetworkManager.INSTANCE.post("index.php/mobile/index/get_form_token", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                String token = PBPublicOuterClass.get_form_token.parseFrom(bytes).getFormToken();


                LoginOuterClass.Login.Builder builder = LoginOuterClass.Login.newBuilder();
                builder.setUsername(account).setPassword(pwd).setClient("android");
                // The token goes with the login request as its own argument, separate from the
                // protobuf body.
                NetworkManager.INSTANCE.post("index.php/mobile/login/index", builder.build().toByteArray(), token, new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                        // loginSuccess runs before identification, so the key and ids are handed
                        // to UserHelper before member info is requested.
                        loginSuccess(LoginOuterClass.Login.parseFrom(bytes));
                        identification();
                    }


                    @Override
                    public void onError(int code, String message) {
                        hideProgress();
                        showToast(message);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                hideProgress();
            }

        });


    }

    public void get() {
    }

    /**
     * Builds a user holding only the login key and the chat and push credentials, and passes it to
     * UserHelper.login.
     */
    private void loginSuccess(LoginOuterClass.Login loginInfo) {
        showToast("登录成功");
        UserBean user = new UserBean();
        user.setKey(loginInfo.getKey());
        user.setChat_id(loginInfo.getChatId());
        user.setChat_pwd(loginInfo.getChatPwd());
        user.setPush_id(loginInfo.getPushId());
        UserHelper.login(user);

    }

    private void setPasswordCanSee() {
        loginCbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                loginPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                loginPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            loginPwdEdt.setSelection(loginPwdEdt.length());
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Fragments on the back stack are popped one at a time before the exit check applies.
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                getSupportFragmentManager().popBackStack();
                return true;
            } else {
                // Exit only when back is pressed twice within two seconds
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    // For example, two presses 1.5 s apart finish all activities, while presses
                    // 2.5 s apart show the hint again and restart the two-second window.
                    Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    mExitTime = System.currentTimeMillis();
                } else {
                    MainApplication.finishAllActivity();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void identification() {
        // This request sends no body.
        NetworkManager.INSTANCE.post("index.php/mobile/member/get_member_info", new OnRequestCallBack() {

            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                hideProgress();
                MemberOuterClass.Member member = MemberOuterClass.Member.parseFrom(bytes);
                Log.e("ljjmember", member.toString() + ",");
                // A second UserBean with the identity and approval fields is passed to
                // syncCurrentUserInfo.
                UserBean user = new UserBean();
                user.setIs_approve(member.getIsApprove());
                user.setIs_bank(member.getIsBank());
                user.setTruename(member.getTruename());
                user.setMember_id(member.getMemberId());
                user.setMember_mobile(member.getMemberMobile());
                user.setMember_name(member.getMemberName());
                Log.e("ljjname", member.getTruename() + ",");
                UserHelper.syncCurrentUserInfo(user);

                int isrz = member.getIsApprove();
                // With the login button (0), is_approve 0 opens real-name verification. With the
                // test button (1), is_approve 1 does the same and is_approve 0 goes on to the bank
                // check. finish is not called on this branch, so the login screen stays
                // underneath.
                if (isrz == isrenzheng) {
                    showToast("请先进行实名认证");
                    WebViewActivity.startActivity(mContext, "dist/index.html#/realName/Verification");


                } else {
                    int isbank = member.getIsBank();
                    // An is_bank of 0 opens the bank-card page with the true name appended to its
                    // query. Any other value opens MainActivity.
                    if (isbank == 0) {
                        WebViewActivity.startActivity(mContext, "dist/index.html#/realName/bindBankCard?user_name=" + member.getTruename());


                    } else {
                        startActivity(MainActivity.class);
                    }
                    finish();

                }
            }

            @Override
            public void onError(int code, String message) {
                hideProgress();
                showToast(message);
            }


        });
    }

    @OnClick({R.id.login_btn, R.id.forget_password_tv, R.id.test_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                isrenzheng = 0;
                login();
                break;
            case R.id.forget_password_tv:
                // Opened for a result with request code 100 and a "title" extra.
                Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
                intent.putExtra("title", "忘记密码");
                startActivityForResult(intent, 100);
                break;
            case R.id.test_btn:
                isrenzheng=1;
                login();
                break;
        }
    }

    /**
     * The raw version-info bytes are handed to APKVersionCodeUtils to act on. An error only hides
     * progress.
     */
    private void checkVersion() {
        Index.get_app_version_info.Builder builder = Index.get_app_version_info.newBuilder();
        builder.setClient("android");
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_app_version_info", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) {
                new APKVersionCodeUtils().checkVersion(bytes, mContext);
            }

            @Override
            public void onError(int code, String message) {
                hideProgress();
            }
        });
    }

}
