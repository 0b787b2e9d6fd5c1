/*
 * Shows the user's partners grouped by first letter, one group at a time. initData posts to the
 * partner-list endpoint. It writes the reply's description names into tvMessage and flattens the
 * groups into dataList: each group is a letter header followed by "name describe mobile" rows, and
 * each row's member_id is stored in memberIds. One button per letter goes into lltLab. Tapping a
 * button shows only the slice of dataList from that letter up to the next one, through a new
 * PartnerAdapter. The side bar scrolls within the shown slice, and tapping a row opens a web page
 * for that member.
 */
package com.obratia.dyzyb.module.partner;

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
import com.obratia.dyzyb.adapter.PartnerAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;
import com.obratia.dyzyb.utils.ValidateUtils;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderItemDecoration;
import com.obratia.dyzyb.view.pinnedheader.PinnedHeaderRecyclerView;
import com.obratia.dyzyb.view.pinnedheader.SideBar;
import com.obratia.dyzyb.web.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PartnerActivity extends BaseActivity implements PartnerAdapter.OnItemClickListener {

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
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    /**
     * Filled in sortList order, so a button's index is also its group's index in sortList.
     */
    List<Button> buttonList = new ArrayList<>();

    /**
     * The slice of dataList now on screen; it starts empty, so the side bar does nothing until
     * data arrives.
     */
    List<String> lastList = new ArrayList<>();

    /**
     * Counter reused by the letter click loop; after each click it equals the last index of
     * buttonList.
     */
    int clickedIndex = 0;
    private PartnerAdapter adapter;
    /**
     * Flattened headers and rows, for example groups A (two partners) and B (one partner) give [A,
     * a1, a2, B, b1].
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Only the letters, in the order the server sent them; used to find where each group starts in
     * dataList.
     */
    private List<String> sortList = new ArrayList<>();
    /**
     * The member_id of each partner row, keyed by the row text (the mobile makes it unique).
     */
    private Map<String, String> memberIds = new HashMap<>();
    private LinearLayoutManager layoutManager;
    /**
     * Index in dataList where the first group ends; with [A, a1, a2, B, b1] it is indexOf("B") =
     * 3, so the first slice is [A, a1, a2].
     */
    private int secondCharter;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#FFFFFF"), true);//白底黑字
        // Lets tvMessage scroll when its lines exceed its height.
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        tvTitle.setText("我的伙伴");
        lltBack.setOnClickListener(view -> finish());
        initData();
        initView();
    }


    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        recyclerLinear.setLayoutManager(layoutManager);
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Scrolls to the first entry of the shown group equal to the touched letter. If no
                // entry matches, the position stays where it was.
                for (int i = 0; i < lastList.size(); i++) {
                    if (lastList.get(i).equals(s)) {
                        // Offset 0 puts the matching entry at the top of the list.
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
    }


    private void initData() {
        // This request sends no body; the whole list comes back in one reply.
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/get_partner_list", new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) throws InvalidProtocolBufferException {
                Mystock.merchant_list data = Mystock.merchant_list.parseFrom(body);

                Log.e("wang", "onOk: " + data.toString());

                List<Mystock.list_basis> listDesList = data.getListDesList();
                List<Mystock.list_part> listPartList = data.getListPartList();


                StringBuilder sb = new StringBuilder();

                // One line per description entry's name, each ending in a newline.
                for (int i = 0; i < listDesList.size(); i++) {
                    sb.append(listDesList.get(i).getName());//名字
                    sb.append("\n");
                }
                tvMessage.setText(sb.toString());


                for (int i = 0; i < listPartList.size(); i++) {
                    // The letter is stored as a header entry in dataList and again in sortList, so
                    // indexOf on the letter later finds where the group starts.
                    dataList.add(listPartList.get(i).getFirstCharter());
                    sortList.add(listPartList.get(i).getFirstCharter());
                    for (int j = 0; j < listPartList.get(i).getLisBasisList().size(); j++) {
                        dataList.add(listPartList.get(i).getLisBasisList().get(j).getName() + " "
                                + listPartList.get(i).getLisBasisList().get(j).getDescribe() + " "
                                + listPartList.get(i).getLisBasisList().get(j).getMobile());
                        // The key is the row string just appended; if two rows have the same text,
                        // the later member_id replaces the earlier one.
                        memberIds.put(dataList.get(dataList.size() - 1), listPartList.get(i).getLisBasis(j).getMemberId());
                    }
                }

                // Switches between the list and the empty view depending on whether any header or
                // row was added.
                if (ValidateUtils.isValidate(dataList)) {
                    recyclerLinear.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    recyclerLinear.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }


                for (int i = 0; i < sortList.size(); i++) {
                    View inflate = View.inflate(PartnerActivity.this, R.layout.item_partner, null);
                    button = inflate.findViewById(R.id.button);

                    buttonList.add(button);//add(button)到list里面
                    // Full width, 20 dp high, weight 1, so the letter buttons share lltLab's space
                    // equally.
                    LinearLayout.LayoutParams linearParams =
                            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(mContext, 20.0F), 1.0F);

                    inflate.setLayoutParams(linearParams);
                    button.setText(sortList.get(i));
                    button.setOnClickListener(clickListener);

                    lltLab.addView(inflate);
                }

                // no letter groups: the empty view is already shown
                if (sortList.isEmpty()) {
                    return;
                }

                // With a single group, its slice runs to the end of dataList.
                if (sortList.size() == 1) {
                    secondCharter = dataList.size();
                } else {
                    secondCharter = dataList.indexOf(sortList.get(1));
                }

                // subList gives a view backed by dataList, not a copy; the first group is shown on
                // load and its button is marked as chosen.
                lastList = dataList.subList(0, secondCharter);
                buttonList.get(0).setBackgroundResource(R.mipmap.sider_choose);
                initRecyclerView(lastList);
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });

    }


    /**
     * Builds a new adapter for each slice, but adds the pinned-header decoration only once so
     * repeated group switches do not stack decorations.
     */
    public void initRecyclerView(List<String> partners) {
        adapter = new PartnerAdapter(partners, this);
        recyclerLinear.setAdapter(adapter);
        if (recyclerLinear.getItemDecorationCount() == 0) {
            recyclerLinear.addItemDecoration(new PinnedHeaderItemDecoration());
        }
    }

    /**
     * Finds the tapped button's index by walking buttonList and marks only that button as chosen.
     * With letters [A, B, C], tapping B shows dataList from indexOf("B") up to indexOf("C");
     * tapping C runs to dataList.size(). If the view is not in the list, firstPosition stays 0.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //索引值
            clickedIndex = -1;
            int firstPosition = 0;
            int lastPosition;
            for (Button button : buttonList) {
                clickedIndex++;
                if (button == v) {
                    firstPosition = clickedIndex;
                    button.setBackgroundResource(R.mipmap.sider_choose);
                } else {
                    button.setBackgroundResource(R.mipmap.sider_no_choose);
                }
            }
            //如果存在下个item
            if (firstPosition + 1 < sortList.size()) {
                lastPosition = dataList.indexOf(sortList.get(firstPosition + 1));
            } else {
                lastPosition = dataList.size();
            }

            lastList = dataList.subList(dataList.indexOf(sortList.get(firstPosition)), lastPosition);
            initRecyclerView(lastList);
        }
    };

    /**
     * The row must be exactly the text built in initData for the memberIds lookup to find a
     * member_id.
     */
    @Override
    public void onClick(View view, String row) {
        // Opens the partner detail page in a web view for the tapped row's member_id.
        WebViewActivity.startActivity(mContext, "dist/index.html#/details/partner_detail?member_id=" + memberIds.get(row));
    }
}
