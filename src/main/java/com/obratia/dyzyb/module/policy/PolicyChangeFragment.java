package com.obratia.dyzyb.module.policy;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseFragment;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.AgentPolicy;
import com.obratia.dyzyb.proto.PBPublicOuterClass;
import com.obratia.dyzyb.view.treeopen.FirstNode;
import com.obratia.dyzyb.view.treeopen.NodeSectionAdapter;
import com.obratia.dyzyb.view.treeopen.SecondNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists policy change requests. Each request can be approved or rejected, and after a successful
 * change the list is reloaded.
 */
public class PolicyChangeFragment extends BaseFragment {
    private int position;
    Unbinder unbinder;
    @BindView(R.id.fragment_recycleView)
    RecyclerView fragmentRecycleView;
    private NodeSectionAdapter adapter;

    /**
     * The position is kept in the arguments Bundle, so it survives the fragment being recreated.
     */
    public static PolicyChangeFragment NewInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        PolicyChangeFragment fragment = new PolicyChangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void init() {
        // Binds the fields again to rootView; this replaces the binder stored in onCreateView.
        unbinder = ButterKnife.bind(this, rootView);
        // Requires creation through NewInstance; without arguments getArguments() returns null.
        position = getArguments().getInt("position");
    }

    @Override
    protected void initView() {
        initRecycle();
        initData();
    }

    private void initRecycle() {
        adapter = new NodeSectionAdapter();
        fragmentRecycleView.setAdapter(adapter);
        fragmentRecycleView.setLayoutManager(new LinearLayoutManager(mContext));


        // Child clicks are delivered only for views with these ids.
        adapter.addChildClickViewIds(R.id.tv_tong_yi, R.id.tv_ju_jue, R.id.tv_dai);
        // This layout is shown while the adapter holds no items.
        adapter.setEmptyView(R.layout.recycle_empty);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            //同意
            if (view.getId() == R.id.tv_tong_yi) {
                // The cast assumes the clicked child belongs to a top-level FirstNode row.
                FirstNode firstNode = (FirstNode) adapter1.getData().get(position);
                String id = firstNode.getPolicyLog().getId();
                // The approve button sends examine type "2" and the reject button sends "3".
                changPolicy(id, "2");
            } else if (view.getId() == R.id.tv_ju_jue) {
                //拒绝
                FirstNode firstNode = (FirstNode) adapter1.getData().get(position);
                String id = firstNode.getPolicyLog().getId();
                changPolicy(id, "3");
            }
        });
    }

    /**
     * Two requests in sequence: first a form token is fetched for the action
     * "modify_partner_policy", then the change is sent with that token.
     */
    private void changPolicy(String id, String s) {
        PBPublicOuterClass.get_form_token.Builder builder = PBPublicOuterClass.get_form_token.newBuilder();
        builder.setAction("modify_partner_policy");
        NetworkManager.INSTANCE.post("index.php/mobile/index/get_form_token", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                Log.e("ljjtoken",PBPublicOuterClass.get_form_token.parseFrom(bytes).getFormToken());
                String formToken = PBPublicOuterClass.get_form_token.parseFrom(bytes).getFormToken();
                AgentPolicy.modify_partner_policy.Builder builder = AgentPolicy.modify_partner_policy.newBuilder();
                builder.setExamineType(s).setId(id);
                NetworkManager.INSTANCE.post("index.php/mobile/agent_policy/modify_partner_policy", builder.build().toByteArray(),
                        formToken,new OnRequestCallBack() {
                            @Override
                            public void onOk(byte[] bytes) {

                            }

                            @Override
                            public void onError(int code, String msg) {
                                // This callback treats code 200 as success. The list is cleared
                                // before reloading because initData appends with addData, and
                                // without the clear every row would appear twice.
                                if (code == 200) {
                                    adapter.setList(new ArrayList<>());
                                    initData();
                                } else {
                                    showToast(msg);
                                }

                            }
                        });
            }

            // If the token request fails, no change is sent and the message is shown.
            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Appends the fetched logs to the adapter. Callers must clear the list first to avoid
     * duplicate rows.
     */
    private void initData() {
        NetworkManager.INSTANCE.post("index.php/mobile/agent_policy/get_modify_policy_logs",
                new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                        AgentPolicy.get_modify_policy_logs rsp = AgentPolicy.get_modify_policy_logs.parseFrom(bytes);
                        Log.e("get_modify_policy_logs", rsp.toString());
                        List<FirstNode> nodeList = new ArrayList<>();
                        for (int i = 0; i < rsp.getModifyPolicyLogsCount(); i++) {
                            List<BaseNode> firstNodeList = new ArrayList<>();
                            // The pipe is escaped because split takes a regex. Each piece becomes
                            // a child row, e.g. "a|b|" gives two children, since trailing empty
                            // pieces are dropped, and "" gives one empty child.
                            String[] split = rsp.getModifyPolicyLogs(i).getDetailMsg().split("\\|");
                            for (int j = 0; j < split.length; j++) {
                                firstNodeList.add(new SecondNode(split[j]));
                            }
                            nodeList.add(new FirstNode(firstNodeList, rsp.getModifyPolicyLogs(i)));
                        }
                        adapter.addData(nodeList);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // An error with an empty message shows no toast.
                        if (!TextUtils.isEmpty(msg)) {
                            showToast(msg);
                        }
                    }
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview;
    }
}
