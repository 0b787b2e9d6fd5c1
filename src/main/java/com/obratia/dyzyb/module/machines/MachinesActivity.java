/*
 * Shows a goods list for each title the server returns, with a row of buttons to switch between
 * titles. onCreate binds the views and sets up the list and listeners, then initView posts a
 * title_list request. Its reply fills a scrolling text of serials, builds one button per title
 * inside lltLab, and loads the first title's rows. Tapping a button highlights it and calls
 * loadData with the serial stored in its tag; loadData posts myMachineGcTypeList and replaces the
 * adapter's rows. Tapping an item's rrltJiJu view opens MachinesNextActivity with that item's
 * data, and tvChuRuKu opens ChuRuRecordActivity.
 */
package com.obratia.dyzyb.module.machines;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.MachinesAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MachinesActivity extends BaseActivity {


    @BindView(R.id.lltBack)
    LinearLayout lltBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tvChuRuKu)
    TextView tvChuRuKu;
    @BindView(R.id.lltLab)
    LinearLayout lltLab;

    private MachinesAdapter mAdapter;
    /**
     * Holds the last button inflated; it is reassigned for each title.
     */
    Button  button;
    /**
     * One button per title, in title order. The click listener walks this list to set the selected
     * and unselected backgrounds, and index 0 is highlighted once the buttons are built.
     */
    List<Button> buttonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machines);
        // Runs right after setContentView, so the @BindView fields are set before any listener or
        // adapter setup uses them.
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"),true);
        // Lets the serial list in tvMessage scroll when it is taller than the view.
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        tvChuRuKu.setText("\u51fa\u5165\u5e93\u8bb0\u5f55");

        // initRecyclerView runs before initView because initView's reply calls loadData, which
        // writes into mAdapter.
        initRecyclerView();
        initListener();
        initView();


    }

    private void initListener() {
        lltBack.setOnClickListener((v) -> {

            finish();
        });

        tvChuRuKu.setOnClickListener((v) -> {
            startActivity(ChuRuRecordActivity.class);
        });

    }


    private void initView() {
        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("1");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list",
                builder.build().toByteArray(),
                new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                        Mystock.title_list result = Mystock.title_list.parseFrom(bytes);

                        List<Mystock.goods> desList = result.getListDesList();
                        List<Mystock.goods> titleList = result.getListTitleList();
                        Log.e("ljjresult", result.toString());


                        for (int i = 0; i < titleList.size(); i++) {
                            Log.e("ljjCommonid", titleList.get(i).getGoodsCommonid());
                            Log.e("ljjSerial", titleList.get(i).getGoodsSerial());

                        }
                        if (!desList.isEmpty()) {
                            Log.e("ljjgoodsList", desList.get(0).getGoodsSerial());
                        }

                        // Each des serial is followed by a newline: serials A and B give "A\nB\n".
                        // An empty list leaves the text empty.
                        StringBuilder buffer = new StringBuilder();
                        for (int i = 0; i < desList.size(); i++) {
                            buffer.append(desList.get(i).getGoodsSerial()).append("\n");

                        }
                        tvMessage.setText(buffer.toString());

                        // The first title is loaded on start, and its button is highlighted below,
                        // so the first tab begins selected. An empty title list has nothing to load.
                        if (titleList.isEmpty()) {
                            return;
                        }
                        loadData(titleList.get(0).getGoodsSerial());

                        for (Mystock.goods bean : titleList) {
                            // Each title gets its own inflated item; its button holds the serial
                            // as both tag and text, and clickListener reads the tag back.
                            View view = View.inflate(MachinesActivity.this, R.layout.item_zhandan, null);
                            button=view.findViewById(R.id.button);
                            button.setTag(bean.getGoodsSerial());
                            buttonList.add(button);
                            // A weight of 1 spreads the buttons evenly across lltLab. The height
                            // comes from dp2px with 40.
                            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp2px(mContext, 40), 1));
                            button.setText(bean.getGoodsSerial());
                            button.setOnClickListener(clickListener);
                            lltLab.addView(view);
                        }
                        // Reached only when titleList is non-empty, so at least one button was
                        // just added; this marks the first title, which was loaded above.
                        buttonList.get(0).setBackgroundResource(R.mipmap.bg_4_82);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                        showToast(errorMsg);
                    }
                });

    }

    /**
     * Assigned when the activity is constructed, so it exists before the title reply attaches it
     * to the buttons. Only the tapped button gets the selected background and triggers a load.
     * Every other button is reset, so only the tapped one stays highlighted.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            for (Button bu : buttonList) {
                if (bu == v) {
                    bu.setBackgroundResource(R.mipmap.bg_4_82);
                    loadData((String) bu.getTag());
                } else {
                    bu.setBackgroundResource(R.mipmap.bg_zd_hint);
                }
            }
        }
    };

    /**
     * Posts the serial and, on reply, replaces the adapter's rows with goodsInfoList. Success and
     * error both hide the progress shown here and turn the empty view on, so the empty view can
     * appear only once a load has finished.
     */
    private void loadData(String goodsSerial) {
        showProgress();
        Mystock.myMachineGcTypeList.Builder builder = Mystock.myMachineGcTypeList.newBuilder();
        builder.setGoodsSerial(goodsSerial);
        NetworkManager.INSTANCE.post("index.php/mobile/mystock/myMachineGcTypeList",
                builder.build().toByteArray(),
                new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                        hideProgress();
                        Mystock.myMachineGcTypeList result = Mystock.myMachineGcTypeList.parseFrom(bytes);
                        Log.e("ljj", "onOk: " + result.toString());
                        result.getDesListList();
                        List<Mystock.myMachineGcTypeList.goodsInfo> goodsInfoList = result.getGoodsInfoListList();
                        mAdapter.setList(goodsInfoList);
                        mAdapter.notifyDataSetChanged();
                        mAdapter.setUseEmpty(true);
                    }


                    @Override
                    public void onError(int code, String errorMsg) {
                        hideProgress();
                        mAdapter.setUseEmpty(true);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new MachinesAdapter(mContext));
        mAdapter.setEmptyView(R.layout.recycle_empty);
        // The empty view stays off until a load finishes, so the list does not look empty while
        // the first request is pending.
        mAdapter.setUseEmpty(false);

        // Child clicks are delivered only for view ids registered here, so the listener below sees
        // only rrltJiJu.
        mAdapter.addChildClickViewIds(R.id.rrltJiJu);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rrltJiJu) {
                    // The goods common id travels in the Intent's type and "1" in its action;
                    // MachinesNextActivity reads them back as goods id and machine type.
                    Intent intent = new Intent(mContext, MachinesNextActivity.class);
                    // The title is a fixed escaped prefix followed by the item's goods name and
                    // serial.
                    intent.putExtra("title", "\u672a\u6fc0\u6d3b" + mAdapter.getData().get(position).getGoodsName() + mAdapter.getData().get(position).getGoodsSerial());
                    intent.setType(mAdapter.getData().get(position).getGoodsCommonid());
                    intent.setAction("1");
                    startActivity(intent);
                }
            }
        });


    }
}
