/*
 * Lists transfer requests for one state in a paged RecyclerView. NewInstance stores a position in
 * the arguments, init reads it back, and loadData turns it into the state string sent with each
 * protobuf request. Every onResume clears the rows, resets page to 1 and loads again. The
 * adapter's load-more listener works out the next page from how many rows are held. Each response
 * appends its rows, then either ends load-more or marks it complete, depending on whether a full
 * page of 10 came back.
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

public class AllowApplyFragment extends BaseFragment {

    @BindView(R.id.fragment_recycleView)
    RecyclerView fragmentRecycleView;
    Unbinder unbinder;
    /**
     * Taken from the arguments; AllowApplyActivity passes 0 or 1. It chooses both the request
     * state and whether an empty view is set.
     */
    private int position;
    private AllowApplyAdapter mAdapter;
    /**
     * Page number passed to NetworkManager.post, counting from 1; onResume resets it and the
     * load-more listener recomputes it.
     */
    private int page = 1;
    private String type;
    /**
     * Rows handed to the adapter; item clicks read transfer ids from this list by position.
     */
    private List<Mystock.get_sn_transfer_list.List> datas = new ArrayList<>();
    /**
     * Used for the next-page arithmetic; onOk compares against the literal 10, so the two values
     * must stay equal.
     */
    private int pagesize = 10;

    public static AllowApplyFragment NewInstance(int pager) {
        Bundle args = new Bundle();
        args.putInt("position", pager);
        AllowApplyFragment fragment = new AllowApplyFragment();
        // Arguments are kept when the system recreates the fragment, and init reads position back
        // from them.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        unbinder = ButterKnife.bind(this, rootView);
        // getArguments() is non-null only for fragments made through NewInstance.
        position = getArguments().getInt("position");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview;
    }

    @Override
    protected void initView() {
        initRecycle();
    }

    /**
     * Posts this tab's state together with the current page. Rows arrive asynchronously and are
     * appended to what the adapter already holds; they never replace it.
     */
    public void loadData() {

        type = "0";
        // Maps positions 0 to 5 to the same digit as a string; any other position leaves type as
        // "0".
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
                // addData appends, so a fresh load depends on onResume having emptied the list
                // first.
                mAdapter.addData(lists);
                // Fewer than 10 rows means this was the last page. For example, 7 rows end
                // load-more with true, while exactly 10 rows mark the load complete so that
                // further scrolling can ask for the next page.
                if (lists.size() < 10) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code 200 arriving in onError is treated as no more data: load-more ends with
                // false, and no toast is shown.
                if (code == 200) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    showToast(msg);
                    // Any other error shows msg and marks the load as failed in the adapter's
                    // load-more module.
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });
    }

    private void initRecycle() {
        fragmentRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // getUser() must return a user here, because getMember_id is called on it directly.
        String member_id = UserHelper.getUser().getMember_id();
        mAdapter = new AllowApplyAdapter(mContext, datas, member_id);
        fragmentRecycleView.setAdapter(mAdapter);
        // Positions 0 to 4 get the shared empty layout and position 5 gets none; this activity
        // uses only 0 and 1.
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
            // Derives the next page from the rows held. For example, 20 rows / 10 + 1 gives page
            // 3, and because of integer division 25 rows also give 3.
            page = mAdapter.getData().size() / pagesize + 1;
            loadData();
        });
        // The lambda's position parameter shadows the field and holds the index of the clicked
        // row.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Opens the web detail page, appending the clicked row's transfer id to the hash
            // route.
            WebViewActivity.startActivity(mContext, "dist/index.html#/details/transferApplication?transfer_id=" + datas.get(position).getTransferId());
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds whichever binding was stored last; unbinding the same binding a second time
        // throws.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View superview = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by the base class; unbinder keeps only the most recent
        // of this bind and the one in init.
        unbinder = ButterKnife.bind(this, superview);
        return superview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset first, so that the request asks for page 1 and the appended rows start from an
        // empty list.
        page = 1;
        datas.clear();
        // Gives the emptied list to the adapter before loadData, so old rows are not left above
        // the new ones.
        mAdapter.setNewData(datas);
        loadData();
    }
}
