/*
 * Shows the user's bound bank card with a masked number, or an empty state, together with
 * description text sent by the server. The data is fetched again in every onResume, so returning
 * from BindBankPayActivity shows the current card. The button opens that screen and is labelled
 * bind or rebind depending on whether a card exists.
 */
package com.obratia.dyzyb.module.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.MemberBank;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;

import java.util.List;

/***
 * 绑定银行卡
 */
public class BankCardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.btn_add_card)
    Button btnAddCard;
    @BindView(R.id.rv_bank)
    RelativeLayout rvBank;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.tv_text_one)
    TextView tvTextOne;

    private String bank_id;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        tvTitle.setText("我的银行卡");
        // Lets tvTextOne scroll its text when the joined descriptions are taller than the view.
        tvTextOne.setMovementMethod(new ScrollingMovementMethod());
    }


    private void isBindBankCard() {
        NetworkManager.INSTANCE.post("index.php/mobile/member_bank/index", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                MemberBank.get_bank model = MemberBank.get_bank.parseFrom(data);
                List<MemberBank.get_bank.Describe> describe = model.getDesListList();
                StringBuilder builder = new StringBuilder();
                // Joins the description lines with newlines but stops before the last one, so
                // there is no trailing newline: three items give "a\nb\nc". The isEmpty check
                // keeps an empty list from reading index -1 and leaves the text blank.
                for (int i = 0; i < describe.size() - 1; i++) {
                    builder.append(describe.get(i).getDes());
                    builder.append("\n");
                }
                if (!describe.isEmpty()) {
                    builder.append(describe.get(describe.size() - 1).getDes());
                }
                tvTextOne.setText(builder.toString());
                List<MemberBank.bank> banks = model.getArrayList();
                // Only the first card in the list is shown.
                if (ValidateUtils.isValidate(banks)) {
                    rvBank.setVisibility(View.VISIBLE);
                    llNone.setVisibility(View.GONE);
                    String card_id = banks.get(0).getBankCard();
                    // Keeps the last four characters of the card number. For "6222020200001234",
                    // it shows "**** **** **** 1234".
                    String type = card_id.substring(card_id.length() - 4, card_id.length());
                    tvBankName.setText(banks.get(0).getBankName());
                    tvCardNumber.setText("**** **** **** " + type);
                    tvType.setText(banks.get(0).getBankType());
                    btnAddCard.setText("换绑");
                    bank_id = banks.get(0).getCardId();
                } else {
                    rvBank.setVisibility(View.GONE);
                    llNone.setVisibility(View.VISIBLE);
                    btnAddCard.setText("绑定");
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate picks up a card bound or changed on the screen
        // opened by btn_add_card.
        isBindBankCard();
    }

    @OnClick({R.id.back_iv, R.id.btn_add_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn_add_card:
                startActivity(BindBankPayActivity.class);
                break;
        }
    }
}
