/*
 * Shows decided transfer requests in four tabs, each an AllowRecordFragment. onCreate inflates the
 * layout, binds the views through ButterKnife, sets the title and builds the pager; the back icon
 * finishes the activity. The fragments are created with positions 2 to 5, and each one turns its
 * position into the state string of its request. TabLayout labels the tabs from titles, in the
 * same order.
 */
package com.obratia.dyzyb.module.allow;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class AllowRecordActivity extends BaseActivity {

    Unbinder unbinder;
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
    private List<Fragment> fragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allwo_record);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        tvTitle.setText("审核记录");
        initView();
        initListener();
    }

    private void initListener() {
        backIv.setOnClickListener(v -> finish());
        tvTitleRight.setOnClickListener(v -> {
        });
    }

    protected void initView() {
        final String[] titles = {"已同意出库", "已同意入库", "已拒绝出库", "已拒绝入库"};
        fragmentList = new ArrayList<>();
        // Positions 2 to 5 pair in order with the four titles. The stored position, not the tab
        // index, decides which state a page requests.
        fragmentList.add(AllowRecordFragment.NewInstance(2));
        fragmentList.add(AllowRecordFragment.NewInstance(3));
        fragmentList.add(AllowRecordFragment.NewInstance(4));
        fragmentList.add(AllowRecordFragment.NewInstance(5));
        // A limit equal to the page count keeps all four fragments attached while swiping.
        viewPager.setOffscreenPageLimit(4);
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
                return titles[position];
            }
        });
        // Must follow setAdapter, because the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }


}
