/*
 * Picker screen that lists the goods serials set for one agent and returns the chosen serial to
 * the caller. onCreate reads the "title" and "member_id" extras, binds views and wires the back
 * button. It then calls loadAgentData, which posts getSettingList with the member id as the agent
 * id. On success, a new adapter is filled with the serial strings. A tap sets result 200 with that
 * serial and finishes; an error hides progress and shows a toast.
 */
package com.obratia.dyzyb.module.power;

import android.content.Intent;
import android.os.Bundle;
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
import com.google.protobuf.ProtocolStringList;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.module.power.powerAdapter.PowerMarAdapter;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;

public class PowerTwoActivity extends BaseActivity {

  @BindView(R.id.back_iv)
  ImageView back_iv;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  private String title = "";

  private PowerMarAdapter powerMarAdapter;
  private String member_id = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recycle);
    ButterKnife.bind(this);
    // A missing title extra yields null, and TextView shows null as empty text.
    title = getIntent().getStringExtra("title");
    // Must be present: it is passed to a protobuf setter, which rejects null.
    member_id = getIntent().getStringExtra("member_id");
    tv_title.setText(title);
    initView();
    loadAgentData();
  }

  private void loadAgentData() {
    showProgress();
    AgentPolicy.getPolicysettingList.Builder builder1 = AgentPolicy.getPolicysettingList.newBuilder();
    builder1.setAgentId(member_id);
    NetworkManager.INSTANCE.post("index.php/mobile/Agent_policy/getSettingList",
        builder1.build().toByteArray(), new OnRequestCallBack() {
          @Override public void onOk(byte[] response) throws InvalidProtocolBufferException {
            // Hidden before parsing so the indicator clears even when the response cannot be
            // parsed.
            hideProgress();
            AgentPolicy.getPolicysettingList info = AgentPolicy.getPolicysettingList.parseFrom(response);
            ProtocolStringList list = info.getGoodsSerialList();
            PowerTwoActivity.this.recyclerView.setLayoutManager(
                new LinearLayoutManager(mContext));
            // A fresh adapter per response, so addData fills an empty list and the shown rows
            // match this response exactly.
            PowerTwoActivity.this.recyclerView.setAdapter(
                powerMarAdapter = new PowerMarAdapter(mContext));
            powerMarAdapter.addData(list);
            powerMarAdapter.setOnItemClickListener(new OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, PowerCheckActivity.class);
                // The selected serial string is carried in the intent's type field, and result
                // code 200 tells it apart from PowerOneActivity's 100.
                intent.setType(powerMarAdapter.getItem(position));
                setResult(200, intent);
                finish();
              }
            });

          }

          @Override
          public void onError(int code, String msg) {
            hideProgress();
            showToast(msg);
          }
        });
  }

  private void initView() {
    back_iv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }
}
