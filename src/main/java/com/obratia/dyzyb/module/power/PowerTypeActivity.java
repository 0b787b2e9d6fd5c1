/*
 * Shows a titled list of agent policy settings for one member and goods serial, and hands the
 * setting the user taps back to the calling activity. onCreate reads the intent extras, binds
 * views, wires the back button and starts a protobuf POST. The success callback parses the reply
 * into a setting list, attaches a new adapter and installs a click handler. That handler packs the
 * chosen setting into a result intent and finishes.
 */
package com.obratia.dyzyb.module.power;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.module.power.powerAdapter.PowerTypeAdapter;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;

import java.util.List;

public class PowerTypeActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PowerTypeAdapter powerTypeAdapter;

    /**
     * These empty defaults hold only until onCreate, where getStringExtra replaces each one, with
     * null when that extra is absent.
     */
    private String title = "", member_id = "", goods_serial = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set, and must come before any use of tv_title or back_iv.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        member_id = getIntent().getStringExtra("member_id");
        goods_serial = getIntent().getStringExtra("goods_serial");
        tv_title.setText(title);
        initView();
        loadAgentData();
    }

    /**
     * Both callbacks hide the progress indicator shown here, so each request path ends with
     * hideProgress.
     */
    private void loadAgentData() {
        showProgress();
        // member_id and goods_serial are copied into the request, and protobuf string setters
        // reject null, so both extras must be present.
        AgentPolicy.setting_list.Builder builder = AgentPolicy.setting_list.newBuilder();
        builder.setMemberId(member_id);
        builder.setGoodsSerial(goods_serial);
        Log.e("canshu", member_id + "," + goods_serial);
        NetworkManager.INSTANCE.post("index.php/mobile/Agent_policy/getSettingInfo", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                hideProgress();
                AgentPolicy.setting_list setting_list = AgentPolicy.setting_list.parseFrom(bytes);
                List<AgentPolicy.setting> settingListList = setting_list.getSettingListList();
                // The layout manager and a new adapter are set on each successful reply, so the
                // list shows only that reply's settings; powerTypeAdapter stays null until then.
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(powerTypeAdapter = new PowerTypeAdapter(mContext));
                powerTypeAdapter.addData(settingListList);
                powerTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Every field of the tapped setting is copied into an extra under these
                        // keys. For example, tapping position 2 returns that row's name, title,
                        // key, value, describe and status fields with result code 300, and then
                        // the activity closes.
                        Intent intent = new Intent(mContext, PowerCheckActivity.class);
                        intent.putExtra("name", powerTypeAdapter.getItem(position).getName());
                        intent.putExtra("title", powerTypeAdapter.getItem(position).getTitle());
                        intent.putExtra("key", powerTypeAdapter.getItem(position).getKey());
                        intent.putExtra("value", powerTypeAdapter.getItem(position).getValue());
                        intent.putExtra("describe", powerTypeAdapter.getItem(position).getDescribe());
                        intent.putExtra("setting_open", powerTypeAdapter.getItem(position).getSettingOpen());
                        intent.putExtra("show_status", powerTypeAdapter.getItem(position).getShowStatus());
                        intent.putExtra("status_msg", powerTypeAdapter.getItem(position).getStatusMsg());
                        setResult(300, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int code, String err) {
                hideProgress();
                showToast(err);
            }
        });
    }

    private void initView() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
