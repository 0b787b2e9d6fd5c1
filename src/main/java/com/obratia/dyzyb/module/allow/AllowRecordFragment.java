/*
 * Lists decided transfer records for one state in a paged RecyclerView, using AllowApplyAdapter
 * and the same request path as AllowApplyFragment. NewInstance stores a position, init reads it,
 * and initView sets up the list and then loads page 1. Later pages come from the adapter's
 * load-more listener, which works out the page number from the row count and calls loadData again.
 * Each response appends its rows, and a page shorter than 10 ends load-more.
 */
package com.obratia.dyzyb.module.allow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.AllowApplyAdapter;
import com.obratia.dyzyb.base.BaseFragment;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class AllowRecordFragment extends BaseFragment {

    @BindView(R.id.fragment_recycleView)
    RecyclerView fragmentRecycleView;
    Unbinder unbinder;
    /**
     * AllowRecordActivity passes 2 to 5; the value chooses the request state and whether an empty
     * view is set.
     */
    private int position;
    private AllowApplyAdapter mAdapter;
    /**
     * Starts at 1 for the load in initView; after that the load-more listener recomputes it.
     */
    private int page = 1;
    private String type;
    private List<Mystock.get_sn_transfer_list.List> datas = new ArrayList<>();
    /**
     * Must stay equal to the literal 10 checked in onOk.
     */
    private int pagesize = 10;

    public static AllowRecordFragment NewInstance(int pager) {
        Bundle args = new Bundle();
        args.putInt("position", pager);
        AllowRecordFragment fragment = new AllowRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments() is non-null only when the fragment came from NewInstance.
        position = getArguments().getInt("position");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview;
    }

    @Override
    protected void initView() {
        initRecycle();
        // Runs after initRecycle, because onOk writes to mAdapter, which must already exist.
        loadData();
    }

    public void loadData() {

        type = "0";
        // Positions 0 to 5 become the same digit as a string; any other position keeps "0".
        switch (position) {
            case 0:
                type = "0";
                break;
            case 1:
                type = "1";
                break;
            case 2:
                type = "2";
                break;
            case 3:
                type = "3";
                break;
            case 4:
                type = "4";
                break;
            case 5:
                type = "5";
                break;
        }
        Mystock.get_sn_transfer_list.Builder builder = Mystock.get_sn_transfer_list.newBuilder();
        builder.setState(type);
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/get_sn_transfer_list", builder.build().toByteArray(), page, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) throws InvalidProtocolBufferException {
                List<Mystock.get_sn_transfer_list.List> lists = Mystock.get_sn_transfer_list.parseFrom(body).getListList();
                // Appends to the adapter's rows instead of replacing them.
                mAdapter.addData(lists);
                // For example, 6 rows end load-more with true, while a full 10 mark it complete so
                // that the next page can be requested.
                if (lists.size() < 10) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code 200 arriving in onError means no more data, so load-more ends with false.
                if (code == 200) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    // Other errors only show a toast; the load-more state is not changed here.
                    showToast(msg);
                }
            }
        });
    }

    private void initRecycle() {
        fragmentRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // getUser() must return a user, because getMember_id is called on it directly.
        String member_id = UserHelper.getUser().getMember_id();
        mAdapter = new AllowApplyAdapter(mContext, datas, member_id);
        fragmentRecycleView.setAdapter(mAdapter);
        // Positions 2 to 4 get recycle_empty; position 5, the last tab, gets no empty view.
        switch (position) {
            case 0:
                mAdapter.setEmptyView(R.layout.recycle_empty);
                break;
            case 1:
                mAdapter.setEmptyView(R.layout.recycle_empty);
                break;
            case 2:
                mAdapter.setEmptyView(R.layout.recycle_empty);
                break;
            case 3:
                mAdapter.setEmptyView(R.layout.recycle_empty);
                break;
            case 4:
                mAdapter.setEmptyView(R.layout.recycle_empty);
                break;
            case 5:
                break;
        }
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // For example, 30 rows / 10 + 1 asks for page 4.
            page = mAdapter.getData().size() / pagesize + 1;
            loadData();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Uses the lambda's position, which is the clicked row's index, to read that row's
            // transfer id from datas.
            WebViewActivity.startActivity(mContext, "dist/index.html#/details/transferApplication?transfer_id=" + datas.get(position).getTransferId());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the binding stored last; repeating the call on the same binding throws.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superview = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder keeps whichever bind ran last, this one or the one in init.
        unbinder = ButterKnife.bind(this, superview);
        return superview;
    }
}
