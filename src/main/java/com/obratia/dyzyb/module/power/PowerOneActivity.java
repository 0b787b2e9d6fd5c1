/*
 * Picker screen that lists agents from getAgentList, filtered by the agent type extra and by the
 * search text, and returns the chosen agent to the caller. onCreate reads the "type" and
 * "get_agent_type" extras, sets the title, wires the back button and the search watcher, and then
 * loads the unfiltered list. Every change to the search text sends another request with that text
 * as the search name. Each response installs a new adapter. Tapping a row sets result 100 with the
 * agent's name, mobile and member id, and closes the screen.
 */
package com.obratia.dyzyb.module.power;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.obratia.dyzyb.adapter.DaiLiAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.module.power.bean.ProjectBean;
import com.obratia.dyzyb.module.power.powerAdapter.PowerPeopleAdapter;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;

import java.util.List;

public class PowerOneActivity extends BaseActivity {

  @BindView(R.id.back_iv)
  ImageView back_iv;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.et_search)
  TextView et_search;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  /**
   * Sent as the request type on every load; protobuf builder setters reject null, so the extra
   * must be present.
   */
  private String get_agent_type;
  private String search_value = "";
  private DaiLiAdapter mAdapter;
  private ProjectBean positionData;

  private PowerPeopleAdapter powerPeopleAdapter;
  private int type = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recycle_people);
    ButterKnife.bind(this);
    // Read from the intent, with 0 as the default when the extra is absent.
    type = getIntent().getIntExtra("type", 0);
    get_agent_type = getIntent().getStringExtra("get_agent_type");
    tv_title.setText("选择代理商名称");
    initView();
    loadData();
  }

  private void initView() {
    back_iv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });

    et_search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      // Each keystroke sends a new request; nothing waits for the user to stop typing.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        search_value = s.toString();
        // Clearing the field sends a single space as the search name instead of an empty string.
        if (TextUtils.isEmpty(search_value)) {
          search_value = " ";
        }
        loadData(search_value);
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  /**
   * Initial load: this overload sets no search name, unlike loadData(String).
   */
  private void loadData() {
    showProgress();
    AgentPolicy.get_agent.Builder builder = AgentPolicy.get_agent.newBuilder();
    builder.setType(get_agent_type);
    NetworkManager.INSTANCE.post("index.php/mobile/Agent_policy/getAgentList",
        builder.build().toByteArray(), new OnRequestCallBack() {
          @Override public void onOk(byte[] response) throws InvalidProtocolBufferException {
            // Progress is hidden before parsing, so the indicator clears even if parseFrom throws.
            hideProgress();
            AgentPolicy.get_agent info = AgentPolicy.get_agent.parseFrom(response);
            List<AgentPolicy.policy_log> list = info.getAgentListList();
            // A layout manager and a new adapter are set on each response, so the earlier list and
            // its click listener are replaced, not appended to.
            PowerOneActivity.this.recyclerView.setLayoutManager(
                new LinearLayoutManager(mContext));
            PowerOneActivity.this.recyclerView.setAdapter(
                powerPeopleAdapter = new PowerPeopleAdapter(mContext));
            powerPeopleAdapter.setList(list);
            powerPeopleAdapter.setOnItemClickListener(new OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, PowerCheckActivity.class);
                // Name and mobile, joined by one space, travel in the intent's MIME type field;
                // name "Li" and mobile "138" give "Li 138".
                intent.setType(powerPeopleAdapter.getItem(position).getMemberName()+" "+powerPeopleAdapter.getItem(position).getMemberMobile());
                intent.putExtra("member_id", powerPeopleAdapter.getItem(position).getMemberId());
                // Result code 100 marks an agent choice; PowerTwoActivity answers with 200.
                setResult(100, intent);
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

  /**
   * Same request and handling as loadData(), plus the search name taken from the text field.
   */
  private void loadData(String search_value) {
    showProgress();
    AgentPolicy.get_agent.Builder builder = AgentPolicy.get_agent.newBuilder();
    builder.setSearchName(search_value);
    builder.setType(get_agent_type);
    NetworkManager.INSTANCE.post("index.php/mobile/Agent_policy/getAgentList",
        builder.build().toByteArray(), new OnRequestCallBack() {
          @Override public void onOk(byte[] response) throws InvalidProtocolBufferException {
            hideProgress();
            AgentPolicy.get_agent info = AgentPolicy.get_agent.parseFrom(response);
            List<AgentPolicy.policy_log> list = info.getAgentListList();
            PowerOneActivity.this.recyclerView.setLayoutManager(
                new LinearLayoutManager(mContext));
            PowerOneActivity.this.recyclerView.setAdapter(
                powerPeopleAdapter = new PowerPeopleAdapter(mContext));
            powerPeopleAdapter.setList(list);
            powerPeopleAdapter.setOnItemClickListener(new OnItemClickListener() {
              @Override
              public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(mContext, PowerCheckActivity.class);
                intent.setType(powerPeopleAdapter.getItem(position).getMemberName()+" "+powerPeopleAdapter.getItem(position).getMemberMobile());
                intent.putExtra("member_id", powerPeopleAdapter.getItem(position).getMemberId());
                setResult(100, intent);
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
}
