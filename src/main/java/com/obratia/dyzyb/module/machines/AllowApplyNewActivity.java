/*
 * Shows a list of transfer records split into tabs: a first request fetches the tab titles and a
 * descriptive text, builds one button per title, then loads page 1 for the first tab. Tapping a
 * tab highlights it, stores its id in load_type, resets page and reloads; scrolling to the end
 * triggers the adapter's load-more module, which computes the next page from the rows already
 * shown and appends it. load_type and page are shared by both loaders and the tab handler, so they
 * must be set before loadData or loadMoreData runs. Tapping a row opens its detail page in a web
 * view.
 */
package com.obratia.dyzyb.module.machines;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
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

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.AllowApplyAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class AllowApplyNewActivity extends BaseActivity {

    @BindView(R.id.lltBack)
    LinearLayout lltBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.lltLab)
    LinearLayout lltLab;
    Button button;
    /**
     * Page number sent with each list request; reset to 1 on a tab change and recomputed before
     * each load-more.
     */
    private int page = 1;

    /**
     * Rows per page, used to derive the next page number; the loaders compare each response size
     * with the literal 10, the same value.
     */
    private int pagesize = 10;

    private AllowApplyAdapter mAdapter;
    private List<Mystock.get_sn_transfer_list.List> datas = new ArrayList<>();
    /**
     * Tab buttons in creation order; the first one is the default tab, and clickListener walks
     * this list to set backgrounds.
     */
    List<Button> buttonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allow_apply_new);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        // initRecyclerView comes before init, because init's response handler ends in loadData,
        // which uses mAdapter.
        initRecyclerView();
        initListener();
        init();
    }

    private void initListener() {
        lltBack.setOnClickListener(v -> finish());
    }

    private void init() {

        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("3");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Mystock.title_list titleList = Mystock.title_list.parseFrom(data);

                List<Mystock.goods> listDesList = titleList.getListDesList();
                List<Mystock.goods> listTitleList = titleList.getListTitleList();
                Log.e("ljjresult", titleList.toString());
                StringBuilder stringBuilder = new StringBuilder();
                // Every description item's serial becomes one line of the scrollable message text;
                // for example two items with serials A and B give "A\nB\n".
                for (int i = 0; i < listDesList.size(); i++) {
                    stringBuilder.append(listDesList.get(i).getGoodsSerial());
                    stringBuilder.append("\n");
                }

                tvMessage.setText(stringBuilder);
                Log.e("ljjtitlelist", stringBuilder.toString());


                for (Mystock.goods goods : listTitleList) {


                    View inflate = View.inflate(mContext, R.layout.item_zhandan, null);
                    button = inflate.findViewById(R.id.button);

                    // The tag carries the tab's common id, which the click handler reads back as
                    // the load state.
                    button.setTag(goods.getGoodsCommonid());
                    buttonList.add(button);
                    // Each tab gets weight 1 and a height from dp2px(mContext, 40).
                    inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mContext, 40), 1));
                    button.setText(goods.getGoodsSerial());

                    button.setOnClickListener(clickListener);
                    lltLab.addView(inflate);

                }
                // The first tab is highlighted and loaded at once, and load-more follows it. An
                // empty title list makes get(0) throw.
                buttonList.get(0).setBackgroundResource(R.mipmap.bg_4_82);
                load_type = listTitleList.get(0).getGoodsCommonid();
                loadData(load_type);

            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * State id of the tab currently shown, sent as the list request's state; it stays "0" until
     * the first title arrives.
     */
    String load_type = "0";

    /**
     * Replaces the adapter's rows with page `page` for the given state, showing a progress
     * indicator until either callback fires.
     */
    private void loadData(String state) {
        showProgress();

        Mystock.get_sn_transfer_list.Builder builder = Mystock.get_sn_transfer_list.newBuilder();
        builder.setState(state);

        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/get_sn_transfer_list", builder.build().toByteArray(), page, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                hideProgress();
                Mystock.get_sn_transfer_list transferList = Mystock.get_sn_transfer_list.parseFrom(data);
                List<Mystock.get_sn_transfer_list.List> listList = transferList.getListList();

                mAdapter.setList(listList);
                // Fewer than 10 rows means this is the last page, so load-more is ended; a full
                // page leaves it open for the next scroll.
                if (listList.size() < 10) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                hideProgress();
                // As in loadMoreData, code 200 ends load-more without a toast, and any other code
                // shows the server message; the adapter's rows are left unchanged in both cases.
                if (code == 200) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Appends the rows of page `page` for the given state; unlike loadData it shows no progress
     * dialog and reports other failures through loadMoreFail.
     */
    private void loadMoreData(final String state) {
        Mystock.get_sn_transfer_list.Builder builder = Mystock.get_sn_transfer_list.newBuilder();
        builder.setState(state);

        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/get_sn_transfer_list", builder.build().toByteArray(), page, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Mystock.get_sn_transfer_list transferList = Mystock.get_sn_transfer_list.parseFrom(data);
                List<Mystock.get_sn_transfer_list.List> listList = transferList.getListList();

                // Rows are appended, not replaced, so page must point past what is already shown.
                mAdapter.addData(listList);
                if (listList.size() < 10) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Code 200 means no further page.
                if (code == 200) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(false);
                } else {
                    showToast(message);
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new AllowApplyAdapter(mContext, datas, UserHelper.getUser().getMember_id()));
        mAdapter.setEmptyView(R.layout.recycle_empty);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {

            // Next page from rows already shown: 20 rows at 10 per page gives 20 / 10 + 1 = 3; 25
            // rows also gives 3, since the integer division truncates.
            page = mAdapter.getData().size() / pagesize + 1;

            loadMoreData(load_type);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked row's transfer id is put into the web page's query, so the detail page
            // opens for that record.
            WebViewActivity.startActivity(mContext, "dist/index.html#/details/transferApplication?transfer_id=" + ((Mystock.get_sn_transfer_list.List) adapter.getData().get(position)).getTransferId());
        });

    }

    /**
     * Walks all tab buttons: the tapped one gets the highlighted background, switches load_type to
     * its tag and reloads from page 1; every other one gets the plain background.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (Button button : buttonList) {
                if (button == v) {
                    button.setBackgroundResource(R.mipmap.bg_4_82);
                    load_type = button.getTag().toString();
                    Log.e("ljjload", load_type);
                    page = 1;
                    loadData(load_type);
                } else {
                    button.setBackgroundResource(R.mipmap.bg_zd_hint);
                }
            }

        }


    };
}
