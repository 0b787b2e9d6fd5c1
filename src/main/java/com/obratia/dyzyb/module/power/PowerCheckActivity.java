/*
 * Runs a three-step selection: pick a member, then a goods_serial for that member, then a power
 * type for that goods_serial, and show the chosen type's title, description and on or off state.
 * onCreate hides the detail sections and posts a type "22" title_list request whose description
 * entries fill tvMessage. Each step opens a picker for a result, and onActivityResult stores what
 * comes back and clears the later steps' fields and text. The second and third pickers open only
 * after the step before them has a value.
 */
package com.obratia.dyzyb.module.power;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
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
import com.obratia.dyzyb.proto.Mystock;

import java.util.List;

public class PowerCheckActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lltPower)
    LinearLayout lltPower;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_quan_xian_name)
    TextView tvQuanXianName;
    @BindView(R.id.tv_quan_xian_zhen)
    TextView tvQuanXianZhen;
    @BindView(R.id.tv_quan_xian_type)
    TextView tvQuanXianType;
    @BindView(R.id.tvPowerShuoMing)
    TextView tvPowerShuoMing;
    @BindView(R.id.tvPowerTitle)
    TextView tvPowerTitle;
    @BindView(R.id.lltxiang)
    LinearLayout lltxiang;
    @BindView(R.id.rltxiang)
    RelativeLayout rltxiang;
    @BindView(R.id.tvStuts)
    TextView tvStuts;
    /**
     * All selection fields start empty, so the isEmpty and equals checks in onViewClicked block a
     * step until the step before it has returned a value.
     */
    String name = "";
    String member_id = "";
    /**
     * Set only by the second picker, and read to gate and fill the third picker's request.
     */
    String goods_serial = "";
    String powerType = "";
    String title = "";
    String key = "";
    String value = "";
    String describe = "";
    /**
     * Holds the last switch state returned by the third step; only this field decides what tvStuts
     * shows.
     */
    String setting_open = "";
    String show_status = "";
    String status_msg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_check);
        ButterKnife.bind(this);
        // The power detail sections stay hidden until a type has been chosen in the third step.
        lltPower.setVisibility(View.GONE);
        lltxiang.setVisibility(View.GONE);
        rltxiang.setVisibility(View.GONE);

        initView();
    }

    private void initView() {
        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("22");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list",builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Mystock.title_list temp_list = Mystock.title_list.parseFrom(data);
                Log.e("ljjres",temp_list.toString());
                List<Mystock.goods> des = temp_list.getListDesList();
                // Each description entry goes on its own line in tvMessage; an empty list leaves
                // it blank.
                StringBuilder stringBuilder =new StringBuilder();
                for (int i = 0; i < des.size(); i++) {
                    stringBuilder.append(des.get(i).getGoodsSerial());
                    stringBuilder.append("\n");

                }
                tvMessage.setText(stringBuilder);
            }
            @Override
            public void onError(int success, String msg) {
                showToast(msg);
            }
        });
    }





    @OnClick({R.id.lltBack, R.id.tv_quan_xian_name, R.id.tv_quan_xian_type, R.id.tv_quan_xian_zhen})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lltBack:
                finish();
                break;
            case R.id.tv_quan_xian_name:
                // Step one needs no earlier choice, so this picker always opens.
                intent = new Intent(mContext,PowerOneActivity.class);
                intent.putExtra("type",4);
                intent.putExtra("get_agent_type","0");
                startActivityForResult(intent,100);
                break;
            case R.id.tv_quan_xian_zhen:
                // Step two stays blocked until step one has set name.
                if (name.equals(""))
                    showToast("请先选择修改对象");
                else {
                    intent = new Intent(mContext, PowerTwoActivity.class);
                    intent.putExtra("title", "选择权限政策");
                    intent.putExtra("member_id", member_id);
                    startActivityForResult(intent, 200);
                }
                break;
            case R.id.tv_quan_xian_type:
                // Step three needs goods_serial and sends it to the picker along with member_id.
                if (goods_serial.isEmpty())
                    showToast("请先选择需设置的权限政策");
                else {
                    intent = new Intent(mContext,PowerTypeActivity.class);
                    intent.putExtra("title","选择权限类型");
                    intent.putExtra("member_id",member_id);
                    intent.putExtra("goods_serial",goods_serial);
                    startActivityForResult(intent,300);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker activities report which step they belong to through the result code
        switch (resultCode)
        {
            case 100:
                // The chosen name arrives as the result Intent's type, while member_id travels as
                // an extra.
                name = data.getType();
                member_id = data.getStringExtra("member_id");
                tvQuanXianName.setText(name);
                // A new member invalidates the later picks. For example, after a member, a
                // goods_serial and a type have been chosen, picking another member blanks
                // goods_serial and the type text and hides the three sections, so tapping the type
                // row shows the toast again until a new goods_serial is picked.
                goods_serial = "";
                tvQuanXianZhen.setText("");
                tvQuanXianType.setText("");
                powerType = "";
                title = "";
                describe = "";
                show_status = "";
                tvPowerTitle.setText("权限类型");
                tvPowerShuoMing.setText("");
                tvStuts.setText("");
                lltPower.setVisibility(View.GONE);
                lltxiang.setVisibility(View.GONE);
                rltxiang.setVisibility(View.GONE);
                break;
            case 200:
                // A new goods_serial keeps the member but blanks the type step; the detail
                // sections keep their current visibility.
                goods_serial =data.getType();
                tvQuanXianZhen.setText(goods_serial);
                powerType = "";
                title = "";
                describe = "";
                show_status = "";
                tvQuanXianType.setText("");
                tvPowerTitle.setText("权限类型");
                tvPowerShuoMing.setText("");
                tvStuts.setText("");
                break;
            case 300:
                // Only this step shows the detail sections, filled from the picker's name, title,
                // describe and setting_open extras.
                lltPower.setVisibility(View.VISIBLE);
                lltxiang.setVisibility(View.VISIBLE);
                rltxiang.setVisibility(View.VISIBLE);
                powerType = data.getStringExtra("name");
                title = data.getStringExtra("title");
                describe = data.getStringExtra("describe");
                show_status = data.getStringExtra("show_status");
                setting_open = data.getStringExtra("setting_open");
                tvQuanXianType.setText(powerType);
                tvPowerTitle.setText(title);
                tvPowerShuoMing.setText(describe);
                // setting_open must be present. "0" shows 关, and any other value shows 开.
                tvStuts.setText(setting_open.equals("0")?"关":"开");
                break;
            default:
                break;
        }
    }
}
