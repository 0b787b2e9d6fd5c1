/*
 * Middle step: shows the amount and card label passed from TiXianActivity, takes the payment
 * password through a code-input view and checks it with the server. On acceptance it passes the
 * amount, the password, the card id and the wallet type on to TiXianCodeActivity and finishes
 * itself. On refusal it shows the message and resets the input for another try.
 */
package com.obratia.dyzyb.module.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Connect;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.view.VerificationCodeEditText;

public class TiXianPayActivity extends BaseActivity {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.input_code)
    VerificationCodeEditText inputCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_pay);
        //浅色状态栏
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        ButterKnife.bind(this);
        tvTitle.setText("");
        // Both extras are shown as received; a missing extra appears as the text "null".
        tvMessage.setText("提现至 " + getIntent().getStringExtra("message"));
        tvMoney.setText("￥" + getIntent().getStringExtra("money"));
        tvCancel.setOnClickListener(view -> {
            finish();
        });

        inputCode.setOnInputListener(new VerificationCodeEditText.OnInputListener() {
            @Override
            public void OnInputOk(String codeNum) {
                Connect.sms_register.Builder builder = Connect.sms_register.newBuilder();
                // The password is sent in the payword field of the sms_register message type.
                builder.setPayword(codeNum);
                showProgress();
                NetworkManager.INSTANCE.post("index.php/mobile/memberbuy/check_pd_pwd2", builder.build().toByteArray(), new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] body) {

                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        hideProgress();
                        // Acceptance comes through onError with code 200, as on the other screens;
                        // onOk is left empty.
                        if (code == 200) {
                            Intent intent = new Intent(mContext, TiXianCodeActivity.class);
                            intent.putExtra("money", getIntent().getStringExtra("money"));
                            intent.putExtra("password", codeNum);
                            intent.putExtra("card_id", getIntent().getStringExtra("card_id"));
                            intent.setType(getIntent().getType());
                            startActivity(intent);
                            // Finishing here means that leaving the code screen returns to the
                            // amount screen.
                            finish();
                        } else {
                            showToast(errorMsg);
                            inputCode.clean();
                        }
                    }
                });
            }

            @Override
            public void OnEdittextChange(CharSequence s, int start, int before, int count) {

            }
        });

        showSoftInputFromWindow(inputCode.editCodeNum);
    }


    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // requestFocus plus the ALWAYS_VISIBLE soft-input mode makes the keyboard show as soon as
        // the window has focus.
        editText.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

}
