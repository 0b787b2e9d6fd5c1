/*
 * Lets the user enter an amount to move from a wallet balance to a bound bank card, previews the
 * fees, and hands off to the payment-password screen. onCreate reads the title prefix from the
 * intent action and the balance text from the "yu_er" extra; the wallet type comes from the intent
 * type. It then starts two independent requests: one fills the card label and card_id, the other
 * replaces the fee rate and fixed fee strings. Edits to the amount field drive afterTextChang,
 * which reads those fee fields, so until the settings reply arrives the preview uses the "0"
 * defaults. submit checks the amount with the server and, once it is accepted, forwards the card
 * label, amount, card_id and wallet type to TiXianPayActivity.
 */
package com.obratia.dyzyb.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Index;
import com.obratia.dyzyb.proto.MemberBank;
import com.obratia.dyzyb.proto.Recharge;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.utils.InputMethodUtils;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.StringUtil;
import com.obratia.dyzyb.view.MoneyTextWatcher;
import com.ruffian.library.widget.RRelativeLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Implements MoneyTextWatcher's callback so the watcher attached in initListener can report the
 * edited amount text to afterTextChang.
 */
public class TiXianActivity extends BaseActivity implements MoneyTextWatcher.CountAccountAndChargeInterface {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bank_card_name)
    TextView tvBankCardName;
    @BindView(R.id.rl_bank_card)
    RRelativeLayout rlBankCard;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_quan_bu_ti_xian)
    TextView tvQuanBuTiXian;
    @BindView(R.id.ll_quan_bu_ti_xian)
    LinearLayout llQuanBuTiXian;
    @BindView(R.id.tv_account_money)
    TextView tvAccountMoney;
    @BindView(R.id.ll_shou_xun_fei)
    LinearLayout llShouXunFei;
    @BindView(R.id.bt_ti_xian)
    Button btTiXian;
    /**
     * Balance text as received in the intent extra; it is shown in the balance label and copied
     * into the amount field by the take-all control.
     */
    private String yu_er;
    /**
     * Request code paired with the result code BACKTOWITHDRAW (100 + 100 = 200) in
     * onActivityResult; a card picked elsewhere is applied only when both match.
     */
    public static int GOTOBANKLIST = 100;
    public static int BACKTOWITHDRAW = GOTOBANKLIST + 100;
    private String mpassword;
    /**
     * Id of the selected card as a string; null until a card-list reply or a picked card sets it,
     * and passed unchanged to the next screen.
     */
    private String card_id;
    private float balance = 0;
    private MemberBank.bank bankCardBean;
    /**
     * Fee rate and fixed per-withdrawal fee as decimal strings from the settings request; the "0"
     * defaults give afterTextChang something to parse if the user types before the reply arrives.
     */
    private String pd_cash_service_charge = "0";
    private String single_pd_cash_price = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        tvTitle.setText(getIntent().getAction() + "提现");
        yu_er = getIntent().getStringExtra("yu_er");
        tvBalance.setText("余额 ¥ " + yu_er);
        // Float.valueOf throws on a null or non-numeric extra, so callers must pass "yu_er" as a
        // decimal string.
        balance = Float.valueOf(yu_er);
        loadView();
        initListener();
        loadSettingInfo();
    }

    //加载手续费比例
    private void loadSettingInfo() {
        Index.Get_pd_cash_setting_info.Builder request = Index.Get_pd_cash_setting_info.newBuilder();
        // The wallet type travels in the intent's MIME type field and is sent with every request
        // in this flow.
        request.setWalletType(getIntent().getType());
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_pd_cash_setting_info", request.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) throws InvalidProtocolBufferException {
                // Both values are kept as strings and parsed only when the amount text changes, so
                // an amount typed before this reply arrives is not recomputed with the new values.
                pd_cash_service_charge = Index.Get_pd_cash_setting_info.parseFrom(body).getPdCashServiceCharge();
                single_pd_cash_price = Index.Get_pd_cash_setting_info.parseFrom(body).getSinglePdCashPrice();
            }

            @Override
            public void onError(int code, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void initListener() {
        tvQuanBuTiXian.setOnClickListener(view -> {
            // Setting the text fires the money watcher, so the fee preview and the button state
            // update as if the amount had been typed.
            etMoney.setText(yu_er);
        });
        rlBankCard.setOnClickListener(view -> {
        });
        btTiXian.setOnClickListener(v -> {
            submit();
        });
        tvCancel.setOnClickListener(view -> {
            finish();

        });
        etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney, this));
    }


    private void loadView() {
        NetworkManager.INSTANCE.post("index.php/mobile/member_bank/index", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) throws InvalidProtocolBufferException {
                List<MemberBank.bank> bankList = MemberBank.get_bank.parseFrom(body).getArrayList();
                // With no card bound the list is empty and card_id stays null.
                if (bankList.isEmpty()) {
                    return;
                }
                bankCardBean = bankList.get(0);
                String card_number = bankCardBean.getBankCard();
                // Keeps the last four characters for the label, so "1234567890123456" becomes
                // "3456"; a card number shorter than four characters throws here.
                card_number = card_number.substring(card_number.length() - 4);
                tvBankCardName.setText(bankCardBean.getBankName() + " (" + card_number + ")");
                // Concatenating with "" turns the id into a string whatever its numeric type.
                card_id = bankCardBean.getCardId() + "";
            }

            @Override
            public void onError(int code, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    private void submit() {
        InputMethodUtils.hideSoftInput(this);
        String money = etMoney.getText().toString();
        // Only emptiness is checked locally; the amount is not compared with the balance and is
        // sent as typed.
        if (TextUtils.isEmpty(money)) {
            showToast("请先输入提现金额");
            return;
        }
        Recharge.Pd_cash_add.Builder builder = Recharge.Pd_cash_add.newBuilder();
        builder.setPdcAmount(money);
        builder.setWalletType(getIntent().getType());
        NetworkManager.INSTANCE.post("index.php/mobile/recharge/check_cash", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) {

            }

            @Override
            public void onError(int code, String errorMsg) {
                // The next screen opens only when the error callback reports code 200; onOk does
                // nothing, so any other code shows the server message and stays here.
                if (code == 200) {
                    Intent intent = new Intent(mContext, TiXianPayActivity.class);
                    // The label's current text is forwarded, not the card object.
                    intent.putExtra("message", tvBankCardName.getText().toString());
                    intent.putExtra("money", etMoney.getText().toString());
                    // Still null when no card was loaded or picked.
                    intent.putExtra("card_id", card_id);
                    intent.setType(getIntent().getType());
                    startActivity(intent);
                } else {
                    showToast(errorMsg);
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOTOBANKLIST && resultCode == BACKTOWITHDRAW) {
            // The picked card arrives as JSON in the "info" extra and is parsed with Gson into the
            // proto class; a null data intent would throw here.
            String recBankJson = data.getStringExtra("info");
            bankCardBean = GsonUtils.jsonToBean(recBankJson, MemberBank.bank.class);
            String card_number = bankCardBean.getBankCard();
            card_number = card_number.substring(card_number.length() - 4);
            tvBankCardName.setText(bankCardBean.getBankName() + " (" + card_number + ")");
            card_id = bankCardBean.getCardId() + "";
        }
    }

    @Override
    public void afterTextChang(String s) {
        // Empty or zero input disables the button and shows the take-all row in place of the fee
        // row.
        if (TextUtils.isEmpty(s) || Double.parseDouble(s) == 0) {
            llQuanBuTiXian.setVisibility(View.VISIBLE);
            llShouXunFei.setVisibility(View.INVISIBLE);
            btTiXian.setEnabled(false);
            btTiXian.setBackgroundResource(R.mipmap.bg_tixian_hint);
        } else {
            btTiXian.setBackgroundResource(R.mipmap.bg_theme_next);
            btTiXian.setEnabled(true);
            llQuanBuTiXian.setVisibility(View.INVISIBLE);
            llShouXunFei.setVisibility(View.VISIBLE);
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            Double pd_cash_service = Double.valueOf(pd_cash_service_charge);//手续费比例
            Double input_money = Double.valueOf(s);//提现金额
            // Raw fee is rate times amount, so a rate of 0.01 on 100 gives 1.0.
            double service_charge = pd_cash_service * input_money; //服务费
            String str = StringUtil.calculateProfit(service_charge);
            // The fee used for the net amount is the formatted text parsed back, so the net
            // matches the displayed fee rather than the raw product.
            Double pd_cash_Service = Double.valueOf(str);
            Log.e("devuser", "afterTextChang: " + service_charge);
            //合并文字
            StringBuilder sb = new StringBuilder();
            // Each part is appended only when positive, so a zero rate drops the fee text and a
            // net amount of zero or less drops the net text, which can leave the summary empty.
            if (service_charge > 0) {
                sb.append("扣除 ¥ " + str + "服务费");
            }
            Double single_pd_cash = Double.valueOf(single_pd_cash_price);//单笔手续费金额
            if (single_pd_cash > 0) {
                String str_mandan = StringUtil.calculateProfit(single_pd_cash);
                sb.append(" 手续费 ¥ " + str_mandan);
            }
            // For input 100, rate 0.01 and fixed fee 2, if calculateProfit's text reads 1 the net
            // is 100 − 1 − 2 = 97.
            double daozhang_money = input_money - pd_cash_Service - single_pd_cash;
            if (daozhang_money > 0) {
                String str_daozhang = StringUtil.calculateProfit(daozhang_money);
                sb.append(" 实际到账金额 ¥ " + str_daozhang);
            }
            tvAccountMoney.setText(sb.toString());
        }

    }
}
