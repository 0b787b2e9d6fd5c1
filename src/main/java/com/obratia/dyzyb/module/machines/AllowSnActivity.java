/*
 * Lets the user pick SN codes for one goods item and sends the picks back to the calling screen.
 * onCreate attaches the adapter to the shared datas list before initData posts a protobuf request.
 * The response is turned into AllowSnListBean rows: one per returned group, plus one more row for
 * the other list. Tapping a row opens a choice dialog and then a selection dialog for that row;
 * when that dialog closes, total is recomputed from every row's selected list and shown on the
 * button. The confirm button packs the selected codes and a per-row summary into the result
 * intent.
 */
package com.obratia.dyzyb.module.machines;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.AllowSnAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.dialog.RecycleViewDialog;
import com.obratia.dyzyb.dialog.ShowSelectDialog;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;

import java.util.ArrayList;
import java.util.List;

import kale.ui.view.dialog.EasyDialog;

public class AllowSnActivity extends BaseActivity {


    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_hua)
    Button btnHua;

    Unbinder unbinder;

    private AllowSnAdapter mAdapter;
    /**
     * Shared with the adapter and the dialogs. Rows are only appended here, in the response
     * callback, so a position captured by a click listener keeps pointing at the same row.
     */
    private List<AllowSnListBean> datas = new ArrayList<>();
    /**
     * Sum of selected SN entries across all rows. It is recomputed only when a selection dialog is
     * dismissed, and the confirm button refuses to continue while it is zero.
     */
    private int total;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allow_sn);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        tvTitle.setText("选择SN号");

        // The adapter must exist before initData, because the response callback appends to datas
        // and then calls mAdapter.notifyDataSetChanged.
        initRecyclerView();
        initData();
    }

    private void initData() {
        Mystock.showProductSNCode.Builder builder = Mystock.showProductSNCode.newBuilder();
        // goods_id is always sent; member_id is added only when the extra passes
        // ValidateUtils.isValidate.
        builder.setGoodsId(getIntent().getStringExtra("goods_id"));
        if (ValidateUtils.isValidate(getIntent().getStringExtra("member_id"))) {
            builder.setMemberId(getIntent().getStringExtra("member_id"));
        }
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/showProductSNCode", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                List<Mystock.showProductSNCode.array> arrayListList = Mystock.showProductSNCode.parseFrom(bytes).getArrayListList();
                List<Mystock.showProductSNCode.List> otherListList = Mystock.showProductSNCode.parseFrom(bytes).getOtherListList();

                Log.e("data", arrayListList.toString());
                Log.e("data", otherListList.toString());

                for (int i = 0; i < arrayListList.size(); i++) {
                    AllowSnListBean allowSnListBean = new AllowSnListBean();
                    // Each group's own list becomes one row; its entries are copied into SnMessage
                    // objects in the order received.
                    List<Mystock.showProductSNCode.List> list = arrayListList.get(i).getListList();
                    // A group with one entry shows that code alone; otherwise the first and last
                    // codes are joined with "--". For example, codes A01, A02, A03 give the label
                    // "A01--A03".
                    if (list.size() == 1) {
                        allowSnListBean.setShowSnNumber(list.get(0).getSnCode());
                    } else {
                        allowSnListBean.setShowSnNumber(list.get(0).getSnCode() + "--" + list.get(list.size() - 1).getSnCode());
                    }
                    // Total is the group size. The use count counts only entries whose is_transfer
                    // equals "0": flags 0, 1, 0 give a total of 3 and a use count of 2. Both are
                    // stored as strings.
                    allowSnListBean.setTotalSnNumber(String.valueOf(list.size()));
                    int useSn = 0;
                    for (int j = 0; j < list.size(); j++) {
                        AllowSnListBean.SnMessage snMessage = new AllowSnListBean.SnMessage();
                        snMessage.setId(list.get(j).getId());
                        snMessage.setSn_code(list.get(j).getSnCode());
                        snMessage.setIs_transfer(list.get(j).getIsTransfer());
                        if (list.get(j).getIsTransfer().equals("0")) {
                            useSn++;
                        }
                        allowSnListBean.getSnList().add(snMessage);
                    }

                    allowSnListBean.setUseSnNumber(String.valueOf(useSn));
                    datas.add(allowSnListBean);

                }

                // The extra row is added only when the other list passes isValidate. It gets a
                // fixed label instead of a code range and is appended after all group rows.
                if (ValidateUtils.isValidate(otherListList)) {
                    AllowSnListBean otherSnListBean = new AllowSnListBean();
                    otherSnListBean.setShowSnNumber("不连号机具");
                    otherSnListBean.setTotalSnNumber(String.valueOf(otherListList.size()));
                    int useSn = 0;

                    for (int j = 0; j < otherListList.size(); j++) {
                        AllowSnListBean.SnMessage snMessage = new AllowSnListBean.SnMessage();
                        snMessage.setId(otherListList.get(j).getId());
                        snMessage.setSn_code(otherListList.get(j).getSnCode());
                        snMessage.setIs_transfer(otherListList.get(j).getIsTransfer());

                        if (otherListList.get(j).getIsTransfer().equals("0")) {
                            useSn++;
                        }
                        otherSnListBean.getSnList().add(snMessage);
                    }
                    otherSnListBean.setUseSnNumber(String.valueOf(useSn));
                    datas.add(otherSnListBean);
                }
                // One full refresh after every row is appended, which replaces the empty view set
                // in initRecyclerView.
                mAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(int code, String err) {
                // On error, datas stays as it was and the list keeps showing whatever it held
                // before.
                showToast(err);
            }
        });

    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new AllowSnAdapter(mContext, datas));
        mAdapter.setEmptyView(R.layout.recycle_empty);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ShowSelectDialog.Builder builder = new ShowSelectDialog.Builder(mContext);
            // The type picked in the first dialog is passed on to RecycleViewDialog together with
            // the tapped row's bean.
            builder.setOnDialogClickListener((view1, type) -> {
                RecycleViewDialog.Builder builder1 = new RecycleViewDialog.Builder(mContext);
                builder1.setData(datas.get(position));
                builder1.setType(type);
                // When the selection dialog closes, only the tapped row is redrawn, but total is
                // rebuilt over all rows. For example, rows with 2 and 3 selected give total 5, and
                // the button label then shows that count.
                builder1.setOnDismissListener(dialog -> {
                    mAdapter.notifyItemChanged(position);
                    total = 0;
                    for (int i = 0; i < datas.size(); i++) {
                        total = total + datas.get(i).getSelectedSnList().size();
                    }
                    if (total == 0) {
                        btnHua.setText("确定");
                    } else {
                        btnHua.setText("确定(共选" + total + "台)");
                    }

                });
                EasyDialog recycleViewDialog = builder1.build();
                // Back and outside taps cannot close it, so it is left only through its own
                // controls, after which the dismiss listener above runs.
                recycleViewDialog.setCancelable(false);
                recycleViewDialog.show(getSupportFragmentManager());
            });
            EasyDialog showSelectDialog = builder.build();
            showSelectDialog.setCancelable(true);
            showSelectDialog.show(getSupportFragmentManager());

        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.back_iv, R.id.btn_hua})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.btn_hua:
                // Relies on total as last recomputed on dialog dismiss, not on a fresh count.
                if(total==0){
                    showToast("请先选择划拨SN");
                }else{
                    // sb collects every selected code, each followed by a comma. summary gets one
                    // block per row that has any selection: the row label, then the selected count
                    // over the row's total.
                    StringBuilder sb = new StringBuilder();
                    StringBuilder summary = new StringBuilder();

                    summary.append("\n");
                    for (int i = 0; i < datas.size(); i++) {
                        for (int j = 0; j < datas.get(i).getSelectedSnList().size(); j++) {
                            sb.append(datas.get(i).getSelectedSnList().get(j).getSn_code());
                            sb.append(",");
                        }
                        if (datas.get(i).getSelectedSnList().size() != 0) {
                            summary.append(datas.get(i).getShowSnNumber());
                            summary.append("\n");
                            summary.append("已选");
                            summary.append(datas.get(i).getSelectedSnList().size());
                            summary.append("台/共");
                            summary.append(datas.get(i).getTotalSnNumber());
                            summary.append("台");
                            summary.append("\n");

                        }
                    }


                    // Drops the trailing comma, so "A01,A02," becomes "A01,A02".
                    String snString = sb.substring(0, sb.length() - 1);
                    String summaryText = summary.toString();
                    Intent intent = new Intent();
                    Log.e("sn_up_code", snString);
                    Log.e("sn_code", summaryText);
                    // The caller receives three string extras (the summary text, the
                    // comma-separated codes and the count as a decimal string) under result code
                    // 400.
                    intent.putExtra("sn_code", summaryText);
                    intent.putExtra("sn_up_code", snString);
                    intent.putExtra("sn_number", String.valueOf(total));
                    setResult(400, intent);
                    finish();


                }

                break;
        }
    }
}
