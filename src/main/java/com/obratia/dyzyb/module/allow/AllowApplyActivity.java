/*
 * Shows a title bar, a scrolling message box and two tabs of transfer requests. onCreate inflates
 * the layout and binds the views through ButterKnife, then fills the message box by posting a
 * protobuf request with state "1" and joining the descriptions that come back. The ViewPager holds
 * two AllowApplyFragment pages created with positions 0 and 1, and TabLayout takes its labels from
 * the adapter's page titles. Tapping the right-hand title text opens AllowRecordActivity, and the
 * back icon finishes the activity.
 */
package com.obratia.dyzyb.module.allow;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.net.interfaces.OnRequestCallBack;
import com.obratia.dyzyb.proto.Mystock;
import com.obratia.dyzyb.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AllowApplyActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Built once in initView; the order of its entries decides which fragment each tab shows and
     * must match the order of titles.
     */
    private List<Fragment> fragmentList;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allow_apply);
        // Must run after setContentView, because the binding looks views up in the inflated
        // layout; every @BindView field is null until it runs.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        tvTitle.setText("划拨申请");
        tvTitleRight.setText("审核记录");
        // Lets the TextView scroll its own text when the joined message is taller than the view.
        tvMessage.setMovementMethod(new ScrollingMovementMethod());
        // Only starts an asynchronous request; tvMessage is filled later, in onOk.
        setMessage();
        initView();
        initListener();
    }

    private void initListener() {
        backIv.setOnClickListener(v -> finish());
        tvTitleRight.setOnClickListener(v -> {
            startActivity(AllowRecordActivity.class);
        });
    }

    protected void initView() {
        final String[] titles = {"出库申请", "入库申请"};
        fragmentList = new ArrayList<>();
        fragmentList.add(AllowApplyFragment.NewInstance(0));
        fragmentList.add(AllowApplyFragment.NewInstance(1));
        // A limit of 2 with two pages keeps both fragments attached as the user swipes between
        // them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Indexed in the same order as fragmentList, so position 0 gets the first title
                // and position 1 the second.
                return titles[position];
            }
        });
        // Must follow setAdapter, because TabLayout builds its tabs from the adapter's count and
        // page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Posts state "1", with 1 in the argument where the fragments pass their page number. The
     * reply arrives later through the callback, either as the description list or as an error.
     */
    public void setMessage() {
        Mystock.get_sn_transfer_list.Builder builder = Mystock.get_sn_transfer_list.newBuilder();
        builder.setState("1");
        NetworkManager.INSTANCE.post("index.php/mobile/Mystock/get_sn_transfer_list", builder.build().toByteArray(), 1, new OnRequestCallBack() {
            @Override
            public void onOk(byte[] body) throws InvalidProtocolBufferException {
                // onOk declares InvalidProtocolBufferException instead of catching it, so a
                // malformed body leaves the message unchanged.
                List<Mystock.get_sn_transfer_list.Describe> desLists = Mystock.get_sn_transfer_list.parseFrom(body).getDesListList();
                // Joins the descriptions one per line
                StringBuilder stringBuilder = new StringBuilder();
                // Stops one short of the end so that no trailing newline is added; descriptions A,
                // B and C become "A\nB\nC".
                for (int i = 0; i < desLists.size() - 1; i++) {
                    stringBuilder.append(desLists.get(i).getDes());
                    stringBuilder.append("\n");
                }
                // With an empty list, size() - 1 is -1, so the loop never runs; this guard then
                // skips the last append and the message becomes an empty string.
                if (!desLists.isEmpty()) {
                    stringBuilder.append(desLists.get(desLists.size() - 1).getDes());
                }
                tvMessage.setText(stringBuilder.toString());
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the message box keeps its earlier text, and msg is shown only as a
                // toast.
                showToast(msg);
            }
        });
    }
}
