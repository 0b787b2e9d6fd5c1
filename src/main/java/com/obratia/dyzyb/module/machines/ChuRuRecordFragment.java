/*
 * Shows a paged list of allocation log rows for the id passed in the fragment's arguments.
 * NewInstance stores that id under "commonId". init binds the views, builds the RecyclerView and
 * its adapter, then requests the first page. loadData posts the id with the current page and fills
 * the adapter. The adapter's load-more listener recomputes the page from the rows already shown
 * before it requests again. Tapping a row opens a web page for that row's id.
 */
package com.obratia.dyzyb.module.machines;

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
import com.obratia.dyzyb.adapter.ChuRuAdapter;
import com.obratia.dyzyb.base.BaseFragment;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ChuRuRecordFragment extends BaseFragment {
    @BindView(R.id.fragment_recycleView)
    RecyclerView fragmentRecycleView;
    Unbinder unbinder;
    private String type;
    /**
     * Page to request next; it starts at 1, so the first load replaces the adapter's rows instead
     * of appending.
     */
    private int page = 1;
    /**
     * List handed to ChuRuAdapter at creation; the item click listener looks up the tapped row in
     * this list by position.
     */
    private List<Mystock.allocationLogList.List> datas = new ArrayList<>();
    /**
     * Rows per page: a reply shorter than this ends load-more, and the load-more listener divides
     * the shown row count by it to find the next page.
     */
    private int pagesize = 10;
    private ChuRuAdapter mAdapter;
    private String commonId;

    /**
     * The argument is stored under the key "commonId", which init reads back and passes to
     * loadData.
     */
    public static ChuRuRecordFragment NewInstance(String type) {
        Bundle args = new Bundle();
        args.putString("commonId", type);
        ChuRuRecordFragment chuRuRecordFragment = new ChuRuRecordFragment();
        chuRuRecordFragment.setArguments(args);
        return chuRuRecordFragment;
    }

    @Override
    protected void init() {

        unbinder = ButterKnife.bind(this, rootView);
        initRecycle();
        // initRecycle has already run, so mAdapter exists before loadData's reply writes into it;
        // the load-more listener reads commonId when it fires, after this assignment.
        commonId = getArguments().getString("commonId");
        loadData(commonId);

    }


    /**
     * Requests the page held in the page field. The load-more listener updates that field before
     * it calls this method; page 1 replaces the rows, later pages are appended.
     */
    public void loadData(String type) {
        Mystock.allocationLogList.Builder builder = Mystock.allocationLogList.newBuilder();
        builder.setType(type);
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/allocationLogList",
                builder.build().toByteArray(), page, new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                        Mystock.allocationLogList list = Mystock.allocationLogList.parseFrom(bytes);

                        // This local list shadows the datas field, so the size test below counts
                        // only the rows of the page just received.
                        List<Mystock.allocationLogList.List> datas = list.getListList();
                        if (page == 1) {
                            mAdapter.setList(datas);
                        } else {
                            mAdapter.addData(datas);
                        }
                        // A short page means no further rows: 7 rows with pagesize 10 ends
                        // loading, while a full page of 10 lets the next scroll request another
                        // page.
                        if (datas.size() < pagesize) {
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // A code of 200 arriving as an error ends load-more with false, where a
                        // short page passes true; in BaseQuickAdapter's load-more module that
                        // argument says whether the end footer is hidden. Any other code shows its
                        // message.
                        if (code == 200) {
                            mAdapter.getLoadMoreModule().loadMoreEnd(false);
                        } else {
                            showToast(errorMsg);
                        }
                    }
                });
    }

    private void initRecycle() {
        fragmentRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        fragmentRecycleView.setAdapter(mAdapter = new ChuRuAdapter(mContext, datas, UserHelper.getUser().getMember_id()));
        mAdapter.setEmptyView(R.layout.recycle_empty);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The next page follows from the rows already shown: 20 rows gives 20 / 10 + 1 = 3.
            page = mAdapter.getData().size() / pagesize + 1;
            loadData(commonId);
        });

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The URL's query carries the row's id and the tapped position.
            WebViewActivity.startActivity(mContext, "dist/index.html#/details/Implements_detail?id=" + datas.get(position).getId()+"&type="+position);
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view field set by the latest ButterKnife bind.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recycleview;
    }

    @Override
    protected void initView() {

    }
}
