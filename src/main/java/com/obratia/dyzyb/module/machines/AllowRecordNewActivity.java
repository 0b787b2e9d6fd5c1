/*
 * Loads tab titles and a description from title_list with type "25", builds one button per title
 * and clicks the first. That click loads page 1 of get_sn_transfer_list for the tab's state. Page
 * 1 replaces the adapter data and later pages append, and load-more works out the next page from
 * the row count. ButterKnife.bind has to run before initRecyclerView and init because both use the
 * bound views.
 */
package com.obratia.dyzyb.module.machines;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.AllowRecordAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Transfer records by tab: the tabs (title_list type "25") carry the state of get_sn_transfer_list;
 * pages of ten are appended on load-more and a row opens the transfer's web page.
 */
public class AllowRecordNewActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, which is why these fields are package-visible and
     * not private.
     */
    @BindView(R.id.lltBack)
    LinearLayout lltBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.lltLab)
    LinearLayout lltLab;

    /**
     * 1-based page; set to 1 on each tab click and recomputed on load-more.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * State sent to get_sn_transfer_list, taken from the clicked tab's tag; "" until a tab is
     * clicked.
     */
    private String load_type = "";
    private AllowRecordAdapter mAdapter;
    /**
     * The list handed to the adapter; the row click reads the transfer id from here by position.
     */
    private List<Mystock.get_sn_transfer_list.List> datas = new ArrayList<>();
    private List<Button> buttonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allow_record_new);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        // Lets a long description scroll inside the TextView instead of being cut off.
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        lltBack.setOnClickListener(v -> finish());
        initRecyclerView();
        init();
    }

    private void init() {
        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("25");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Mystock.title_list titleList = Mystock.title_list.parseFrom(data);
                StringBuilder stringBuilder = new StringBuilder();
                // Each description item's serial becomes one line of the message text.
                for (Mystock.goods goods : titleList.getListDesList()) {
                    stringBuilder.append(goods.getGoodsSerial()).append("\n");
                }
                tvMessage.setText(stringBuilder);
                for (Mystock.goods goods : titleList.getListTitleList()) {
                    View inflate = View.inflate(mContext, R.layout.item_zhandan, null);
                    Button button = inflate.findViewById(R.id.button);
                    // The tag carries the common id, which becomes load_type when the tab is
                    // clicked.
                    button.setTag(goods.getGoodsCommonid());
                    button.setText(goods.getGoodsSerial());
                    button.setOnClickListener(clickListener);
                    buttonList.add(button);
                    // Weight 1 gives every tab the same width at a height of 40dp.
                    inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mContext, 40), 1));
                    lltLab.addView(inflate);
                }
                // performClick runs clickListener, so the first tab loads at once; an empty title
                // list loads nothing.
                if (!buttonList.isEmpty()) {
                    buttonList.get(0).performClick();
                }
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    private void loadData() {
        Mystock.get_sn_transfer_list.Builder builder = Mystock.get_sn_transfer_list.newBuilder();
        builder.setState(load_type);
        // Captures the page at send time, so onOk knows whether to replace or append even if page
        // changes meanwhile.
        final int requested = page;
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/get_sn_transfer_list", builder.build().toByteArray(), page, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                List<Mystock.get_sn_transfer_list.List> listList = Mystock.get_sn_transfer_list.parseFrom(data).getListList();
                // Page 1 means a tab switch or the first load, so earlier rows are replaced. Later
                // pages append.
                if (requested == 1) {
                    mAdapter.setList(listList);
                } else {
                    mAdapter.addData(listList);
                }
                // For example, 4 rows ends load-more, while 10 rows leaves it open for the next
                // page.
                if (listList.size() < pagesize) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Code 200 here means no more rows; other codes only show the message, without
                // ending or failing load-more.
                if (code == 200) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    showToast(message);
                }
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the current user's member id from UserHelper.
        recyclerView.setAdapter(mAdapter = new AllowRecordAdapter(mContext, datas, UserHelper.getUser().getMember_id()));
        mAdapter.setEmptyView(R.layout.recycle_empty);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // For example, 30 rows gives page 30 / 10 + 1 = 4.
            page = mAdapter.getData().size() / pagesize + 1;
            loadData();
        });
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                WebViewActivity.startActivity(mContext, "dist/index.html#/details/transferApplication?transfer_id=" + datas.get(position).getTransferId()));
    }

    /**
     * Shared by every tab button: highlights the tapped one, takes its tag as the state, restarts
     * at page 1 and loads.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (Button button : buttonList) {
                button.setBackgroundResource(button == v ? R.mipmap.bg_4_82 : R.mipmap.bg_zd_hint);
            }
            load_type = v.getTag().toString();
            page = 1;
            loadData();
        }
    };
}
