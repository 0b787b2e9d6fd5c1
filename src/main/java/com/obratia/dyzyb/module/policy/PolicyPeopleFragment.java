/*
 * Shows a list of members for the type index given at creation, grouped under letter headers, with
 * a side letter bar for jumping between groups. A member click opens a goods-selection dialog.
 * initView prepares the list and then posts a protobuf request. The reply is flattened into
 * dataList as a header row (type 1) followed by that group's member rows (type 0), and the group
 * letters go to sortList for the side bar. A member click posts a second request for that member's
 * goods and fills selectBeans for the dialog. If any item is selected when the dialog closes, the
 * share screen opens.
 */
package com.obratia.dyzyb.module.policy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.PolicyAdapter;
import com.obratia.dyzyb.adapter.PolicyPeopleBean;
import com.obratia.dyzyb.adapter.PolicySelectBean;
import com.obratia.dyzyb.base.BaseFragment;
import com.obratia.dyzyb.dialog.PolicyDialog;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.utils.ValidateUtils;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderItemDecoration;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderRecyclerView;
import com.obratia.dyzyb.view.pinnedheader.SideBar;

import java.util.ArrayList;
import java.util.List;

import kale.ui.view.dialog.EasyDialog;

/**
 * <pre>
 *     desc   : 人包政策
 * </pre>
 */
public class PolicyPeopleFragment extends BaseFragment implements PolicyAdapter.OnItemClickListener {

    Unbinder unbinder;
    /**
     * Type index read from the "position" argument and sent as the request's string type, so 2
     * becomes "2".
     */
    private int position;
    private PolicyAdapter adapter;
    @BindView(R.id.recycler_linear)
    PinnedHeaderRecyclerView recyclerLinear;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.tv_ti_shi)
    TextView tvTiShi;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Flat rows that back the adapter, headers and members in the order the server sends them. An
     * index here is therefore also an adapter position, which the side bar listener relies on.
     */
    private List<PolicyPeopleBean> dataList = new ArrayList<>();
    /**
     * Goods for the last clicked member. The list is reused across clicks, and both the dialog and
     * its dismiss listener read it.
     */
    private List<PolicySelectBean> selectBeans = new ArrayList<>();
    /**
     * Group letters in the order they arrive, passed to the side bar.
     */
    private List<String> sortList = new ArrayList<>();

    /**
     * Puts the index in the arguments so that init can read it back, including after the fragment
     * is recreated.
     */
    public static PolicyPeopleFragment NewInstance(int i) {
        Bundle args = new Bundle();
        args.putInt("position", i);
        PolicyPeopleFragment fragment = new PolicyPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        // Requires creation through NewInstance, because the position comes from the arguments
        // that NewInstance sets.
        position = getArguments().getInt("position");
    }

    @Override
    protected void initView() {
        initRecycle();
        initData();
    }

    /**
     * Sets up the layout manager, the side bar and the adapter but does not attach the adapter.
     * Attaching waits until the list reply has filled dataList.
     */
    private void initRecycle() {
        sidebar.setTextView(tvTiShi);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerLinear.setLayoutManager(layoutManager);

        // Scrolls to the first row whose name equals the touched letter. Header rows carry their
        // letter as the name, so with rows [A header, Ann, B header], touching B brings row 2 to
        // the top. If no row matches, nothing happens.
        sidebar.setOnTouchingLetterChangedListener(s -> {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getMember_name().equals(s)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        adapter = new PolicyAdapter(dataList, this);
    }

    private void initData() {
        AgentPolicy.agent_policys.Builder builder = AgentPolicy.agent_policys.newBuilder();
        builder.setType(String.valueOf(position));
        NetworkManager.INSTANCE.post("index.php/mobile/agent_policy/agent_policys", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                // The reply can arrive after the bound views were cleared in onDestroy. A null
                // list view means the screen is gone, so the reply is dropped.
                if (recyclerLinear == null) {
                    return;
                }
                AgentPolicy.agent_policys rsp = AgentPolicy.agent_policys.parseFrom(bytes);
                List<AgentPolicy.agent_policys.list_member_part> listPartList = rsp.getListPartList();
                // Each group adds one header row and then one row per member. Two groups with 2
                // and 1 members fill rows 0 to 4, with headers at 0 and 3.
                for (int i = 0; i < listPartList.size(); i++) {
                    PolicyPeopleBean policyPeopleBean = new PolicyPeopleBean();
                    policyPeopleBean.setMember_name(listPartList.get(i).getFirstCharter());
                    policyPeopleBean.setType(1);
                    dataList.add(policyPeopleBean);
                    sortList.add(listPartList.get(i).getFirstCharter());
                    for (int j = 0; j < listPartList.get(i).getMemberInfoList().size(); j++) {
                        PolicyPeopleBean memberBean = new PolicyPeopleBean();
                        memberBean.setType(0);
                        memberBean.setMember_name(listPartList.get(i).getMemberInfoList().get(j).getMemberName());
                        memberBean.setMember_id(listPartList.get(i).getMemberInfoList().get(j).getMemberId());
                        memberBean.setIs_new(listPartList.get(i).getMemberInfoList().get(j).getIsNew());
                        memberBean.setMember_mobile(listPartList.get(i).getMemberInfoList().get(j).getMemberMobile());
                        memberBean.setAdd_time(listPartList.get(i).getMemberInfoList().get(j).getMemberAddtime());
                        dataList.add(memberBean);
                    }
                }
                // The adapter is attached only after dataList is filled, and the pinned header
                // decoration is added at the same time.
                recyclerLinear.setAdapter(adapter);
                recyclerLinear.addItemDecoration(new PinnedHeaderItemDecoration());

                sidebar.setList(sortList);

                // Shows the list if any rows arrived and the empty view otherwise.
                if (ValidateUtils.isValidate(dataList)) {
                    recyclerLinear.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    recyclerLinear.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, which is what the null check in the list reply depends on.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the layout that the base class inflates.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View view, String member_id, String name, String phone, String time) {
        AgentPolicy.policy_goods.Builder builder = AgentPolicy.policy_goods.newBuilder();
        builder.setMemberId(member_id);
        NetworkManager.INSTANCE.post("index.php/mobile/agent_policy/policy_goods", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                // Cleared before refilling so that goods from a previously clicked member do not
                // appear in this dialog.
                selectBeans.clear();
                AgentPolicy.policy_goods rsp = AgentPolicy.policy_goods.parseFrom(bytes);
                List<AgentPolicy.policy_goods_info> goodsListList = rsp.getGoodsListList();
                for (int i = 0; i < goodsListList.size(); i++) {
                    PolicySelectBean selectBean = new PolicySelectBean();
                    selectBean.setItem(goodsListList.get(i));
                    selectBeans.add(selectBean);
                }

                PolicyDialog.Builder builder1 = new PolicyDialog.Builder(mContext);
                builder1.setData(selectBeans);

                builder1.setOnDismissListener(dialog -> {
                    // Only the first selected item matters, because the loop breaks once the share
                    // screen starts. The whole list is serialized, including unselected items.
                    // With no selection, nothing opens.
                    for (PolicySelectBean item : selectBeans) {
                        if (item.isSelect()) {
                            Intent intent = new Intent(mContext, PolicyShareActivity.class);
                            String s = GsonUtils.serializedToJson(selectBeans);
                            // The intent's action slot carries the JSON list and its type slot
                            // carries the member id, so the share screen must read them from
                            // there.
                            intent.setAction(s);
                            String name2 = member_id;
                            intent.setType(name2);
                            // Name and phone are joined with one space, so "Li" and "123" give "Li
                            // 123".
                            intent.putExtra("name", name + " " + phone);
                            intent.putExtra("time", time);
                            startActivity(intent);
                            break;
                        }
                    }
                });
                EasyDialog build = builder1.build();
                build.setCancelable(true);
                build.show(getFragmentManager());
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_policy_people;
    }

}
