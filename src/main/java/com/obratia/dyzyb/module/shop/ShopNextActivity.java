/*
 * Lists the merchants of one goods item under letter headers, one letter section at a time.
 * initData posts the goods id taken from the intent type and writes the description names into the
 * scrolling text. It flattens the reply into dataList: for each part, a header ShopBean (type 1,
 * title set to the part's letter), then one type 0 bean per entry. sortList keeps the letters in
 * the same order, and one button per letter goes into lltLab. Selecting a letter takes the slice
 * of dataList from that letter's header up to the next header, stores it in lastList and rebuilds
 * the adapter; item clicks index into lastList to open a web page.
 */
package com.obratia.dyzyb.module.shop;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.ShopBean;
import com.obratia.dyzyb.adapter.ShopLinearAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderItemDecoration;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderRecyclerView;
import com.obratia.dyzyb.view.pinnedheader.SideBar;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopNextActivity extends BaseActivity implements ShopLinearAdapter.OnItemClickListener {

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.lltBack)
    LinearLayout lltBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycler_linear)
    PinnedHeaderRecyclerView recyclerLinear;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.lltLab)
    LinearLayout lltLab;
    /**
     * Flat list of headers and entries; only headers get a title here, which is how the slice
     * searches find section bounds.
     */
    private List<ShopBean> dataList = new ArrayList<>();
    /**
     * One letter per part, in reply order; index i matches buttonList index i.
     */
    private List<String> sortList = new ArrayList<>();
    ShopLinearAdapter adapter;
    private LinearLayoutManager layoutManager;
    Button button;
    List<Button> buttonList = new ArrayList<>();
    /**
     * A subList view over dataList holding the section on screen; adapter positions index into it.
     */
    List<ShopBean> lastList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_next);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#FFFFFF"), true);
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        tvTitle.setText(getIntent().getStringExtra("title") + " 商户");
        lltBack.setOnClickListener(view -> finish());
        initData();

    }

    private void initData() {
        Mystock.merchant_list.Builder builder = Mystock.merchant_list.newBuilder();
        // The goods id comes from the intent type that ShopActivity set.
        builder.setGoodsId(getIntent().getType());
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/get_merchant_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Mystock.merchant_list merchant = Mystock.merchant_list.parseFrom(data);
                Log.e("result", merchant.toString());
                List<Mystock.list_basis> listDes = merchant.getListDesList();
                List<Mystock.list_part> listPar = merchant.getListPartList();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < listDes.size(); i++) {
                    builder.append(listDes.get(i).getName());
                    builder.append("\n");
                }
                tvMessage.setText(builder.toString());
                // Example: parts A (entries a1, a2) and B (b1) give dataList [A, a1, a2, B, b1]
                // and sortList [A, B].
                for (int i = 0; i < listPar.size(); i++) {
                    ShopBean shopBean = new ShopBean();
                    shopBean.setTitle(listPar.get(i).getFirstCharter());
                    shopBean.setType(1);
                    dataList.add(shopBean);
                    sortList.add(listPar.get(i).getFirstCharter());

                    for (int j = 0; j < listPar.get(i).getLisBasisList().size(); j++) {
                        ShopBean shop = new ShopBean();
                        shop.setContent(listPar.get(i).getLisBasis(j));
                        shop.setType(0);
                        dataList.add(shop);

                    }
                }
                //字母索引按钮初始化
                for (String sort : sortList) {
                    View letterView = View.inflate(ShopNextActivity.this, R.layout.item_partner, null);
                    button = letterView.findViewById(R.id.button);
                    buttonList.add(button);
                    letterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mContext, 20), 1));
                    button.setText(sort);
                    button.setOnClickListener(clickListener);
                    lltLab.addView(letterView);
                }
                // no merchant groups: nothing to show
                if (sortList.isEmpty()) {
                    return;
                }
                // The first letter starts selected.
                buttonList.get(0).setBackgroundResource(R.mipmap.sider_choose);
                // The first section ends at the second letter's header, or at the list end when
                // there is one letter; in the example end becomes 3, so the slice is [A, a1, a2].
                int end = 0;
                if (sortList.size() == 1) {
                    end = dataList.size();
                } else {
                    int index = -1;
                    for (ShopBean bean : dataList) {
                        index++;
                        if (bean.getTitle() != null && bean.getTitle().equals(sortList.get(1))) {
                            end = index;
                        }
                        Log.e("ljj",""+end);
                    }
                }
                // subList shares storage with dataList rather than copying it.
                lastList = dataList.subList(0, end);
                initRecyclerView(lastList);
            }

            @Override
            public void onError(int code, String message) {
                showToast(message);
            }
        });
    }

    /**
     * Reset to -1 on each click and counted up while scanning, so it ends on the last button's
     * index.
     */
    int buttonIndex = 0;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // index stays 0 if the clicked view is not in buttonList.
            buttonIndex = -1;
            int index = 0;
            int start = 0, end = 0;
            for (View button : buttonList) {
                buttonIndex++;
                if (button == v) {
                    index = buttonIndex;
                    button.setBackgroundResource(R.mipmap.sider_choose);

                } else {
                    button.setBackgroundResource(R.mipmap.sider_no_choose);
                }
            }
            // A letter that is not last runs from its header to the next letter's header. With [A,
            // a1, a2, B, b1, C, c1], clicking B gives start 3 and end 5, so the slice is [B, b1].
            if (index + 1 < sortList.size()) {
                int i = -1;
                for (ShopBean bean : dataList) {
                    i++;
                    if (bean.getTitle() == null) {
                        continue;
                    }
                    if (bean.getTitle().equals(sortList.get(index))) {
                        start = i;
                        // Skipping here keeps the current letter's header from being tested as the
                        // next letter.
                        continue;
                    }
                    if (bean.getTitle().equals(sortList.get(index + 1))) {
                        end = i;
                    }
                }
            } else {
                int i = -1;
                for (ShopBean bean : dataList) {
                    i++;
                    if (bean.getTitle() == null) {
                        continue;
                    }
                    if (bean.getTitle().equals(sortList.get(index))) {
                        start = i;
                    }
                }
                // The last letter's section runs to the end of dataList, e.g. C gives the slice
                // from 5 to 7.
                end = dataList.size();
            }
            lastList = dataList.subList(start, end);
            initRecyclerView(lastList);
        }
    };

    /**
     * Builds a new layout manager and adapter on every call; the pinned-header decoration is added
     * only once, so repeated calls do not stack it.
     */
    public void initRecyclerView(List<ShopBean> list) {
        layoutManager = new LinearLayoutManager(this);
        recyclerLinear.setLayoutManager(layoutManager);
        adapter = new ShopLinearAdapter(list, this);
        recyclerLinear.setAdapter(adapter);
        if (recyclerLinear.getItemDecorationCount() == 0) {
            recyclerLinear.addItemDecoration(new PinnedHeaderItemDecoration());
        }
    }

    /**
     * Opens a relative web page whose sn_code parameter is the clicked entry's mobile value.
     */
    @Override
    public void onClick(View view, int position) {
        // position refers to the list currently shown in the adapter
        WebViewActivity.startActivity(mContext, "dist/index.html#/details/merchant_detail?sn_code=" + lastList.get(position).getContent().getMobile());
    }
}
