/*
 * Shows one month of entries grouped under per-day header rows, with filter buttons built from a
 * Recharge.Tab passed as JSON in the launching Intent. Loading runs in two steps: initData posts
 * earnings_detail_statics for the month's per-day summaries and total into monthResult, and only
 * on success does loadFirstDayData post earnings_detail_list to fill dayResult. sortData merges
 * the two into list, which the adapter renders. Pull-down and load-more send the first or last
 * row's time with action "top" or "bottom" and add the reply before or after the loaded rows.
 * Changing the filter button or the month clears both result lists and reruns initData, while
 * picking a day replaces dayResult with that day's rows.
 */
package com.obratia.dyzyb.module.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.ZhangDanAdapter;
import com.obratia.dyzyb.adapter.ZhangDanBean;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.dialog.SelectDateDialog;
import com.obratia.dyzyb.dialog.SelectMonthDialog;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Recharge;
import com.obratia.dyzyb.utils.DateUtil;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;
import com.obratia.dyzyb.view.LoadMoreBottomView;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderItemDecoration;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderRecyclerView;
import com.obratia.dyzyb.web.ui.WebViewActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import kale.ui.view.dialog.EasyDialog;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class ZhangDanActivity extends BaseActivity implements ZhangDanAdapter.OnTimeClickListener{

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lltLab)
    LinearLayout lltLab;
    @BindView(R.id.tab_layout)
    VerticalTabLayout tabLayout;
    @BindView(R.id.recycler_linear)
    PinnedHeaderRecyclerView recyclerLinear;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_select_month)
    TextView tvSelectMonth;
    @BindView(R.id.tv_tong_ji)
    TextView tvTongJi;
    @BindView(R.id.tvHeJi)
    TextView tvHeJi;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Backing list of the adapter, which is constructed with this same instance, so sortData
     * clears and refills it in place instead of assigning a new list.
     */
    private List<ZhangDanBean> list = new ArrayList<>();
    /**
     * Loaded entry rows in display order; refresh reads the time of index 0 and load-more the time
     * of the last index as paging anchors.
     */
    List<Recharge.Earnings_detail_list.Earnings_detail_array_list> dayResult = new ArrayList<>();
    /**
     * Per-day summaries for countMonth; sortData takes its header rows from here, and the day
     * picker only requests days that appear here.
     */
    private List<Recharge.EarningsStatics> monthResult = new ArrayList<>();
    private ZhangDanAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private Button button;
    /**
     * Current filter, the tag of the selected button; sent as the type of every request.
     */
    private String type;
    /**
     * Month sent with every request; it starts in "yyyy-MM" form and after a month pick becomes
     * year + "-" + month exactly as the dialog reports them.
     */
    private String countMonth;
    /**
     * One button per tab item, in item order; index 0 is the default selection.
     */
    private List<View> buttonList = new ArrayList<>();
    private String walletType;
    private Recharge.Tab tab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_dan);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#39A4CA"));
        // initView must come before initData, because it sets type, walletType and countMonth,
        // which the first request reads.
        initView();
        initRefresh();
        initEvent();
        initData();

    }

    private void initRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(mContext);
        headerView.setArrowResource(R.mipmap.refresh_arrow);
        headerView.setBackgroundResource(R.color.backgroundColor);
        TextView tv = headerView.findViewById(R.id.tv);
        tv.setTextSize(14);
        mRefreshLayout.setHeaderView(headerView);
        LoadMoreBottomView loadMoreView = new LoadMoreBottomView(mContext);
        mRefreshLayout.setBottomView(loadMoreView);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                Recharge.Earnings_detail_list.Builder build = Recharge.Earnings_detail_list.newBuilder();
                // With no rows loaded there is no anchor time, so no request is sent and the
                // refresh just ends.
                if (ValidateUtils.isValidate(dayResult)) {
                    String time = dayResult.get(0).getTime();
                    // Pull-down asks for rows relative to the first loaded row's time.
                    build.setType(type)
                            .setWalletType(walletType)
                            .setAction("top")
                            .setTime(time)
                            .setSearchMonth(countMonth);
                    NetworkManager.INSTANCE.post("index.php/mobile/recharge/earnings_detail_list", build.build().toByteArray(), new OnRequestCallBack() {
                        @Override
                        public void onOk(byte[] response) throws InvalidProtocolBufferException {
                            Recharge.Earnings_detail_list detailList = Recharge.Earnings_detail_list.parseFrom(response);
                            List<Recharge.Earnings_detail_list.Earnings_detail_array_list> earningsDetailArrayListList = detailList.getEarningsDetailArrayListList();
                            // The reply is put in front of the old rows: old [A, B] with reply [X]
                            // becomes [X, A, B], and the new list then replaces dayResult.
                            List<Recharge.Earnings_detail_list.Earnings_detail_array_list> rows = new ArrayList<>(earningsDetailArrayListList);
                            rows.addAll(dayResult);
                            dayResult = rows;
                            sortData();
                            mRefreshLayout.finishRefreshing();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            hideProgress();
                            showToast(msg);
                            mRefreshLayout.finishRefreshing();
                        }
                    });
                } else {
                    mRefreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                Recharge.Earnings_detail_list.Builder build = Recharge.Earnings_detail_list.newBuilder();
                if (ValidateUtils.isValidate(dayResult)) {
                    // Load-more anchors on the last loaded row's time and sends action "bottom".
                    String time = dayResult.get(dayResult.size() - 1).getTime();
                    build.setType(type)
                            .setWalletType(walletType)
                            .setAction("bottom")
                            .setTime(time)
                            .setSearchMonth(countMonth);
                    NetworkManager.INSTANCE.post("index.php/mobile/recharge/earnings_detail_list", build.build().toByteArray(), new OnRequestCallBack() {
                        @Override
                        public void onOk(byte[] response) throws InvalidProtocolBufferException {
                            Recharge.Earnings_detail_list detailList = Recharge.Earnings_detail_list.parseFrom(response);
                            List<Recharge.Earnings_detail_list.Earnings_detail_array_list> earningsDetailArrayListList = detailList.getEarningsDetailArrayListList();
                            // Rows from the reply are appended after the existing ones before the
                            // list is rebuilt.
                            dayResult.addAll(earningsDetailArrayListList);
                            sortData();
                            mRefreshLayout.finishLoadmore();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            hideProgress();
                            showToast(msg);
                            mRefreshLayout.finishLoadmore();
                        }
                    });
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    private void initView() {
        // Each tab item becomes an inflated item_zhandan view whose button shows the item's title
        // and carries its type as a tag; the button field ends up holding the last button created.
        tab = GsonUtils.deSerializedFromJson(getIntent().getStringExtra("tab"), Recharge.Tab.class);
        walletType = tab.getWalletType();
        List<Recharge.Item> itemListList = tab.getItemListList();
        for (Recharge.Item item : itemListList) {
            View view = View.inflate(this, R.layout.item_zhandan, null);
            button = view.findViewById(R.id.button);
            buttonList.add(button);
            // Each label view fills the width, is 40dp high and gets layout weight 1.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mContext, 40), 1.0f);
            view.setLayoutParams(layoutParams);
            button.setText(item.getTitle());
            button.setTag(item.getType());
            button.setOnClickListener(clickListener);
            lltLab.addView(view);
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerLinear.setLayoutManager(layoutManager);
        // Time clicks in the adapter open this activity's day picker through onClick.
        mAdapter = new ZhangDanAdapter(list, this::onClick);
        recyclerLinear.setAdapter(mAdapter);
        recyclerLinear.addItemDecoration(new PinnedHeaderItemDecoration());
        // Requests use the "yyyy-MM" form, while the label shows a separate display form.
        countMonth = DateUtil.getYearMonth("yyyy-MM");
        tvSelectMonth.setText(DateUtil.getYearMonth("yyyy年MM月"));
        // The starting filter is the first button's tag, and the first button is shown as selected
        // to match.
        type = buttonList.get(0).getTag().toString();
        buttonList.get(0).setBackgroundResource(R.mipmap.bg_4_82);
        // A month pick clears both result lists before initData, because initData and
        // loadFirstDayData only append to them.
        tvSelectMonth.setOnClickListener(view -> {
            SelectMonthDialog.Builder builder = new SelectMonthDialog.Builder(mContext);
            builder.setOnDialogClickListener((dialogView, year, month) -> {
                tvSelectMonth.setText(year + "年" + month + "月");
                countMonth = year + "-" + month;
                dayResult.clear();
                monthResult.clear();
                initData();
            });
            EasyDialog build = builder.build();
            build.setCancelable(true);
            build.show(getSupportFragmentManager());
        });
        tvTongJi.setOnClickListener(view->{
            // The statistics page gets the current type and countMonth as query parameters.
            WebViewActivity.startActivity(mContext,"dist/index.html#/details/dataStatistics?wallet_type="+type+"&month="+countMonth);
        });
    }

    private void initEvent() {
        tvBack.setOnClickListener(view-> {
            finish();
        });
        recyclerLinear.setOnPinnedHeaderClickListener(position -> {
            // The pinned header's position in list. The date is read as year from characters
            // 0-3, month from 4-5, and day from the last two characters.
            Recharge.EarningsStatics earningsStatics = list.get(position).getTitle();
            // The day is the last two characters of ymdDate; with no view passed, onClick opens
            // the picker preset to that header's date.
            String day = earningsStatics.getYmdDate().substring(earningsStatics.getYmdDate().length() - 2);
            onClick(null, earningsStatics.getYmdDate().substring(0, 4), earningsStatics.getYmdDate().substring(4, 6), day);
        });
    }

    /**
     * Shows progress, then requests the month's summaries; on success the month total goes into
     * tvHeJi, the summaries are appended to monthResult and the day rows are requested next, so
     * headers exist before sortData runs. On error only a toast is shown, and list is left as it
     * was.
     */
    private void initData() {
        showProgress();
        Recharge.earnings_detail_statics.Builder builder1 = Recharge.earnings_detail_statics.newBuilder();
        builder1.setSearchMonth(countMonth).setType(type).setWalletType(walletType);
        Log.e("params","initData: "+countMonth+" "+type+" "+walletType);
        NetworkManager.INSTANCE.post("index.php/mobile/recharge/earnings_detail_statics", builder1.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] response) throws InvalidProtocolBufferException {
                hideProgress();
                Recharge.earnings_detail_statics earnings_detail_statics = Recharge.earnings_detail_statics.parseFrom(response);
                List<Recharge.EarningsStatics> earningsStaticsListList = earnings_detail_statics.getEarningsStaticsListList();
                tvHeJi.setText(earnings_detail_statics.getMonthAmount());
                monthResult.addAll(earningsStaticsListList);
                loadFirstDayData();
            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
                showToast(msg);
            }
        });
    }

    /**
     * Sends no action or time, so the reply is the starting page of the month's rows for the
     * current type. Errors still call sortData, so after a clear the empty view is shown instead
     * of stale rows.
     */
    private void loadFirstDayData() {
        Recharge.Earnings_detail_list.Builder build = Recharge.Earnings_detail_list.newBuilder();
        build.setType(type)
                .setWalletType(walletType)
                .setSearchMonth(countMonth);
        NetworkManager.INSTANCE.post("index.php/mobile/recharge/earnings_detail_list", build.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] response) throws InvalidProtocolBufferException {
                hideProgress();
                Recharge.Earnings_detail_list detailList = Recharge.Earnings_detail_list.parseFrom(response);
                List<Recharge.Earnings_detail_list.Earnings_detail_array_list> earningsDetailArrayListList = detailList.getEarningsDetailArrayListList();
                dayResult.addAll(earningsDetailArrayListList);
                sortData();
            }

            @Override
            public void onError(int code, String msg) {
                hideProgress();
                showToast(msg);
                sortData();
            }
        });
    }


    /**
     * Highlights the tapped button and resets every other one to the hint background, then takes
     * the tapped button's tag as the new type and reloads from empty lists.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            for (View view : buttonList) {
                if (view == v) {
                    v.setBackgroundResource(R.mipmap.bg_4_82);
                } else {
                    view.setBackgroundResource(R.mipmap.bg_zd_hint);
                }
            }
            type = v.getTag().toString();
            dayResult.clear();
            monthResult.clear();
            initData();
        }
    };

    // Rebuilds the adapter list: a header item (type 1) before each new day, then the day's entries (type 0)
    final void sortData() {
        list.clear();
        String timeYMD = "";
        for (int i = 0; i < dayResult.size(); i++) {
            // A header lookup happens only when a row's day, formatted by DateUtil.getStrTime,
            // differs from the previous row's. Rows on days D1, D1, D2 give [header D1, row, row,
            // header D2, row].
            if (!timeYMD.equals(DateUtil.getStrTime(dayResult.get(i).getTime()))) {
                timeYMD = DateUtil.getStrTime(dayResult.get(i).getTime());
                for (int j = 0; j < monthResult.size(); j++) {
                    // A header is added only if a summary's ymdDate equals that formatted day, so
                    // a day with no summary gets rows but no header.
                    if (timeYMD.equals(monthResult.get(j).getYmdDate())) {
                        ZhangDanBean listBean = new ZhangDanBean();
                        listBean.setTitle(monthResult.get(j));
                        listBean.setType(1);
                        list.add(listBean);
                        break;
                    }
                }
            }
            ZhangDanBean listBean = new ZhangDanBean();
            listBean.setType(0);
            listBean.setContent(dayResult.get(i));
            list.add(listBean);
        }
        // Switches between the list and the empty view depending on whether any item was built.
        if (ValidateUtils.isValidate(list)) {
            recyclerLinear.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerLinear.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        // The whole list was rebuilt, so the adapter is told to refresh everything.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the day picker preset to the given year, month and day. A picked day is requested only
     * if some summary's ymdDate ends in the same two characters, and its rows then replace
     * dayResult while monthResult stays, so headers still match. Otherwise a toast is shown and
     * the picker stays open.
     */
    @Override
    public void onClick(View v, String str, String month, String day) {
        SelectDateDialog.Builder builder = new SelectDateDialog.Builder(mContext);
        builder.setOnDialogClickListener((dialogView, selectDialog, day1) -> {
            boolean isExits = false;
            for (int i = 0; i < monthResult.size(); i++) {
                // day1 must be in the same two-character form as the end of ymdDate to match.
                if (monthResult.get(i).getYmdDate().substring(monthResult.get(i).getYmdDate().length() - 2).equals(day1)) {
                    isExits = true;
                    break;
                }
            }
            if (isExits) {
                Recharge.Earnings_detail_list.Builder builder1 = Recharge.Earnings_detail_list.newBuilder();
                builder1.setType(type)
                        .setWalletType(walletType)
                        .setSearchDay(countMonth + "-" + day1)
                        .setSearchMonth(countMonth);
                NetworkManager.INSTANCE.post("index.php/mobile/recharge/earnings_detail_list", builder1.build().toByteArray(), new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] response) throws InvalidProtocolBufferException {
                        dayResult.clear();
                        Recharge.Earnings_detail_list detailList = Recharge.Earnings_detail_list.parseFrom(response);
                        List<Recharge.Earnings_detail_list.Earnings_detail_array_list> earningsDetailArrayListList = detailList.getEarningsDetailArrayListList();
                        dayResult.addAll(earningsDetailArrayListList);
                        sortData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        hideProgress();
                        showToast(msg);
                    }
                });
                // The picker closes as soon as the request is posted, without waiting for the
                // reply.
                selectDialog.dismiss();
            } else {
                showToast("当前选择天数没有数据");
            }
        });
        builder.setSelectTime(str, month, day);
        EasyDialog build = builder.build();
        build.setCancelable(true);
        build.show(getSupportFragmentManager());
    }

    // Despite the name, converts a dp value to pixels using the screen density
    public static int dp2px(Context context, float dpValue) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // 160 dpi is the baseline: 40 dp at densityDpi 480 gives 40 * 480 / 160 = 120 px, rounded
        // to the nearest int.
        return Math.round(dpValue * dm.densityDpi / 160f);
    }
}
