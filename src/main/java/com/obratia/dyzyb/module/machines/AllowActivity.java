/*
 * Transfer form in which the user picks a partner, then a product, then SN codes, each on a
 * separate screen, and then submits the transfer. Every picker is started with request code 100,
 * so onActivityResult tells them apart by result code: 200 for the partner, 300 for the product
 * and 400 for the SN codes. Each earlier choice clears the ones after it, which keeps the product
 * tied to the partner and the SN codes tied to the product. On open, a notice list is loaded into
 * tvMessage; submit fetches a form token for the transfer action and then posts the transfer with
 * it.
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

public class AllowActivity extends BaseActivity {

    @BindView(R.id.lltBack)
    LinearLayout lltBack;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_select_produce)
    TextView tvSelectProduce;
    @BindView(R.id.tv_select_sn_number)
    TextView tvSelectSnNumber;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_select_sn_number)
    LinearLayout llSelectSnNumber;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    Unbinder unbinder;
    /**
     * Empty until chosen, which is what the isEmpty checks in submit and in the SN picker test.
     */
    private String goods_id = "";
    private String sn_up_code = "";
    /**
     * Both stay null until a partner result arrives.
     */
    private String phone;
    private String memberid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allow);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);


        initListener();
        initView();
    }

    private void initView() {
        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("23");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] results) throws InvalidProtocolBufferException {
                Mystock.title_list title_list = Mystock.title_list.parseFrom(results);
                //提示信息
                List<Mystock.goods> listDesList = title_list.getListDesList();
                Log.e("ljjresult", title_list.toString());
                // Each goods serial is followed by a newline, so serials A and B show as "A\nB\n".
                StringBuilder stringBuilder = new StringBuilder();

                for (int i = 0; i < listDesList.size(); i++) {
                    Mystock.goods goods = listDesList.get(i);
                    stringBuilder.append(goods.getGoodsSerial()).append("\n");
                }
                tvMessage.setText(stringBuilder);

            }

            @Override
            public void onError(int requestCode, String errMsg) {

                showToast(errMsg);
            }
        });
    }

    private void initListener() {
        lltBack.setOnClickListener(view -> {
            finish();
        });

        //选择调拨产品
        tvSelectProduce.setOnClickListener(view -> {
            // A product can be picked only after memberid, set by the partner result, passes
            // ValidateUtils.isValidate; it is passed on as member_id.
            if (ValidateUtils.isValidate(memberid)) {
                Intent intent = new Intent(mContext, AllocMachineActivity.class);
                intent.putExtra("title", "选择调拨产品");
                // The type "0" becomes the other field of AllocMachineActivity's request.
                intent.setType("0");
                intent.putExtra("member_id", memberid);
                startActivityForResult(intent, 100);
            } else {
                showToast("请先选择调用伙伴");
            }
        });

        //选择SN编码
        llSelectSnNumber.setOnClickListener(view -> {
            // SN codes are listed per product, so a goods_id is needed first.
            if (TextUtils.isEmpty(goods_id)) {
                showToast("请先选择调拨机器类型");
                return;
            } else {
                Intent intent = new Intent(mContext, AllowSnActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivityForResult(intent, 100);
            }
        });

        btnSubmit.setOnClickListener(view -> submit());

        tvName.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, AllowPartnerActivity.class);
            intent.putExtra("title", "选择调拨的伙伴");
            // onActivityResult reads the partner's name, phone and id extras from a result with
            // code 200.
            intent.putExtra("type", "2");
            startActivityForResult(intent, 100);
        });
    }

    /**
     * Checks the partner name, the product and the SN codes in that order and toasts the first one
     * missing; the quantity is sent as shown, without a check. Phone and member id come from the
     * partner result.
     */
    private void submit() {
        String name = tvName.getText().toString();

        if (TextUtils.isEmpty(name)) {
            showToast("请先选择调拨");
            return;
        }
        if (TextUtils.isEmpty(goods_id)) {
            showToast("请先选择调拨产品");
            return;
        }
        if (TextUtils.isEmpty(sn_up_code)) {
            showToast("请先选择SN号");
            return;
        }

        Mystock.initiateATransferNew.Builder builder = Mystock.initiateATransferNew.newBuilder();
        builder.setGoodsId(goods_id)
                .setSnCode(sn_up_code)
                .setMemberName(name)
                .setMemberMobile(phone)
                .setNum(tvNumber.getText().toString())
                .setMemberId(memberid);

        // The transfer request is filled before the token call and captured by the callback, so
        // edits to the form while the token is pending do not change what is sent.
        PBPublicOuterClass.get_form_token.Builder formTokenBuilder = PBPublicOuterClass.get_form_token.newBuilder();
        formTokenBuilder.setAction("initiateATransferNew");
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_form_token", formTokenBuilder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] results) throws InvalidProtocolBufferException {
                PBPublicOuterClass.get_form_token.parseFrom(results);
                String formtoken = PBPublicOuterClass.get_form_token.parseFrom(results).getFormToken();
                // The token from the first response is sent with the transfer post.
                NetworkManager.INSTANCE.post("index.php/mobile/Mystock/initiateATransferNew", builder.build().toByteArray(), formtoken, new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] results) {

                    }

                    @Override
                    public void onError(int requestCode, String errMsg) {

                        showToast(errMsg);

                        // onError always toasts the message, and a requestCode of 200 also closes
                        // the screen.
                        if (requestCode == 200) {
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onError(int requestCode, String errMsg) {

                showToast(errMsg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, since every picker uses request code 100; data is read
        // without a null check, so these results must carry an intent.
        if (resultCode == 200) {
            tvName.setText(data.getStringExtra("name"));
            phone = data.getStringExtra("phone");
            memberid = data.getStringExtra("id");

            // A new partner invalidates the product and SN choices, so both are cleared.
            tvSelectSnNumber.setText("");
            tvSelectProduce.setText("");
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
            tvSelectSnNumber.setText(data.getStringExtra("sn_code"));

            // sn_up_code is the value submit sends, while sn_code is only displayed and sn_number
            // fills the quantity.
            sn_up_code = data.getStringExtra("sn_up_code");
            tvNumber.setText(data.getStringExtra("sn_number"));
        }
    }
}
