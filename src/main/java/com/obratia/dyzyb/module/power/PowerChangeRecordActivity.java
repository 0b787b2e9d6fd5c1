/*
 * Shows records from getAuthLog for the logged-in member, with one tab per type. initView posts a
 * type "10" title_list request; its reply sets the message line, inflates one tab button per title
 * entry into lltLab and loads the first tab. A tab click highlights that button, resets the rest
 * and calls init with the tab's tag, which posts getAuthLog and swaps in a new adapter with the
 * returned records. Tapping a record opens a web page with the type, member id and member name as
 * query values.
 */
package com.obratia.dyzyb.module.power;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.module.machines.ChuRuRecordFragment;
import com.obratia.dyzyb.module.power.powerAdapter.PowerChangeAdapter;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class PowerChangeRecordActivity extends BaseActivity{
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lltLab)
    LinearLayout lltLab;

    /**
     * Tab buttons in the order the title entries arrived; index 0 is the first tab, and the click
     * listener scans this list to restyle every tab.
     */
    List<Button> buttonList = new ArrayList<>();

    /**
     * Holds only the most recently inflated tab button; each loop pass overwrites it.
     */
    Button button;
    PowerChangeAdapter mAdapter;
    private List<ChuRuRecordFragment> fragmentList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        final Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("10");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list",builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                // A reply that does not parse as title_list makes parseFrom throw out of onOk, and
                // nothing after it runs.
                final Mystock.title_list temp_list=Mystock.title_list.parseFrom(data);
                List<Mystock.goods> des=temp_list.getListDesList();
                List<Mystock.goods> title=temp_list.getListTitleList();
                Log.e("ljjresult",temp_list.toString());

                for (int i = 0; i < title.size(); i++) {
                    Log.e("ljjCommonid",title.get(i).getGoodsCommonid());
                    Log.e("ljjSerial",title.get(i).getGoodsSerial());
                }


                // Only the first description entry is shown, so des must hold at least one entry
                // or get(0) throws.
                tvMessage.setText(des.get(0).getGoodsSerial());

                // One tab button per title entry; the tag holds the type sent to init()
                for (Mystock.goods list:title) {
                    // Inflated with no parent, so the row params are set explicitly before the
                    // view is added to lltLab.
                    View view =View.inflate(mContext,R.layout.item_zhandan,null);
                    button =view.findViewById(R.id.button);
                    button.setTag(list.getGoodsCommonid());
                    buttonList.add(button);
                    // Weight 1 makes the tabs share the row's width equally. The height comes from
                    // dp2px(mContext,40).
                    view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mContext,40),1));
                    button.setText(list.getGoodsSerial());
                    button.setOnClickListener(clickListener);
                    lltLab.addView(view);
                }
                // Needs at least one title entry. The first tab starts highlighted and its type is
                // loaded.
                buttonList.get(0).setBackgroundResource(R.mipmap.bg_4_82);
                init((String) buttonList.get(0).getTag());
            }
            @Override
            public void onError(int success, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Restyles every tab in one pass. For example, with three tabs and the second clicked, the
     * second gets bg_4_82 and init runs once with its tag, while the first and third get
     * bg_zd_hint.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (View view:buttonList) {

                // Compares by reference, because v is the same Button instance that was stored in
                // buttonList.
                if (view==v) {
                    v.setBackgroundResource(R.mipmap.bg_4_82);
                    init((String) v.getTag());
                } else {
                    view.setBackgroundResource(R.mipmap.bg_zd_hint);

                }
            }

        }
    };
    @OnClick({R.id.lltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lltBack:
                finish();
                break;
        }
    }
    /**
     * Loads records for one type; it is called for the first tab at startup and again on each tab
     * click.
     */
    public void init(String type)
    {
        final AgentPolicy.auth_log.Builder builder = AgentPolicy.auth_log.newBuilder();
        builder.setType(type);
        // The request is scoped to the logged-in member taken from UserHelper.
        builder.setMemberId(UserHelper.getUser().getMember_id());
        NetworkManager.INSTANCE.post("index.php/mobile/Agent_policy/getAuthLog",builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                AgentPolicy.auth_log temp_list=AgentPolicy.auth_log.parseFrom(data);
                List<AgentPolicy.policy_log> searches=temp_list.getAuthLogList();
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                // Each reply gets a fresh adapter, so the list shows only the records for this
                // call's type instead of adding them to the previous tab's records.
                recyclerView.setAdapter(mAdapter=new PowerChangeAdapter(mContext));
                mAdapter.addData(searches);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // type here is the argument of the init call that built this adapter,
                            // and the member fields come from the tapped record.
                            WebViewActivity.startActivity(mContext, "dist/index.html#/policy/ChangeOfAuthority?type=" + type + "&member_id=" + mAdapter.getItem(position).getMemberId()
                                + "&member_name=" + mAdapter.getItem(position).getMemberName());
                    }
                });
            }
            @Override
            public void onError(int success, String msg) {
                showToast(msg);
            }
        });
    }
}
