/*
 * Lets a user reset a forgotten password for an 11-digit phone number. getCode checks the number
 * and posts an SMS captcha request. submit checks the number, the captcha and the two matching
 * passwords, then fetches a form token for the "find_password" action and posts the reset with
 * that token. The phone text watcher, submit and getCode all use mPhone, the number taken by the
 * last request, so that switching to another full number clears the code and password fields. The
 * two checkboxes each toggle whether one password field is masked.
 */
package com.obratia.dyzyb.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Connect;
import com.obratia.dyzyb.proto.PBPublicOuterClass;

public class ForgetPasswordActivity extends BaseActivity {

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
    @BindView(R.id.login_cb_password)
    CheckBox loginCbPassword;
    @BindView(R.id.login_cb_confirm_password)
    CheckBox loginCbConfirmPassword;
    /**
     * Number read by the last submit or getCode. It is null before any request and after a
     * rejected length, and an empty string after an empty entry.
     */
    private String mPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setPasswordCanSee(loginCbPassword, passwordEt);
        setPasswordCanSee(loginCbConfirmPassword, confirmPasswordEt);
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing is cleared while mPhone is null. For example, after a code was requested
                // for 13800000000, changing the field to 13800000001 clears the captcha and both
                // passwords, while a 10-digit partial entry clears nothing.
                String currentPhone = s.toString();
                // A different complete phone number invalidates the code and passwords already entered
                if (currentPhone.length() == 11) {
                    if (mPhone != null && !mPhone.equals(currentPhone)) {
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

    }

    /**
     * One handler serves all three bound views and picks the action by view id.
     */
    @OnClick({R.id.back_tv, R.id.get_code_tv, R.id.forget_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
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

    private void submit() {
        // mPhone is overwritten here even when validation fails, and the watcher compares against
        // whatever it holds.
        mPhone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(mPhone)) {
            showToast("请输入手机号");
            return;
        }
        // Only the length is checked here, not whether the characters are digits.
        if (mPhone.length() != 11) {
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
        // The password is only checked for being non-empty and for equality with the confirmation
        // below.
        if (TextUtils.isEmpty(pwd)) {
            showToast("请设置8-16位数字与字母组合的登录密码");
            return;
        }
        String confirmPwd = confirmPasswordEt.getText().toString();
        if (!pwd.equals(confirmPwd)) {
            showToast("两次设置的登录密码不一致");
            return;
        }

        // Progress stays visible across both requests until one of the callbacks below hides it.
        showProgress();

        // Step one asks for a form token. The reset request can only be built inside its callback
        // because it must carry that token.
        PBPublicOuterClass.get_form_token.Builder builder = PBPublicOuterClass.get_form_token.newBuilder();
        builder.setAction("find_password");
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_form_token", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                String token=PBPublicOuterClass.get_form_token.parseFrom(bytes).getFormToken();

                Connect.sms_register.Builder builder = Connect.sms_register.newBuilder();
                // code, pwd and confirmPwd are the values captured at click time, but mPhone is
                // read from the field when the token arrives.
                builder.setPhone(mPhone).setPassword(pwd).setCaptcha(code).setRePassword(confirmPwd);
                NetworkManager.INSTANCE.post("index.php/mobile/connect/find_password", builder.build().toByteArray(),token, new OnRequestCallBack() {

                    @Override
                    public void onOk(byte[] bytes) {
                        hideProgress();
                    }

                    // onOk above only hides progress. Code 200 arriving here shows a success toast
                    // and closes the screen, and any other code shows the server's message.
                    @Override
                    public void onError(int code, String message) {
                        hideProgress();
                        if (code == 200) {
                            showToast("修改成功！");
                            finish();
                        } else {
                            showToast(message);
                        }
                    }
                });

            }

            @Override
            public void onError(int code, String message) {
                // A failed token request only hides progress and shows no message.
                hideProgress();
            }

        });

    }

    /**
     * Applies the same phone checks as submit, then requests an SMS captcha for that number.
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

        Connect.captcha.Builder builder = Connect.captcha.newBuilder();
        builder.setPhone(mPhone);
        builder.setType("3");

        showProgress();
        NetworkManager.INSTANCE.post("index.php/mobile/connect/get_sms_captcha", builder.build().toByteArray(), new OnRequestCallBack() {

            @Override
            public void onOk(byte[] bytes) {
                hideProgress();
            }

            @Override
            public void onError(int code, String message) {
                hideProgress();
                showToast(message);
                // The message is toasted for every result, but only code 200 calls countDownReSend
                // on the get-code text with 60.
                if (code == 200) {
                    countDownReSend(getCodeTv, 60L);
                }
            }
        });

    }

    /**
     * Checked masks the field and unchecked shows plain text. After each switch, the cursor is
     * placed after the last character.
     */
    private void setPasswordCanSee(CheckBox cb, EditText pwsEdt) {
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                pwsEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                pwsEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            pwsEdt.setSelection(pwsEdt.length());
        });
    }
}
