/*
 * Shows the policy options of the goods chosen for one member, lets the user edit them and posts
 * the result to the server. onCreate reads the member's name and registration time from intent
 * extras. It takes the member id from the intent type and a JSON list of PolicySelectBean from the
 * intent action string. initData flattens the selected goods into mData: a title row, then that
 * goods' rate-option rows, then its entry-option rows. The RecyclerView shows mData, and row edits
 * change those beans in place. setPolicy walks mData back into a set_policy protobuf message, so
 * it depends on that row order.
 */
package com.obratia.dyzyb.module.policy;

import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.PolicyItemAdapter;
import com.obratia.dyzyb.adapter.PolicyItemBean;
import com.obratia.dyzyb.adapter.PolicySelectBean;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.dialog.EditRateDialog;
import com.obratia.dyzyb.dialog.PolicyDialog;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;
import com.obratia.dyzyb.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import kale.ui.view.dialog.EasyDialog;

public class PolicyShareActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.rv_policy)
    RecyclerView rvPolicy;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.btn_sure)
    Button btnSure;

    private PolicyItemAdapter mAdapter;

    /**
     * Flat list of rows shown by the adapter. initData clears and refills this same object instead
     * of assigning a new list, so it stays the list that was passed to the adapter's constructor
     * in initRecyclerView.
     */
    private List<PolicyItemBean> mData = new ArrayList<>();
    /**
     * Goods choices decoded from the intent. The PolicyDialog gets this list, and initData and
     * setPolicy both read it, so it must be set before either of them runs.
     */
    private List<PolicySelectBean> selectData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_share);
        ButterKnife.bind(this);
        tvName.setText(getIntent().getStringExtra("name"));
        // The time extra is shown after a fixed label; if the extra is missing, Java string
        // concatenation shows the text "null" after the label.
        tvTime.setText("注册时间："+getIntent().getStringExtra("time"));
        // The listeners read selectData and mAdapter only when clicked, so wiring them before the
        // list is decoded and before the adapter exists is in order.
        initListener();
        initRecyclerView();
        // The JSON for the selected goods arrives in the intent's action string, not in an extra.
        selectData = GsonUtils.deSerializedFromJson(getIntent().getAction(), new TypeToken<List<PolicySelectBean>>() {
        }.getType());
        Log.e("mango",selectData.toString());
        // Fills mData after the adapter has already been given it.
        initData();
    }

    /**
     * Rebuilds mData from selectData and skips goods whose isSelect is false. Each selected goods
     * adds one TITLE row, with goods name, id and status in the name, key and value slots. It then
     * adds one row per rate option and one per entry option. Example: a selected goods with 2 rate
     * options and 1 entry option adds 4 rows.
     */
    private void initData() {
        // Clearing first lets this run again after the edit dialog closes without duplicating
        // rows. Option values are read from selectData again, so row values changed through the
        // rate dialog are replaced.
        mData.clear();
        for (int j = 0;j<selectData.size();j++){
            if(selectData.get(j).isSelect() ){
                PolicyItemBean bean=new PolicyItemBean();
                bean.setItemType(PolicyItemBean.TITLE);
                bean.setPolicy_name(selectData.get(j).getItem().getGoodsName());
                bean.setPolicy_key(selectData.get(j).getItem().getGoodsId());
                bean.setPolicy_value(selectData.get(j).getItem().getStatus());
                mData.add(bean);
                for(int i = 0; i< selectData.get(j).getItem().getRatePolicyOptionCount(); i++){
                    PolicyItemBean data=new PolicyItemBean();
                    data.setPolicy_value(selectData.get(j).getItem().getRatePolicyOptionList().get(i).getPolicyValue());
                    data.setPolicy_key(selectData.get(j).getItem().getRatePolicyOptionList().get(i).getPolicyKey());
                    data.setPolicy_name(selectData.get(j).getItem().getRatePolicyOptionList().get(i).getPolicyName());
                    data.setType(selectData.get(j).getItem().getRatePolicyOptionList().get(i).getType());
                    data.setIs_show(selectData.get(j).getItem().getRatePolicyOptionList().get(i).getIsShow());
                    data.setPolicy_img(selectData.get(j).getItem().getRatePolicyOptionList().get(i).getPolicyImg());
                    // An option with is_show "0" uses CONTENT_THREE whatever its type. getIs_show
                    // must not return null here, or equals throws.
                    if(data.getIs_show().equals("0")){
                        data.setItemType(PolicyItemBean.CONTENT_THREE);
                    }else{
                        // Type "5" maps to CONTENT_TWO; "1", "2" and every other value map to
                        // CONTENT_ONE. A null type throws, because a switch on a null String does.
                        switch (data.getType()) {
                            case "1":
                            case "2":
                                data.setItemType(PolicyItemBean.CONTENT_ONE);
                                break;
                            case "5":
                                data.setItemType(PolicyItemBean.CONTENT_TWO);
                                break;
                            default:
                                data.setItemType(PolicyItemBean.CONTENT_ONE);
                                break;
                        }
                    }
                    mData.add(data);
                }

                // Entry options come after the rate options of the same goods. setPolicy tells the
                // two apart only by this order and the goods' rate option count.
                for(int i = 0; i< selectData.get(j).getItem().getEntryPolicyOptionCount(); i++){
                    PolicyItemBean data=new PolicyItemBean();
                    data.setPolicy_value(selectData.get(j).getItem().getEntryPolicyOptionList().get(i).getPolicyValue());
                    data.setPolicy_key(selectData.get(j).getItem().getEntryPolicyOptionList().get(i).getPolicyKey());
                    data.setPolicy_name(selectData.get(j).getItem().getEntryPolicyOptionList().get(i).getPolicyName());
                    data.setType(selectData.get(j).getItem().getEntryPolicyOptionList().get(i).getType());
                    data.setIs_show(selectData.get(j).getItem().getEntryPolicyOptionList().get(i).getIsShow());
                    data.setPolicy_img(selectData.get(j).getItem().getEntryPolicyOptionList().get(i).getPolicyImg());
                    if(data.getIs_show().equals("0")){
                        data.setItemType(PolicyItemBean.CONTENT_THREE);
                    }else{
                        switch (data.getType()) {
                            case "1":
                            case "2":
                                data.setItemType(PolicyItemBean.CONTENT_ONE);
                                break;
                            case "5":
                                data.setItemType(PolicyItemBean.CONTENT_TWO);
                                break;
                            default:
                                data.setItemType(PolicyItemBean.CONTENT_ONE);
                                break;
                        }
                    }
                    mData.add(data);
                }
            }

        }
    }

    private void initListener() {
        backIv.setOnClickListener(v -> {
            finish();
        });
        tvTitle.setText("政策分配");
        btnSure.setOnClickListener(v -> {
            setPolicy();
        });
        // Edit opens PolicyDialog on the shared selectData list. On dismiss the rows are rebuilt
        // from that list, and the whole list is redrawn because the number and order of rows are
        // recomputed.
        tvEdit.setOnClickListener(v -> {
            PolicyDialog.Builder builder = new PolicyDialog.Builder(mContext);
            builder.setData(selectData);
            builder.setOnDismissListener(dialog -> {
                initData();
                mAdapter.notifyDataSetChanged();
            });
            EasyDialog dialog = builder.build();
            dialog.setCancelable(true);
            dialog.show(getSupportFragmentManager());
        });
    }

    /**
     * Rebuilds the goods list from the flat rows. The rows after a title, up to the next title,
     * are that goods' rate options (as many as it has) followed by its entry options.
     */
    private void setPolicy() {
        AgentPolicy.set_policy.Builder builder=AgentPolicy.set_policy.newBuilder();
        // The member id comes from the intent's type string.
        builder.setOthersMemberId(getIntent().getType());
        // j is the cursor over option rows; it is reset to each title's index.
        int j=-1;
        for (int i = 0; i < mData.size(); i++) {
            // item type 0 marks a goods title row; the rows after it up to the next title are its options
            if(mData.get(i).getItemType()==0){
                j=i;
                AgentPolicy.policy_goods_info.Builder goodsInfo=AgentPolicy.policy_goods_info.newBuilder();
               goodsInfo.setGoodsName(mData.get(i).getPolicy_name())
                       .setGoodsId(mData.get(i).getPolicy_key())
                       .setStatus(mData.get(i).getPolicy_value());
               // The rate option count for this goods is looked up by goods id in selectData. If
               // several entries share the id, the last one wins; if none match, the count stays 0
               // and every option is sent as an entry option.
               int rateCount = 0;
               for (PolicySelectBean select : selectData) {
                   if (select.getItem().getGoodsId().equals(mData.get(i).getPolicy_key())) {
                       rateCount = select.getItem().getRatePolicyOptionCount();
                   }
               }
               // Scans the rows after the title until the next title or the end of the list.
               // mData[j+1] is the row being examined, so j - i is its zero-based position among
               // this goods' options. Example: a title at i=3 with rateCount 2 makes rows 4 and 5
               // (j-i 0 and 1) rate options and row 6 (j-i 2) an entry option.
               for(;j<mData.size()-1;j++){
                   if (mData.get(j+1).getItemType()!=0){
                       AgentPolicy.policy_option.Builder options=AgentPolicy.policy_option.newBuilder();
                       options
                               .setPolicyName(mData.get(j+1).getPolicy_name())
                               .setPolicyKey(mData.get(j+1).getPolicy_key())
                               .setPolicyValue(mData.get(j+1).getPolicy_value())
                               .setType(mData.get(j+1).getType())
                               .setPolicyImg(mData.get(j+1).getPolicy_img())
                               .setIsShow(mData.get(j+1).getIs_show());
                       if (j - i < rateCount) {
                           goodsInfo.addRatePolicyOption(options);
                       } else {
                           goodsInfo.addEntryPolicyOption(options);
                       }
                   }else{
                       break;
                   }
               }
               // A goods with no option rows is still added, with empty option lists.
               builder.addGoodsList(goodsInfo);
           }
        }

        // Posts the serialized message. onOk does nothing; onError shows the message as a toast
        // and closes the screen only when errcode is 200.
        NetworkManager.INSTANCE.post("index.php/mobile/agent_policy/set_policy", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] buff) {
            }

            @Override
            public void onError(int errcode, String errmsg) {
                showToast(errmsg);
                if(errcode==200){
                    finish();
                }
            }
        });
    }

    /**
     * Rows of item type 1 open an EditRateDialog titled with the option name, with the option type
     * as its message. The entered rate replaces the row's value, and only that row is redrawn;
     * taps on other row types are ignored.
     */
    private void initRecyclerView() {
        rvPolicy.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PolicyItemAdapter(mData);
        rvPolicy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PolicyItemBean bean=mData.get(position);
           if(bean.getItemType()==1){
               EditRateDialog.Builder builder = new EditRateDialog.Builder(mContext);
               builder.setTitleText(bean.getPolicy_name());
               builder.setOnDialogClickListener((dialogView, inputRate) -> {
                   // The bean is the one held in mData, so the next setPolicy sends the new value.
                   bean.setPolicy_value(inputRate);
                   mAdapter.notifyItemChanged(position);
               });
               builder.setMessage(bean.getType());
               EasyDialog dialog = builder.build();
               // Not cancelable, so the back key and taps outside do not dismiss it.
               dialog.setCancelable(false);
               dialog.show(getSupportFragmentManager());

           }
        });

    }
}
