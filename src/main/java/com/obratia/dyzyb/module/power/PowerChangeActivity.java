/*
 * Lets a user change one permission setting for a chosen member, goods serial and permission type,
 * then submits it. onCreate hides the setting sections and loads a list of goods serials into a
 * scrolling text view. The user then picks, in order, a member, a goods serial and a permission
 * type through three child screens. onActivityResult stores each pick in the String fields and
 * clears the later picks when an earlier one changes. The radio buttons keep setting_open in step,
 * and sumbit first fetches a form token, then posts key, goods_serial, member_id and setting_open
 * with it, closing the screen on success.
 */
package com.obratia.dyzyb.module.power;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.proto.PBPublicOuterClass;

import java.util.List;

public class PowerChangeActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rbOpen)
    RadioButton rbOpen;
    @BindView(R.id.rbClose)
    RadioButton rbClose;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvPowerTitle)
    TextView tvPowerTitle;
    @BindView(R.id.tvPowerShuoMing)
    TextView tvPowerShuoMing;
    @BindView(R.id.tvStuts)
    TextView tvStuts;
    @BindView(R.id.tvStutsText)
    TextView tvStutsText;
    @BindView(R.id.tv_quan_xian_name)
    TextView tvQuanXianName;
    /**
     * powerType, title, describe, setting_open and show_status come from the permission-type
     * screen (result 300); an empty setting_open or key makes sumbit stop with a toast.
     */
    String powerType = "";
    String title = "";
    String describe = "";
    String setting_open = "";
    String show_status = "";
    @BindView(R.id.rltChange)
    RelativeLayout rltChange;
    @BindView(R.id.tv_quan_xian_zhen)
    TextView tvQuanXianZhen;
    @BindView(R.id.tv_quan_xian_type)
    TextView tvQuanXianType;
    @BindView(R.id.lltPower)
    LinearLayout lltPower;
    @BindView(R.id.lltxiang)
    LinearLayout lltxiang;
    @BindView(R.id.rltxiang)
    RelativeLayout rltxiang;
    /**
     * name and member_id come from the member screen (result 100) and goods_serial from the policy
     * screen (result 200); the empty string marks each as not yet chosen.
     */
    String name = "";
    String member_id = "";
    String goods_serial = "";
    String key = "";
    String value = "";
    String status_msg = "";
    @BindView(R.id.tv_message)
    TextView tvMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_change);
        ButterKnife.bind(this);
        // The permission detail sections stay hidden until a permission type has been picked, when
        // result 300 makes them visible.
        lltPower.setVisibility(View.GONE);
        lltxiang.setVisibility(View.GONE);
        rltxiang.setVisibility(View.GONE);
        radioGroup.setClickable(false);
        // Lets the goods serial list filled by loadMessage scroll inside the TextView.
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        initView();
        loadMessage();
    }


    private void loadMessage() {
        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        // Requests goods serials for type "11"; onOk writes one serial per line into tvMessage,
        // and a failure only shows the server message.
        builder.setType("11");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list", builder.build().toByteArray(),
                new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] data) throws InvalidProtocolBufferException {
                        Mystock.title_list response = Mystock.title_list.parseFrom(data);
                        Log.e("ljjres", response.toString());

                        List<Mystock.goods> desList = response.getListDesList();
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < desList.size(); i++) {
                            builder.append(desList.get(i).getGoodsSerial());
                            builder.append("\n");
                        }
                        tvMessage.setText(builder);

                    }

                    @Override
                    public void onError(int resultCode, String content) {
                        showToast(content);
                    }
                });
    }

    @OnClick({R.id.lltBack, R.id.tv_quan_xian_name, R.id.tv_quan_xian_type, R.id.tv_quan_xian_zhen})
    public void onViewClicked(View view) {
        // Each picker is gated on the one before it: the policy picker needs a member name and the
        // type picker needs a goods serial, so the three screens open in order.
        switch (view.getId()) {
            case R.id.lltBack:
                finish();
                break;
            case R.id.tv_quan_xian_name:
                Intent intent = new Intent(mContext, PowerOneActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("get_agent_type", "1");
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_quan_xian_zhen:
                if (name.equals("")) {
                    showToast("请先选择修改对象");
                    return;
                }
                Intent intent1 = new Intent(mContext, PowerTwoActivity.class);
                intent1.putExtra("member_id", member_id);
                intent1.putExtra("title", "选择权限政策");
                startActivityForResult(intent1, 200);
                break;
            case R.id.tv_quan_xian_type:
                if (goods_serial.isEmpty()) {
                    showToast("请先选择需设置的权限政策");
                    return;
                }
                Intent intent2 = new Intent(mContext, PowerTypeActivity.class);
                intent2.putExtra("title", "选择权限类型");
                intent2.putExtra("member_id", member_id);
                intent2.putExtra("goods_serial", goods_serial);
                startActivityForResult(intent2, 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so the child screens must finish with result
        // 100, 200 or 300 to be handled; any other result, including a cancel, changes nothing.
        switch (resultCode) {
            case 100:
                // The member's display name arrives in the Intent's type field rather than an
                // extra; case 200 reads goods_serial the same way.
                name = data.getType();
                member_id = data.getStringExtra("member_id");
                tvQuanXianName.setText(name);

                // A new member makes the chosen policy and permission type stale, so their fields,
                // labels and radio buttons are cleared; setting_open and key are emptied after the
                // radio buttons are unchecked.
                goods_serial = "";
                tvQuanXianZhen.setText("");

                tvQuanXianType.setText("");
                powerType = "";
                title = "";
                describe = "";
                show_status = "";
                rbOpen.setChecked(false);
                rbClose.setChecked(false);
                setting_open = "";
                key = "";
                break;
            case 200:
                goods_serial = data.getType();
                tvQuanXianZhen.setText(goods_serial);

                // Changing the policy keeps the member but clears everything tied to the
                // permission type, including the title and description texts.
                powerType = "";
                title = "";
                describe = "";
                show_status = "";
                tvQuanXianType.setText("");
                tvPowerTitle.setText("权限类型");
                tvPowerShuoMing.setText("");
                tvStuts.setText("");
                rbOpen.setChecked(false);
                rbClose.setChecked(false);
                setting_open = "";
                key = "";
                break;
            case 300:
                lltPower.setVisibility(View.VISIBLE);
                lltxiang.setVisibility(View.VISIBLE);
                rltxiang.setVisibility(View.VISIBLE);
                powerType = data.getStringExtra("name");
                title = data.getStringExtra("title");
                key = data.getStringExtra("key");
                describe = data.getStringExtra("describe");
                setting_open = data.getStringExtra("setting_open");
                show_status = data.getStringExtra("show_status");
                tvQuanXianType.setText(powerType);
                tvPowerTitle.setText(title);
                tvPowerShuoMing.setText(describe);
                // Presets the radio group from the server value; checking a button also reaches
                // the listener in initView, which writes the same value back. Values other than
                // "0" and "1" leave both buttons unchecked.
                if (setting_open.equals("0")) {
                    rbClose.setChecked(true);
                } else if (setting_open.equals("1")) {
                    rbOpen.setChecked(true);
                }
                // show_status "0" hides the status and change rows. "1" shows the current state
                // with the radio group to change it. "2" shows the state but hides the change
                // controls. Any other value leaves these views as they were.
                switch (show_status) {
                    case "0":
                        tvStutsText.setVisibility(View.GONE);
                        tvStuts.setVisibility(View.GONE);
                        rltChange.setVisibility(View.GONE);
                        break;
                    case "1":
                        tvStutsText.setVisibility(View.VISIBLE);
                        tvStuts.setVisibility(View.VISIBLE);
                        if (setting_open.equals("0")) {
                            tvStuts.setText("关");
                        } else {
                            tvStuts.setText("开");
                        }
                        radioGroup.setVisibility(View.VISIBLE);
                        rltChange.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        tvStutsText.setVisibility(View.VISIBLE);
                        tvStuts.setVisibility(View.VISIBLE);
                        if (setting_open.equals("0")) {
                            tvStuts.setText("关");
                        } else {
                            tvStuts.setText("开");
                        }
                        radioGroup.setVisibility(View.INVISIBLE);
                        rltChange.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    public void initView() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps setting_open matching the checked button, "1" for rbOpen and "0" for
                // rbClose; this is the value sumbit sends.
                if (checkedId == rbOpen.getId()) {
                    setting_open = "1";
                } else if (checkedId == rbClose.getId()) {
                    setting_open = "0";
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //权限修改提交
                sumbit();
            }
        });
    }

    private void sumbit() {
        // Progress is shown before validation, so each early return below hides it again.
        showProgress();
        if (setting_open.equals("")) {
            hideProgress();
            showToast("请修改权限");
            return;
        }
        if (key.equals("")) {
            hideProgress();
            showToast("请选择权限类型");
            return;
        }
        // Two requests run in sequence: a form token for action setMerchantRole is fetched first,
        // and only its onOk builds the setting and sends it with that token attached.
        PBPublicOuterClass.get_form_token.Builder builder3 = PBPublicOuterClass.get_form_token.newBuilder();
        builder3.setAction("setMerchantRole");
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_form_token", builder3.build().toByteArray(),
                new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] data) throws InvalidProtocolBufferException {
                        PBPublicOuterClass.get_form_token response = PBPublicOuterClass.get_form_token.parseFrom(data);
                        final String token = response.getFormToken();
                        requestCountDown(15);
                        AgentPolicy.setting.Builder builder2 = AgentPolicy.setting.newBuilder();
                        builder2.setKey(key);
                        // The selected goods_serial is sent in the name field of the setting
                        // message.
                        builder2.setName(goods_serial);
                        builder2.setMemberId(member_id);
                        builder2.setSettingOpen(setting_open);
                        Log.e("ljjsumb", key + "," + powerType + "," + member_id + "," + setting_open);
                        NetworkManager.INSTANCE.post("index.php/mobile/Agent_policy/setMerchantRole", builder2.build().toByteArray(), token,
                                new OnRequestCallBack() {
                                    @Override
                                    public void onOk(byte[] data) throws InvalidProtocolBufferException {
                                        AgentPolicy.setting response = AgentPolicy.setting.parseFrom(data);
                                        Log.e("ljjsumbit", "ljj," + response.toString());
                                        hideProgress();
                                        finish();
                                    }

                                    @Override
                                    public void onError(int resultCode, String content) {
                                        // A result code of 200 arriving in onError is treated like
                                        // success after its message is shown, and the screen
                                        // closes; other codes keep the screen open with the picks
                                        // intact.
                                        if (resultCode == 200) {
                                            hideProgress();
                                            showToast(content);
                                            finish();
                                        } else {
                                            hideProgress();
                                            showToast(content);
                                        }

                                    }
                                });


                    }

                    @Override
                    public void onError(int resultCode, String content) {
                        // A failed token request ends the flow before the setting is sent.
                        hideProgress();
                        showToast(content);
                    }
                });
    }
}
