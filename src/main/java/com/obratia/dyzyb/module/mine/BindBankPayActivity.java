/*
 * Asks for the payment password in a code-entry view before the user may bind a card. The entered
 * string is sent to the password check endpoint. A 200 status opens BindBankCardActivity and
 * closes this screen; any other status shows the message and clears the entry for another try. The
 * keyboard is raised on start so the password can be typed at once.
 */
package com.obratia.dyzyb.module.mine;

import android.content.Intent;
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
import com.obratia.dyzyb.view.VerificationCodeEditText;

public class BindBankPayActivity extends BaseActivity {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.input_code)
    VerificationCodeEditText inputCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bink_bank_pay);
        ButterKnife.bind(this);
        tvTitle.setText("");
        tvCancel.setOnClickListener(view -> {
            finish();
        });

        // Only OnInputOk acts here; the text-change hook is left empty.
        inputCode.setOnInputListener(new VerificationCodeEditText.OnInputListener() {
            @Override
            public void OnInputOk(String inputCodeStr) {
                Connect.sms_register.Builder builder = Connect.sms_register.newBuilder();
                // The password is sent in the payword field of a sms_register message.
                builder.setPayword(inputCodeStr);
                showProgress();
                NetworkManager.INSTANCE.post("index.php/mobile/memberbuy/check_pd_pwd2", builder.build().toByteArray(), new OnRequestCallBack() {

                    @Override
                    public void onOk(byte[] responseByte) {

                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideProgress();
                        // The status arrives through onError. Calling finish after startActivity
                        // removes this screen from the back stack, so backing out of the card form
                        // does not return to the password prompt.
                        if (code == 200) {
                            Intent intent = new Intent(mContext, BindBankCardActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            showToast(msg);
                            inputCode.clean();
                        }
                    }
                });
            }

            @Override
            public void OnEdittextChange(CharSequence s, int start, int before, int count) {
            }

        });
        // Focus goes to the code view's inner editCodeNum field rather than to the wrapper view.
        showSoftInputFromWindow(inputCode.editCodeNum);
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the window to show the keyboard; requestFocus has
        // already placed the cursor in the field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }
}
