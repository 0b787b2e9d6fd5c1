/*
 * Collects a partner, a product and a set of SN codes from three picker screens and submits them
 * as one transfer back request. Each picker is started for a result with request code 100, and
 * onActivityResult tells the replies apart by result code (200 partner, 300 product, 400 SN
 * codes), clearing later choices whenever an earlier one changes. The partner must be chosen
 * before the product, and the product before the SN codes. Submitting first fetches a form token
 * and only then posts the transfer with that token; on start, the description text from the title
 * list is shown.
 */
package com.obratia.dyzyb.module.machines;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.proto.PBPublicOuterClass;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;

import java.util.List;

public class AllowBackActivity extends BaseActivity {

    @BindView(R.id.lltBack)
    LinearLayout lltBack;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_select_produce)
    TextView tvSelectProduce;
    @BindView(R.id.tv_select_sn_number)
    TextView tvSelectSnNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_select_sn_number)
    LinearLayout llSelectSnNumber;
    Unbinder unbinder;
    /**
     * Set from the partner picker's reply; memberid gates the product picker, and both values go
     * into the submitted request.
     */
    private String phone, memberid;
    /**
     * Empty until a product is picked; cleared again when the partner changes.
     */
    private String goods_id = "";
    /**
     * Empty until SN codes are picked; cleared when the partner or the product changes.
     */
    private String sn_up_code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allow_back);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        initListener();
        initView();
    }

    private void initView() {
        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("24");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Mystock.title_list titleList = Mystock.title_list.parseFrom(data);

                List<Mystock.goods> listDesList = titleList.getListDesList();
                List<Mystock.goods> listTitleList = titleList.getListTitleList();
                Log.e("ljjresult", titleList.toString());
                StringBuilder stringBuilder = new StringBuilder();
                // Each description item's serial goes on its own line of the message text; the
                // title list is not used here.
                for (int i = 0; i < listDesList.size(); i++) {
                    stringBuilder.append(listDesList.get(i).getGoodsSerial());
                    stringBuilder.append("\n");
                }

                tv_message.setText(stringBuilder);
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    private void initListener() {
        lltBack.setOnClickListener(view -> finish());
        tvSelectProduce.setOnClickListener(view -> {
            // The product picker opens only once a partner's member id passes ValidateUtils;
            // otherwise a toast asks for the partner first.
            if (ValidateUtils.isValidate(memberid)) {
                Intent intent = new Intent(mContext, AllocMachineActivity.class);
                intent.putExtra("title", "选择回拨产品");
                intent.putExtra("member_id", memberid);
                intent.setType("1");
                startActivityForResult(intent, 100);
            } else {
                showToast("请先选择回拨伙伴");
            }
        });
        llSelectSnNumber.setOnClickListener(view -> {
            // The SN picker gets both goods_id and the partner's id, so it stays closed until a
            // product is chosen.
            if (TextUtils.isEmpty(goods_id)) {
                showToast("请先选择回拨机器类型");
            } else {
                Intent intent = new Intent(mContext, AllowSnActivity.class);
                intent.putExtra("goods_id", goods_id);
                intent.putExtra("member_id", memberid);
                startActivityForResult(intent, 100);
            }
        });
        btnSubmit.setOnClickListener(view -> submit());
        tvName.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AllowPartnerActivity.class);
            intent.putExtra("title", "选择回拨的伙伴");
            intent.putExtra("type", "2");
            startActivityForResult(intent, 100);
        });
    }

    /**
     * Checks partner name, product and SN codes in that order and stops at the first empty one
     * with a toast; the count text is sent as it is.
     */
    private void submit() {
        String tvname = tvName.getText().toString();
        if (TextUtils.isEmpty(tvname)) {
            showToast("请先选择回拨");
            return;
        }

        if (TextUtils.isEmpty(goods_id)) {
            showToast("请先选择回拨产品");
            return;
        }

        if (TextUtils.isEmpty(sn_up_code)) {
            showToast("请先选择SN号");
            return;
        }
        Mystock.initiateATransferNew.Builder builder = Mystock.initiateATransferNew.newBuilder();
        builder.setGoodsId(goods_id)
                .setSnCode(sn_up_code)
                .setMemberName(tvname)
                .setMemberMobile(phone)
                .setNum(tvNumber.getText().toString())
                .setMemberId(memberid);


        PBPublicOuterClass.get_form_token.Builder stockbuilder = PBPublicOuterClass.get_form_token.newBuilder();
        stockbuilder.setAction("initiateATransferBack");
        // The token request must succeed before the transfer is posted; the token is passed along
        // with the second request.
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_form_token", stockbuilder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                PBPublicOuterClass.get_form_token parseFrom = PBPublicOuterClass.get_form_token.parseFrom(data);

                String form_token = PBPublicOuterClass.get_form_token.parseFrom(data).getFormToken();

                // builder is captured from submit and built here, after the token arrives.
                NetworkManager.INSTANCE.post("index.php/mobile/Mystock/initiateATransferBack", builder.build().toByteArray(), form_token, new OnRequestCallBack() {
                    @Override
                    public void onError(int code, String message) {
                        // Code 200 in this path closes the screen after its message is shown; any
                        // other code leaves the form open for another try.
                        showToast(message);
                        if (code == 200) {
                            finish();
                        }
                    }

                    @Override
                    public void onOk(byte[] data) {

                    }
                });

            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch reads extras from data, so a picker must send an Intent along with these
        // result codes.
        if (resultCode == 200) {
            // A new partner invalidates the product and SN choices, so all of them are cleared.
            tvName.setText(data.getStringExtra("name"));
            phone = data.getStringExtra("phone");
            memberid = data.getStringExtra("id");
            tvSelectProduce.setText("");
            tvSelectSnNumber.setText("");
            tvNumber.setText("");
            sn_up_code = "";
            goods_id = "";
        } else if (resultCode == 300) {
            tvSelectProduce.setText(data.getStringExtra("goods_name"));
            goods_id = data.getStringExtra("goods_id");
            // SN codes were picked for the previous product
            tvSelectSnNumber.setText("");
            tvNumber.setText("");
            sn_up_code = "";
        } else if (resultCode == 400) {
            // sn_code is what is shown, while sn_up_code is what submit sends; sn_number fills the
            // count field.
            tvSelectSnNumber.setText(data.getStringExtra("sn_code"));
            sn_up_code = data.getStringExtra("sn_up_code");
            tvNumber.setText(data.getStringExtra("sn_number"));
        }
    }
}
