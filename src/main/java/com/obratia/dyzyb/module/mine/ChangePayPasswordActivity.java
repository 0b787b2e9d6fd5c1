/*
 * Lets a user reset the payment password with an SMS code; screen, validation and phone watcher
 * follow the login password screen, with another layout, title, captcha type "7" and target
 * request. submit builds the payword message first, then posts for a form token with action
 * "update_paypwd", and sends the prebuilt message to the member update endpoint with that token.
 * mPhone, set by getCode and submit, is both what the watcher compares against and the phone
 * returned to the caller on success.
 */
package com.obratia.dyzyb.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Connect;
import com.obratia.dyzyb.proto.PBPublicOuterClass;
import com.obratia.dyzyb.utils.StatusBarUtil;

public class ChangePayPasswordActivity extends BaseActivity {

    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.mobile_code_et)
    EditText mobileCodeEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.confirm_password_et)
    EditText confirmPasswordEt;
    @BindView(R.id.forget_btn)
    Button forgetBtn;
    @BindView(R.id.login_cb_password)
    CheckBox loginCbPassword;
    @BindView(R.id.login_cb_confirm_password)
    CheckBox loginCbConfirmPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Last number used by getCode or submit; null before any attempt and after a number that was
     * not 11 characters.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_password);
        // Binding precedes every field access, including the title and check box setup that
        // follow.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        tvTitle.setText("支付密码修改");
        setPasswordCanSee();
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares only a full 11-character number: if mPhone is "13900000000" and the
                // text becomes "13900000009", the code and both payment passwords are cleared.
                String s1 = s.toString();
                if (s1.length() == 11) {
                    if (mPhone != null && !mPhone.equals(s1)) {
                        mobileCodeEt.setText("");
                        passwordEt.setText("");
                        confirmPasswordEt.setText("");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A logged-in user's number is filled in and locked; the watcher fires but does nothing
        // because mPhone is still null.
        if (UserHelper.isLogin()) {
            phoneEt.setEnabled(false);
            phoneEt.setText(UserHelper.getUser().getMember_mobile());
        }
    }


    @OnClick({R.id.back_iv, R.id.get_code_tv, R.id.forget_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.get_code_tv:
                getCode();
                break;
            case R.id.forget_btn:
                submit();
                break;
        }
    }

    /**
     * Validates in a fixed order, one toast per first failure: phone, 11-character length, code,
     * password, length between 6 and 16, matching confirmation; only a fully valid form reaches
     * the network.
     */
    private void submit() {
        mPhone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            showToast("请输入手机号码");
            return;
        }
        if (mPhone.length() != 11) {
            // Clearing mPhone keeps the watcher from acting on a number that failed validation.
            mPhone = null;
            showToast("请输入11位手机号码");
            return;
        }
        String code = mobileCodeEt.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        String pwd = passwordEt.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            showToast("请输入6-16位长度的密码");
            return;
        }
        String confirmPwd = confirmPasswordEt.getText().toString();
        if (!pwd.equals(confirmPwd)) {
            showToast("两次输入密码不一致，请重新输入");
            return;
        }
        // The progress indicator is hidden in the callbacks of both requests.
        showProgress();
        // The message is complete before the token request, and the callback sends these same
        // bytes; only the token travels separately as a post argument.
        Connect.sms_register.Builder builder = Connect.sms_register.newBuilder();
        builder.setPhone(mPhone);
        // The new password goes into the payword and rePayword fields, not the password fields
        // used on the login screen.
        builder.setPayword(pwd);
        builder.setCaptcha(code);
        builder.setRePayword(confirmPwd);
        Connect.sms_register data = builder.build();
        PBPublicOuterClass.get_form_token.Builder get_builder = PBPublicOuterClass.get_form_token.newBuilder();
        get_builder.setAction("update_paypwd");
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_form_token", get_builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) throws InvalidProtocolBufferException {
                String formToken = PBPublicOuterClass.get_form_token.parseFrom(body).getFormToken();

                // Runs only after the token response parses; a parse failure means this update is
                // never posted.
                NetworkManager.INSTANCE.post("index.php/mobile/member/update_paypwd", data.toByteArray(),
                        formToken, new OnRequestCallBack() {
                            @Override
                            public void onOk(byte[] body) {
                                // A response here just hides the progress; the result is set only
                                // in the state 200 branch.
                                hideProgress();
                            }

                            @Override
                            public void onError(int state, String error) {
                                hideProgress();
                                // the server reports success through state 200
                                if (state == 200) {
                                    Intent intent = new Intent();
                                    // The caller reads the number back from the "phone" extra
                                    // alongside RESULT_OK.
                                    intent.putExtra("phone", mPhone);
                                    setResult(RESULT_OK, intent);
                                    showToast("修改成功！");
                                    finish();
                                }else {
                                    showToast(error);
                                }
                            }
                        });
            }

            @Override
            public void onError(int state, String error) {
                // A failed token request stops the flow before the update is posted.
                hideProgress();
                showToast(error);
            }
        });
    }

    /**
     * Same number checks as submit, then posts a captcha request with type "7".
     */
    private void getCode() {
        mPhone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            showToast("请输入手机号码");
            return;
        }
        if (mPhone.length() != 11) {
            mPhone = null;
            showToast("请输入11位手机号码");
            return;
        }
        if (TextUtils.isEmpty(mPhone)) {
            showToast("请输入手机号码");
            return;
        }
        Connect.captcha.Builder builder = Connect.captcha.newBuilder();
        builder.setPhone(mPhone);
        builder.setType("7");
        Connect.captcha data = builder.build();
        showProgress();
        NetworkManager.INSTANCE.post("index.php/mobile/connect/get_sms_captcha", data.toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) throws InvalidProtocolBufferException {
                hideProgress();
            }

            @Override
            public void onError(int state, String error) {
                hideProgress();
                showToast(error);
                // The toast shows for every state; countDownReSend is started on the code TextView
                // with 60 only for state 200.
                if (state == 200) {
                    countDownReSend(getCodeTv, 60);
                }
            }
        });
    }

    /**
     * Each check box masks its own field when checked and shows plain text when unchecked.
     */
    private void setPasswordCanSee() {
        loginCbPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Keeps the cursor at the end of the text after the display mode switch.
            passwordEt.setSelection(passwordEt.length());
        });
        loginCbConfirmPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                confirmPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                confirmPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            confirmPasswordEt.setSelection(confirmPasswordEt.length());
        });
    }
}
