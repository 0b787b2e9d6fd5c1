/*
 * Lists the machine types a member holds and returns the chosen one's goods id and name with
 * result code 300. The title extra sets the mode: "选择回拨产品" uses AllocMachineBackAdapter and
 * "选择调拨产品" uses AllocMachineAdapter, and each mode has its own rule for which rows can be chosen.
 * initRecyclerView must run before initData, because the network response adds rows to whichever
 * adapter the title selected.
 */
package com.obratia.dyzyb.module.machines;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.AllocMachineAdapter;
import com.obratia.dyzyb.adapter.AllocMachineBackAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AllocMachineActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lltSearch)
    LinearLayout lltSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private AllocMachineAdapter mAdapter;
    private AllocMachineBackAdapter mBackAdapter;
    /**
     * Passed to the adapter while empty and later replaced by the response list; the click
     * handlers index this field, so positions refer to the latest response.
     */
    private List<Mystock.myMachineType.goodsInfo> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alloca_partner);
        ButterKnife.bind(this);
        lltSearch.setVisibility(View.GONE);

        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        backIv.setOnClickListener(v -> finish());
        // The title extra must be present, because initRecyclerView and the response handler call
        // equals on it.
        tvTitle.setText(getIntent().getStringExtra("title"));

        initRecyclerView();
        initData();
    }

    private void initData() {
        Mystock.myMachineType.Builder builder = Mystock.myMachineType.newBuilder();
        builder.setMemberId(getIntent().getStringExtra("member_id"));
        // The intent type is sent as the request's other field; AllowActivity sets it to "0".
        builder.setOther(getIntent().getType());
        NetworkManager.INSTANCE.post("index.php/mobile/mystock/myMachineType", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] results) throws InvalidProtocolBufferException {
                Mystock.myMachineType myMachineType = Mystock.myMachineType.parseFrom(results);
                datas = myMachineType.getGoodsInfoListList();
                // Uses the same title test as initRecyclerView, so the rows go to the adapter that
                // was created.
                if (getIntent().getStringExtra("title").equals("选择回拨产品")) {
                    mBackAdapter.addData(datas);
                } else {
                    mAdapter.addData(datas);
                }
            }

            @Override
            public void onError(int requestCode, String errMsg) {
                showToast(errMsg);
            }
        });

    }

    /**
     * A title that matches neither string creates no adapter.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (getIntent().getStringExtra("title").equals("选择回拨产品")) {
            mBackAdapter = new AllocMachineBackAdapter(mContext, datas);
            recyclerView.setAdapter(mBackAdapter);
            mBackAdapter.setEmptyView(R.layout.recycle_empty);

            mBackAdapter.setOnItemClickListener((adapter, view, position) -> {
                Mystock.myMachineType.goodsInfo goodsInfo = datas.get(position);
                // In the back mode, a row can be chosen only when both isPolicy and isStock are
                // "1"; other rows ignore taps.
                if (goodsInfo.getIsPolicy().equals("1") && goodsInfo.getIsStock().equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", goodsInfo.getGoodsCommonid());
                    intent.putExtra("goods_name", goodsInfo.getGoodsName());
                    // 300 is the result code AllowActivity treats as a product choice.
                    setResult(300, intent);
                    finish();
                }
            });
        }
        if (getIntent().getStringExtra("title").equals("选择调拨产品")) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter = new AllocMachineAdapter(mContext, datas);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setEmptyView(R.layout.recycle_empty);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                Mystock.myMachineType.goodsInfo goodsInfo = datas.get(position);
                // The transfer mode also requires isPolicyOther to be "1".
                if (goodsInfo.getIsPolicy().equals("1") && goodsInfo.getIsStock().equals("1") && goodsInfo.getIsPolicyOther().equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("goods_id", goodsInfo.getGoodsCommonid());
                    intent.putExtra("goods_name", goodsInfo.getGoodsName());
                    setResult(300, intent);
                    finish();
                }
            });
        }

    }
}
