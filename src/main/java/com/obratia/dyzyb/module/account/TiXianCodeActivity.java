/*
 * Final step: sends an SMS code to the signed-in user's mobile, then submits the withdrawal with
 * that code plus the password, card id, amount and wallet type received from TiXianPayActivity. A
 * code is requested when the screen opens and again on each tap of the resend label. The label is
 * disabled for a countdown only after a send the server accepts. Completing the code input posts
 * the withdrawal; success opens a web detail page for the new record, and failure shows the
 * message and closes this screen.
 */
package com.obratia.dyzyb.module.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.base.MainApplication;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Connect;
import com.obratia.dyzyb.proto.Recharge;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.view.VerificationCodeEditText;
import com.obratia.dyzyb.web.ui.WebViewActivity;

public class TiXianCodeActivity extends BaseActivity {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.input_code)
    VerificationCodeEditText inputCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Latest countdown; replaced on each resend and canceled in onDestroy so it stops updating the
     * view once the activity is gone.
     */
    private CountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_code);
        //浅色状态栏
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        ButterKnife.bind(this);
        tvTitle.setText("");
        tvCancel.setOnClickListener(view -> {
            finish();
        });
        tvPhone.setText("短信验证码发送至：" + UserHelper.getUser().getMember_mobile());
        getCode();
        tvCode.setOnClickListener(view -> {
            getCode();
        });

        inputCode.setOnInputListener(new VerificationCodeEditText.OnInputListener() {
            @Override
            public void OnInputOk(String code) {
                // Progress is shown before the request and hidden in both callbacks.
                showProgress();
                Recharge.Pd_cash_add.Builder builder = Recharge.Pd_cash_add.newBuilder();
                // Every value except the code comes from the extras set by TiXianPayActivity; the
                // password is the payment password entered there.
                builder.setCaptcha(code).setPassword(getIntent().getStringExtra("password")).setCardId(getIntent().getStringExtra("card_id")).setPdcAmount(getIntent().getStringExtra("money")).setWalletType(getIntent().getType());
                NetworkManager.INSTANCE.post("index.php/mobile/recharge/pd_cash_add", builder.build().toByteArray(), new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] body) throws InvalidProtocolBufferException {
                        hideProgress();
                        MainApplication.finishTopActivity(2);
                       // The record id from the response is appended as a query parameter to a
                       // relative page path.
                       String url = "dist/index.html#/details/cashWithdrawal_apply?pdc_id=" + Recharge.Pd_cash_add.parseFrom(body).getId();
                        WebViewActivity.startActivity(mContext, url);
                    }
                    @Override
                    public void onError(int code, String errorMsg) {
                        hideProgress();
                        showToast(errorMsg);
                        // Closing here returns to the amount screen, because TiXianPayActivity
                        // finished itself when it opened this one.
                        finish();
                    }


                });

            }

            @Override
            public void OnEdittextChange(CharSequence s, int start, int before, int count) {

            }
        });
        // Focus and the keyboard go to the inner edit field so the code can be typed at once.
        showSoftInputFromWindow(inputCode.editCodeNum);
    }


    /**
         * 1. post一个方法
         * 2. 传递手机号码，限定类型
         */
    private void getCode() {
        Connect.captcha.Builder builder = Connect.captcha.newBuilder();
        builder.setPhone(UserHelper.getUser().getMember_mobile());
        builder.setType("10");
        Connect.captcha request = builder.build();
        NetworkManager.INSTANCE.post("index.php/mobile/connect/get_sms_captcha", request.toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) {

            }

            @Override
            public void onError(int code, String errorMsg) {
                // As elsewhere in this flow, acceptance arrives through onError with code 200; the
                // countdown starts only then, so a failed send leaves the label enabled for
                // another tap.
                if (code == 200) {
                    countDownReSend(tvCode, 60);
                } else {
                    showToast(errorMsg);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE asks the window to show the keyboard whenever it gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * 发送验证码倒计时
     *
     * @param sendTextView
     * @param timeSecond
     */
    @Override
    public void countDownReSend(final TextView sendTextView, final long timeSecond) {
        if (sendTextView == null) {
            return;
        }
        // The current text colors are stored in the view's tag.
        sendTextView.setTag(sendTextView.getTextColors());
        sendTextView.setEnabled(false);
        // A timeSecond of 60 becomes 60000 ms, ticking every 1000 ms.
        countDownTimer = new CountDownTimer(timeSecond * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (sendTextView == null) {
                    cancel();
                } else {
                    // Integer division truncates, so 59,900 ms remaining shows 59.
                    sendTextView.setText((millisUntilFinished / 1000) + "秒后重新发送");
                }
            }

            @Override
            public void onFinish() {
                if (sendTextView == null) {
                    return;
                }
                sendTextView.setText("点击重新获取");
                // Re-enabling lets a tap call getCode again.
                sendTextView.setEnabled(true);
                sendTextView.setSelected(false);
            }
        };
        countDownTimer.start();
    }
}
