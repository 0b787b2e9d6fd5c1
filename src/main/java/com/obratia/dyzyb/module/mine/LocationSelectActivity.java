/*
 * Lets the user pick a province, then a city, then a county from server-supplied lists, and
 * returns the three names to the caller. loadData posts areaId, which starts as "0", to the
 * area-list endpoint and replaces the shown list with the returned children. Each non-empty reply
 * increases page by one. An item click stores that level's choice, sets areaId to the clicked area
 * and loads the next level. On the third level it puts the names in the result intent with
 * RESULT_OK and finishes. dataList and mAdapter are filled together, so a click position indexes
 * dataList.
 */
package com.obratia.dyzyb.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Area;
import com.obratia.dyzyb.utils.ValidateUtils;
import com.obratia.dyzyb.view.easyadapter.BaseViewHolder;
import com.obratia.dyzyb.view.easyadapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectActivity extends BaseActivity {

    TextView titleTv;
    RecyclerView locationRv;

    /**
     * Parent id for the next request: "0" for the first list, then the id of the clicked item.
     */
    private String areaId = "0";
    /**
     * Incremented per non-empty reply and compared in the click switch; the initial 0 never
     * matches a case.
     */
    private int page = 0;
    /**
     * Mirrors the adapter's items so the click listener can map a position back to its Area.area.
     */
    private final List<Area.area> dataList = new ArrayList<>();
    private RecyclerArrayAdapter<Area.area> mAdapter;
    private String provinceId;


    /**
     * Names gathered level by level and sent back as the province and city extras.
     */
    private String province;
    private String city;
    private String county;
    private String cityID;
    private String countyID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_select);

        titleTv = findViewById(R.id.title_tv);
        locationRv = findViewById(R.id.location_rv);

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        titleTv.setText("地区");

        initRecycle();
        loadData();
    }

    private void loadData() {
        showProgress();

        Area.area_list.Builder builder = Area.area_list.newBuilder();
        builder.setAreaId(areaId);
        NetworkManager.INSTANCE.post("index.php/mobile/area/area_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] bytes) throws InvalidProtocolBufferException {
                hideProgress();
                if (titleTv == null) return;
                // If the returned list is empty, the increment is undone so the switch stays on
                // the current level. Example: page is 1 and the user clicks a province with no
                // cities. page goes to 2, then back to 1, and the province list stays on screen.
                page++;
                List<Area.area> areaListList = Area.area_list.parseFrom(bytes).getAreaListList();
                if (!ValidateUtils.isValidate(areaListList)) {
                    showToast("没有更多了");
                    page--;
                    return;
                }
                // Each level replaces the previous one rather than appending. Both lists are
                // cleared and refilled together so their positions stay aligned.
                dataList.clear();
                mAdapter.clear();
                dataList.addAll(areaListList);
                mAdapter.addAll(areaListList);

            }

            @Override
            public void onError(int code, String msg){
                hideProgress();
                showToast(msg);
            }
        });
    }

    private void initRecycle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        locationRv.setLayoutManager(layoutManager);

        locationRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        locationRv.setAdapter(mAdapter = new RecyclerArrayAdapter<Area.area>(mContext) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_location, parent, false));
            }

            class ViewHolder extends BaseViewHolder<Area.area> {
                TextView location;

                public ViewHolder(View itemView) {
                    super(itemView);
                    location = itemView.findViewById(R.id.tv_location);
                }

                @Override
                public void setData(Area.area data) {
                    location.setText(data.getAreaName());
                }
            }
        });


        // page is the number of loaded levels: 1 province, 2 city, 3 county
        mAdapter.setOnItemClickListener(position -> {
            Area.area area = dataList.get(position);
            // Set before the switch so that loadData asks for the children of the area just
            // clicked.
            areaId = area.getAreaId();
            // Example: the first reply makes page 1, and a click stores the province and loads its
            // cities. That reply makes page 2, and a click stores the city and loads counties.
            // That reply makes page 3, and a click returns the result.
            switch (page) {
                case 1:
                    province = area.getAreaName();
                    provinceId = area.getAreaId();
                    loadData();
                    break;
                case 2:
                    city = area.getAreaName();
                    cityID = area.getAreaId();
                    loadData();

                    break;

                // The county name comes straight from the clicked item and is not stored in a
                // field first.
                case 3:
                    Intent intent = new Intent();
                    intent.putExtra("province", province);
                    intent.putExtra("city", city);
                    intent.putExtra("county", area.getAreaName());
                    setResult(RESULT_OK, intent);
                    finish();

                    break;

            }
        });
    }
}
