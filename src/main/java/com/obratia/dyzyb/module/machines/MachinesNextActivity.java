/*
 * Shows tools as collapsible groups whose headers stay pinned at the top of the list. The caller
 * passes the goods id as the Intent type, the machine type as its action, and the title as an
 * extra. onCreate binds the views, sets the title and layout, and registers the header and back
 * handlers; initData then posts the request. obtainDataList turns the reply into groups, arrayList
 * groups first and otherList groups after, and these go to a new PatrolGroupAdapter. The list or
 * the empty view is then shown, depending on the result.
 */
package com.obratia.dyzyb.module.machines;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderItemDecoration;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderRecyclerView;
import com.obratia.dyzyb.view.recyclerexpand.PatrolGroupAdapter;
import com.obratia.dyzyb.view.recyclerexpand.TitlePatrolItem;
import com.obratia.dyzyb.view.recyclerexpand.expand.ExpandGroupItemEntity;

import java.util.ArrayList;
import java.util.List;

public class MachinesNextActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_order_list)
    PinnedHeaderRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    private PatrolGroupAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Groups built from the reply; each pairs a header item with its serial rows.
     */
    private List<ExpandGroupItemEntity<TitlePatrolItem, Mystock.myMachineToolsList.List>> expandGroupItemEntities;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machines_next);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        initView();
        initEvent();
        initData();


    }


    private void initView() {
        tvTitle.setText(getIntent().getStringExtra("title"));
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        PinnedHeaderItemDecoration mDecoration = new PinnedHeaderItemDecoration();
        mRecyclerView.addItemDecoration(mDecoration);
    }

    private void initEvent() {
        // Tapping a pinned header toggles its group and scrolls it to the top
        mRecyclerView.setOnPinnedHeaderClickListener(position -> {
            mAdapter.switchExpand(position);
            mLayoutManager.scrollToPositionWithOffset(position, 0);
        });

        backIv.setOnClickListener(v -> finish());
    }

    private void initData() {
        Mystock.myMachineToolsList.Builder builder = Mystock.myMachineToolsList.newBuilder();
        // setMachineType returns the builder, so both fields are set on the same request.
        builder.setMachineType(getIntent().getAction()).setGoodsId(getIntent().getType());
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/myMachineToolsList",
                builder.build().toByteArray(),
                new OnRequestCallBack() {
                    @Override
                    public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                        Mystock.myMachineToolsList result = Mystock.myMachineToolsList.parseFrom(bytes);
                        // A new adapter is created for the reply and attached only after its data
                        // is set, so it never shows part of the group set.
                        mAdapter = new PatrolGroupAdapter();
                        expandGroupItemEntities = obtainDataList(result.getArrayListList());
                        // obtainDataList returns a new ArrayList, so the other-list groups can be
                        // appended; they follow the array-list groups in display order.
                        expandGroupItemEntities.addAll(obtainDataList(result.getOtherListList()));

                        mAdapter.setData(expandGroupItemEntities);
                        mRecyclerView.setAdapter(mAdapter);


                        // ValidateUtils.isValidate decides whether the combined groups are shown
                        // or the empty view is shown instead.
                        if (ValidateUtils.isValidate(expandGroupItemEntities)) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    public void onError(int code, String errorMsg) {

                        // On error the list is hidden and the empty view is shown in its place.
                        hideProgress();
                        mRecyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * Turns each Lists entry into one collapsed group. getNum becomes the header's machines
     * number, getTittle its sn number, and every snList entry, in order, becomes a child. Example:
     * two entries holding 3 and 0 serials give two groups with 3 and 0 children; an empty input
     * gives an empty list.
     */
    private List<ExpandGroupItemEntity<TitlePatrolItem, Mystock.myMachineToolsList.List>> obtainDataList(List<Mystock.myMachineToolsList.Lists> patrol) {

        List<ExpandGroupItemEntity<TitlePatrolItem, Mystock.myMachineToolsList.List>> list = new ArrayList<>();
        ExpandGroupItemEntity<TitlePatrolItem, Mystock.myMachineToolsList.List> expandGroupItemEntity;
        for (int i = 0; i < patrol.size(); i++) {
            expandGroupItemEntity = new ExpandGroupItemEntity<>();
            // Groups start collapsed and are opened through switchExpand when their pinned header
            // is tapped.
            expandGroupItemEntity.setExpand(false);
            TitlePatrolItem titleItem = new TitlePatrolItem();

            titleItem.setMachines_number(patrol.get(i).getNum());
            titleItem.setSn_number(patrol.get(i).getTittle());
            expandGroupItemEntity.setParent(titleItem);
            List<Mystock.myMachineToolsList.List> patrolItems = new ArrayList<>();
            for (int j = 0; j < patrol.get(i).getSnListCount(); j++) {
                patrolItems.add(patrol.get(i).getSnList(j));

            }
            expandGroupItemEntity.setChildList(patrolItems);
            list.add(expandGroupItemEntity);
        }
        return list;
    }

}
