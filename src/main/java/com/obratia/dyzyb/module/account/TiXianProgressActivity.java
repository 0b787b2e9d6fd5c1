/*
 * Lists withdrawal records per wallet. initTabs reads a JSON wallet list from the intent's type
 * string, adds one button per wallet and selects the first. selectWallet highlights its button,
 * resets paging and empties the adapter, and loadData then posts withdraw_list for that wallet and
 * page. onCreate runs initRecycle before initTabs because selectWallet already uses mAdapter.
 * Every reply is checked against the current walletType, so a late reply for a wallet no longer
 * selected is dropped.
 */
package com.obratia.dyzyb.module.account;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.TiXianProgressAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.Apis;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Recharge;
import com.obratia.dyzyb.proto.Withdraw;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal records. The wallets come as JSON in the intent type (AccountActivity's wallet list);
 * one button per wallet, and the selected wallet's withdrawals are listed page by page.
 */
public class TiXianProgressActivity extends BaseActivity {

    private LinearLayout lltLab;
    private RecyclerView recyclerView;
    private TiXianProgressAdapter mAdapter;
    /**
     * Buttons in wallet order; selectWallet compares against each one to set the backgrounds.
     */
    private List<View> buttonList = new ArrayList<>();
    /**
     * Wallet id from the tapped button's tag; null until the first selectWallet.
     */
    private String walletType;
    /**
     * 1-based page number sent with each request; reset to 1 on every wallet change.
     */
    private int page = 1;
    /**
     * Rows per full page; a reply with fewer rows is taken as the last page.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_xian_progress);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        lltLab = findViewById(R.id.lltLab);
        recyclerView = findViewById(R.id.recyclerView);
        ((TextView) findViewById(R.id.tvTitle)).setText("提现记录");
        findViewById(R.id.lltBack).setOnClickListener(view -> finish());
        initRecycle();
        initTabs();
    }

    private void initTabs() {
        // The wallet list travels as JSON in the intent's type field, not in an extra.
        List<Recharge.My_earnings.wallet_list> wallets = GsonUtils.deSerializedFromJson(getIntent().getType(),
                new TypeToken<List<Recharge.My_earnings.wallet_list>>() {
                }.getType());
        // When ValidateUtils rejects the list, no tabs are added and no request is sent, so the
        // list stays empty.
        if (!ValidateUtils.isValidate(wallets)) {
            return;
        }
        for (Recharge.My_earnings.wallet_list wallet : wallets) {
            View view = View.inflate(this, R.layout.item_zhandan, null);
            Button button = view.findViewById(R.id.button);
            // Weight 1 on each tab makes the wallets share the bar's width equally at a height of
            // 40dp.
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mContext, 40), 1.0f));
            button.setText(wallet.getWalletName());
            // The wallet id in the tag is read back by selectWallet and becomes walletType.
            button.setTag(wallet.getWalletId());
            button.setOnClickListener(this::selectWallet);
            buttonList.add(button);
            lltLab.addView(view);
        }
        // Selecting the first wallet at once loads its records without a tap.
        selectWallet(buttonList.get(0));
    }

    private void selectWallet(View v) {
        for (View view : buttonList) {
            // The tapped button gets bg_4_82 and every other button bg_zd_hint.
            view.setBackgroundResource(view == v ? R.mipmap.bg_4_82 : R.mipmap.bg_zd_hint);
        }
        walletType = v.getTag().toString();
        page = 1;
        // Emptied before loading because onOk only appends; without this the previous wallet's
        // rows would stay above the new ones.
        mAdapter.setList(new ArrayList<>());
        loadData();
    }

    private void loadData() {
        Withdraw.withdraw_list.Builder builder = Withdraw.withdraw_list.newBuilder();
        builder.setWalletType(walletType);
        // Captures the wallet this request is for; walletType may change before the reply arrives.
        String requestType = walletType;
        NetworkManager.INSTANCE.post(Apis.withdraw_list, builder.build().toByteArray(), page, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) throws InvalidProtocolBufferException {
                // A reply for a wallet that is no longer selected is ignored, so its rows never
                // mix into the current list.
                if (!requestType.equals(walletType)) {
                    return;
                }
                List<Withdraw.withdraw_detail> lists = Withdraw.withdraw_list.parseFrom(body).getListList();
                mAdapter.addData(lists);
                // For example, 7 rows ends load-more, while 10 rows leaves it able to fetch the
                // next page.
                if (lists.size() < pagesize) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Code 200 in onError means there is no more data, not a failure. Other codes mark
                // load-more as failed and show the message.
                if (code == 200) {
                    mAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                    showToast(msg);
                }
            }
        });
    }

    private void initRecycle() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TiXianProgressAdapter(mContext, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.recycle_empty);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // The next page is derived from the rows held, e.g. 20 rows gives 20 / 10 + 1 = 3. The
            // division is integer, so 15 rows gives page 2.
            page = mAdapter.getData().size() / pagesize + 1;
            loadData();
        });
    }
}
