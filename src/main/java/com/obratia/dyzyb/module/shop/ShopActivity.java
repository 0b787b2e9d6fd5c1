/*
 * Shows a row of goods-title tabs fetched from the server and, below it, a list of goods for the
 * selected tab. onCreate binds the views, sets up the adapter and back button, then initView posts
 * a title_list request. Its reply fills the scrolling message text, builds one button per title
 * and loads the first title's goods. Each button carries its common id and serial in its tag,
 * which the click listener splits to call loadData, and loadData replaces the adapter's list.
 * Tapping a goods row opens ShopNextActivity with a title extra and the goods common id passed as
 * the intent type.
 */
package com.obratia.dyzyb.module.shop;

import android.content.Intent;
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
import com.obratia.dyzyb.adapter.ShopAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {


    @BindView(R.id.lltBack)
    LinearLayout lltBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.lltLab)
    LinearLayout lltLab;
    /**
     * Created in initRecyclerView; both network callbacks use it, so it must exist before any
     * request returns.
     */
    private ShopAdapter mAdapter;
    /**
     * Holds whichever tab button was inflated last; each one is also kept in buttonList.
     */
    Button button;
    /**
     * Tab buttons in server order, so index 0 matches listTitle.get(0) and gets the initial
     * highlight.
     */
    List<Button> buttonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        // initRecyclerView must run before initView, because initView's reply handler calls
        // mAdapter.
        initRecyclerView();
        initListener();
        initView();

    }

    private void initView() {
        Mystock.title_list.Builder builder = Mystock.title_list.newBuilder();
        builder.setType("8");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/title_list", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Mystock.title_list title = Mystock.title_list.parseFrom(data);
                List<Mystock.goods> listDes = title.getListDesList();
                List<Mystock.goods> listTitle = title.getListTitleList();
                Log.e("ljjresult", "" + title.toString());
                StringBuilder builder = new StringBuilder();
                // Each description item adds its serial and a newline, so serials A and B give the
                // text "A\nB\n".
                for (int i = 0; i < listDes.size(); i++) {
                    builder.append(listDes.get(i).getGoodsSerial());
                    builder.append("\n");
                }
                tvMessage.setText(builder);
                for (Mystock.goods  g : listTitle) {
                    View letterView = View.inflate(mContext, R.layout.item_zhandan, null);
                    button = letterView.findViewById(R.id.button);
                    // The tag joins common id and serial with a comma, e.g. "12,X5"; the click
                    // listener splits it and reads only the first two pieces.
                    StringBuffer tag=new StringBuffer().append(g.getGoodsCommonid()).append(",").append(g.getGoodsSerial());
                    button.setTag(tag);
                    buttonList.add(button);
                    // Each tab row is MATCH_PARENT wide and 40dp tall (converted to pixels by
                    // dp2px), with layout weight 1.
                    letterView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mContext, 40), 1));
                    button.setText(g.getGoodsSerial());
                    button.setOnClickListener(clickListener);
                    lltLab.addView(letterView);
                }
                // The first tab starts selected and its goods load at once. With no tab the
                // empty view shows.
                if (listTitle.isEmpty()) {
                    mAdapter.setUseEmpty(true);
                    return;
                }
                buttonList.get(0).setBackgroundResource(R.mipmap.bg_4_82);
                loadData(listTitle.get(0).getGoodsCommonid(),listTitle.get(0).getGoodsSerial());
            }

            @Override
            public void onError(int code, String message) {
                // On failure only a toast appears; no tabs are built and no goods load.
                showToast(message);
            }
        });
    }

    private void initListener() {
        lltBack.setOnClickListener(view -> finish());

    }

    /**
     * A field, so it already exists when the reply handler assigns it to each new button.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Highlights the clicked button and resets every other one, so only one tab looks
            // selected after a click.
            for (View button : buttonList) {
                if (button == v) {
                    v.setBackgroundResource(R.mipmap.bg_4_82);
                    Object obj = v.getTag();
                    String oj = obj.toString();
                    String[] str=oj.split(",");
                    // Every click sends a new request, even when the same tab is tapped again.
                    loadData(str[0],str[1]);
                } else {
                    button.setBackgroundResource(R.mipmap.bg_zd_hint);
                }

            }
        }
    };

    /**
     * Sends the tab's common id in the memberId field and its serial in the goodsSerail field; a
     * reply replaces the adapter's whole list.
     */
    private void loadData(String type,String serial) {
        Mystock.goods_merchnat.Builder builder = Mystock.goods_merchnat.newBuilder();
        builder.setMemberId(type);
        Log.e("lljj",type);
        builder.setGoodsSerail(serial);
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/goods_merchant", builder.build().toByteArray(), new OnRequestCallBack() {
            @Override
            public void onOk(byte[] data) throws InvalidProtocolBufferException {
                Mystock.goods_merchnat mystock = Mystock.goods_merchnat.parseFrom(data);
                List<Mystock.goods> list = mystock.getListList();

                mAdapter.setList(list);

                // The empty view is allowed only once a reply arrives, so an empty reply shows it.
                mAdapter.setUseEmpty(true);
            }


            @Override
            public void onError(int code, String message) {

                // On failure the current list stays, but an empty list now shows the empty view.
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
        mAdapter = new ShopAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.recycle_empty);
        // Kept off at start so the empty view does not appear while the first request is still
        // pending.
        mAdapter.setUseEmpty(false);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, ShopNextActivity.class);
            // The title is name, a space, then serial; ShopNextActivity appends its own suffix to
            // it.
            intent.putExtra("title", mAdapter.getData().get(position).getGoodsName() + " " + mAdapter.getData().get(position).getGoodsSerial());
            // The common id rides in the intent type, where ShopNextActivity reads it back as the
            // goods id.
            intent.setType(mAdapter.getData().get(position).getGoodsCommonid());
            startActivity(intent);
        });
    }


}
