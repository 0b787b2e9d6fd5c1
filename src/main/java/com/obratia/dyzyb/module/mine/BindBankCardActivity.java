/*
 * Collects a bank card's holder name, card number, reserved phone, SMS code, bank, region and
 * branch, then submits them to the server in two chained requests. The three pickers are separate
 * activities started for result with request codes 100, 200 and 300. onActivityResult copies their
 * extras into the string fields that sumbit later reads. The card number field groups its digits
 * in fours through PhoneNumberTextWatcher, and sumbit strips those spaces again. Both the back
 * arrow and the hardware back key ask for confirmation before finishing.
 */
package com.obratia.dyzyb.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Connect;
import com.obratia.dyzyb.proto.MemberBank;
import com.obratia.dyzyb.proto.PBPublicOuterClass;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;

import kale.ui.view.dialog.BaseEasyDialog;
import kale.ui.view.dialog.EasyDialog;

public class BindBankCardActivity extends BaseActivity {
    /**
     * These fields start as empty strings so that the TextUtils.isEmpty checks in sumbit reject a
     * submit until the bank, location and branch pickers have each returned a value.
     */
    private String mPhone = "";
    private String bankname = "";
    private String zhName = "";
    private String zhCode = "";
    private String province = "";
    private String city = "";
    private String county = "";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.card_number_et)
    EditText cardNumberEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.mobile_code_et)
    EditText mobileCodeEt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.btn_add_card)
    Button btnAddCard;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_bank_zh)
    TextView tvBankZh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        // Binding must come before initListener and the setText calls below, because they all use
        // the injected views.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(BindBankCardActivity.this, Color.parseColor("#ffffff"), true);
        initListener();

        // The holder name is filled in from the logged-in user's real name and can still be
        // edited.
        nameEt.setText(UserHelper.getUser().getTruename());
        tvTitle.setText("换绑新的银行卡");
    }

    private void initListener() {
        // The back arrow does not finish directly; finish runs only from the dialog's positive
        // button, and the negative button just dismisses the dialog.
        backIv.setOnClickListener(view -> {
            BaseEasyDialog.Builder builder = EasyDialog.builder(BindBankCardActivity.this);
            builder.setTitle("提示").setMessage("是否放弃换绑银行卡").setOnCancelListener(dialogInterface -> {

            }).setOnDismissListener(dialogInterface -> {

            }).setPositiveButton("确定", (dialogInterface, i) -> finish())
                    .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                    .setCancelable(true);
            builder.build().show(getSupportFragmentManager(), "");
        });

        getCodeTv.setOnClickListener(view -> {
            getCode();
        });

        btnAddCard.setOnClickListener(view -> {
            sumbit();
        });

        // The watcher rewrites the field's text itself, so the value read in sumbit contains
        // spaces between the digit groups.
        cardNumberEt.addTextChangedListener(new PhoneNumberTextWatcher(cardNumberEt));//添加监听器

        tvBankName.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, BankSelectActivity.class);
            startActivityForResult(intent, 100);
        });
        tvLocation.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, LocationSelectActivity.class);
            startActivityForResult(intent, 200);
        });
        tvBankZh.setOnClickListener(view -> {
            // The branch picker receives the bank name as an extra, so it stays closed until a
            // bank has been picked through request 100.
            if (!ValidateUtils.isValidate(bankname)) {
                showToast("请先选择银行");
                return;
            }
            Intent intent = new Intent(mContext, ZhiHangSelectActivity.class);
            intent.putExtra("bank_name", bankname);
            startActivityForResult(intent, 300);

        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // The number is kept in mPhone, and the code request checks only that it is non-empty, not
        // its format.
        mPhone = phoneEt.getText().toString();

        //用户手机号
        if (TextUtils.isEmpty(mPhone)) {
            showToast("请输入手机号码");
            return;
        }


        Connect.captcha.Builder builder = Connect.captcha.newBuilder();
        builder.setPhone(mPhone);
        // Every code request from this screen sends the fixed type "5".
        builder.setType("5");
        Connect.captcha sms_picture = builder.build();
        showProgress();
        NetworkManager.INSTANCE.post("index.php/mobile/connect/get_sms_captcha", sms_picture.toByteArray(), new OnRequestCallBack() {

            @Override
            public void onError(int code, String message) {
                hideProgress();
                showToast(message);
                // The network layer reports the server's status through onError. A code of 200
                // starts a 60-second resend countdown on the get-code button, and any other code
                // only shows the message.
                if (code == 200) {
                    countDownReSend(getCodeTv, 60L);
                }
            }

            @Override
            public void onOk(byte[] bytes) {
                // onOk only hides the progress indicator; the countdown is started from onError
                // alone.
                hideProgress();
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with a toast, so one tap
     * shows only one message. Province alone stands for the region because the location picker
     * sets province, city and county together.
     */
    private void sumbit() {
        String name = nameEt.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showToast("请输入持卡人姓名");
            return;
        }
        // The group spaces added by PhoneNumberTextWatcher are dropped before submitting.
        String cardNumber = cardNumberEt.getText().toString().replace(" ", "").trim();

        if (TextUtils.isEmpty(cardNumber)) {
            showToast("请输入银行卡号");
            return;
        }

        String phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入预留手机");
            return;
        }

        String captcha = mobileCodeEt.getText().toString();
        if (TextUtils.isEmpty(captcha)) {
            showToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(bankname)) {
            showToast("请先选择银行名称");
            return;
        }

        if (TextUtils.isEmpty(province)) {
            showToast("请先选择地区");
            return;
        }

        if (TextUtils.isEmpty(zhName)) {
            showToast("请先选择支行名称");
            return;
        }


        // The bank message is filled in now but built only inside the token callback, after the
        // form token arrives. zhCode comes from the branch picker together with zhName and is sent
        // as the union number.
        MemberBank.bank.Builder builder = MemberBank.bank.newBuilder();
        builder.setBankCard(cardNumber).setUserName(name).setPhone(phone)
                .setCaptcha(captcha).setBankName(bankname).setBranchName(zhName)
                .setProvinceName(province).setCityName(city)
                .setDistrictName(county).setUnionNumber(zhCode);

        // The progress indicator stays visible across both requests and is hidden only by the
        // callback that ends the chain.
        showProgress();
        PBPublicOuterClass.get_form_token.Builder builder_form_token = PBPublicOuterClass.get_form_token.newBuilder();
        builder_form_token.setAction("bank_card_add");
        PBPublicOuterClass.get_form_token form_token = builder_form_token.build();
        // A form token for the action bank_card_add is fetched first, and the card is posted with
        // that token. If the token request fails, the add request never starts.
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_form_token", form_token.toByteArray(), new OnRequestCallBack() {

            @Override
            public void onError(int code, String message) {
                hideProgress();
                showToast(message);
            }

            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                // If the response does not parse, parseFrom throws out of onOk and the add request
                // is not sent.
                String token = PBPublicOuterClass.get_form_token.parseFrom(bytes).getFormToken();
                NetworkManager.INSTANCE.post("index.php/mobile/member_bank/bank_card_add", builder.build().toByteArray(), token, new OnRequestCallBack() {

                    @Override
                    public void onError(int code, String message) {
                        hideProgress();
                        // Status 200 means the card was added, so the screen shows a toast and
                        // closes. Any other code keeps the form open and shows the message in a
                        // dialog, so the user can correct the input.
                        if (code == 200) {
                            showToast(message);
                            finish();
                        } else {
                            showHintDialog(message);
                        }
                    }

                    @Override
                    public void onOk(byte[] bytes) {

                    }
                });

            }
        });

    }

    /**
     * Formats the card number as it is typed by inserting a space after each group of four digits,
     * up to three spaces. It tells typing from deleting by comparing the new length with the
     * length it recorded after the previous change.
     */
    public class PhoneNumberTextWatcher implements TextWatcher {
        int lastContentLength = 0;//用于记录输入前EditText中的值的长度
        boolean isDelete = false;//用于记录是否正在进行删除操作
        EditText editText;

        public PhoneNumberTextWatcher(EditText editText) {
            this.editText = editText;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            StringBuffer sb = new StringBuffer(s);
            isDelete = s.length() <= lastContentLength;//本次输入的内容长度比上次的短则视为正在进行删除操作，否则则不是
            if (!isDelete && (s.length() == 5 || s.length() == 10 || s.length() == 15)) {//长度为5,10,15时插入一个空格
                // Example: typing the fifth digit of 12345 gives length 5, so a space goes in at
                // index 4. The field becomes "1234 5" with length 6, and the next space is
                // inserted when the length reaches 10.
                if (s.length() == 5) sb.insert(4, " ");
                else if (s.length() == 10) sb.insert(9, " ");
                else if (s.length() == 15) sb.insert(14, " ");

                // setContent calls setText, which fires onTextChanged again with the new text.
                // That nested pass sees length 6, 11 or 16, none of which triggers a change, so it
                // does nothing more.
                setContent(sb);
            }

            if (isDelete && (s.length() == 5 || s.length() == 10 || s.length() == 15)) {//正在删除且文本长度为5,10,15时删除一个空格
                // Example: deleting the 5 from "1234 5" leaves "1234 " at length 5, and removing
                // the last character gives "1234", so a separator is never left at the end.
                sb.deleteCharAt(sb.length() - 1);
                setContent(sb);
            }
            lastContentLength = sb.length();//重新设置实时文本长度以方便下次输入使用
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        private void setContent(StringBuffer sb) {
            editText.setText(sb.toString());
            editText.setSelection(sb.length());//重新设置光标所见位置为文本最后
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same kind of confirmation as the back arrow. Returning
        // true consumes the event, so the activity closes only when the positive button is
        // pressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseEasyDialog.Builder builder = EasyDialog.builder(BindBankCardActivity.this);
            builder.setTitle("提示").setMessage("是否放弃绑定银行卡").setOnCancelListener(dialogInterface -> {

            }).setOnDismissListener(dialogInterface -> {

            }).setPositiveButton("确定", (dialogInterface, i) -> finish())
                    .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                    .setCancelable(true);
            builder.build().show(getSupportFragmentManager(), "");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the previous selection unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // A new bank makes the chosen branch invalid, so the branch name, code and label
                // are cleared and must be picked again before sumbit will pass.
                bankname = data.getStringExtra("bank_name");
                tvBankName.setText(bankname);
                tvBankZh.setText("");
                zhName = "";
                zhCode = "";
            } else if (requestCode == 200) {
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                county = data.getStringExtra("county");
                // Example: province A, city B and county C are shown as "A B C". The three values
                // are also sent separately as the province, city and district names.
                tvLocation.setText(province + " " + city + " " + county);
            } else if (requestCode == 300) {
                zhName = data.getStringExtra("zh_name");
                zhCode = data.getStringExtra("zh_code");
                tvBankZh.setText(zhName);
            }
        }
    }
}
