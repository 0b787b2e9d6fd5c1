/*
 * Shows the user's wallets and explanatory notes, fetched from the my_earnings endpoint as a
 * protobuf reply. onCreate binds views, sets up the list and its click handlers, then issues the
 * request. The reply fills the adapter, the scrollable message text and tabList. Tapping a wallet
 * whose isJump value is "1" opens the withdrawal screen with that wallet's id, name and amount.
 * Tapping an item's bill view opens the bill screen with the matching tab. The hidden title action
 * opens the withdrawal progress screen with all wallets serialized.
 */
package com.obratia.dyzyb.module.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.AccountAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Recharge;
import com.obratia.dyzyb.utils.GsonUtils;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    /**
     * Replaced by the parsed wallet list on each response; item clicks index into it, so it must
     * stay aligned with the adapter's rows.
     */
    private List<Recharge.My_earnings.wallet_list> lists = new ArrayList<>();
    /**
     * Null until the first response arrives; the bill click handler iterates over it.
     */
    private List<Recharge.Tab> tabList;
    private AccountAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_new);
        ButterKnife.bind(this);

        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"),true);

        tvTitleRight.setText("提现记录");
        tvTitleRight.setVisibility(View.GONE);

        tvMessage.setMovementMethod(new ScrollingMovementMethod());

        // The adapter is created here, before loadData, because the response callback calls
        // mAdapter.addData.
        initRecyclerView();
        initListener();
        loadData();
    }

    private void initListener() {
        //提现记录
        tvTitleRight.setOnClickListener(view -> {
                Intent intent = new Intent(this, TiXianProgressActivity.class);
                // The JSON of every wallet shown in the adapter travels in the intent's type field
                // rather than in an extra.
                intent.setType(GsonUtils.serializedToJson(mAdapter.getData()));
                startActivity(intent);
        });

    }

    private void loadData() {
        NetworkManager.INSTANCE.post("index.php/mobile/recharge/my_earnings", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                Recharge.My_earnings earnings = Recharge.My_earnings.parseFrom(bytes);
                lists = earnings.getWalletArrayList();
                List<Recharge.My_earnings.Describe> desListList = earnings.getDesListList();

                StringBuilder str = new StringBuilder();
                // Each description is followed by a newline; for example, entries "a" and "b"
                // produce "a\nb\n".
                for (int i = 0; i < desListList.size(); i++) {
                    str.append(desListList.get(i).getDes()).append("\n");
                }

                tvMessage.setText(str.toString());
                tabList = earnings.getTabListList();
                // addData appends, so another response would add its rows after the existing ones.
                mAdapter.addData(lists);
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new AccountAdapter(mContext);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (lists.get(position).getIsJump().equals("1")) {
                    Intent intent = new Intent(AccountActivity.this, TiXianActivity.class);
                    intent.setType(mAdapter.getItem(position).getWalletId());
                    // Sends the available amount as "yu_er" when isValidate accepts it, and falls
                    // back to the balance otherwise.
                    if (ValidateUtils.isValidate(mAdapter.getItem(position).getAvailable())) {
                        intent.putExtra("yu_er", mAdapter.getItem(position).getAvailable());
                    } else {
                        intent.putExtra("yu_er", mAdapter.getItem(position).getBalance());
                    }
                    intent.setAction(mAdapter.getItem(position).getWalletName());
                    startActivity(intent);
                }
            }
        });

        mAdapter.addChildClickViewIds(R.id.tv_zhan);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_zhan) {//账单
                    Intent intent = new Intent(mContext, ZhangDanActivity.class);
                    // Uses the first tab whose wallet type equals this row's wallet id; if none
                    // matches, the bill screen starts without a "tab" extra.
                    for (Recharge.Tab tab : tabList) {
                        if (tab.getWalletType().equals(mAdapter.getData().get(position).getWalletId())) {
                            intent.putExtra("tab", GsonUtils.serializedToJson(tab));
                            break;
                        }
                    }
                    intent.setType(mAdapter.getData().get(position).getWalletName());
                   startActivity(intent);
                }
            }
        });
    }
    @OnClick({R.id.lltBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.lltBack) {
            finish();
        }
    }
}
