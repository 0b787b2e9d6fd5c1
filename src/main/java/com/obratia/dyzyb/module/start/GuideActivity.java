/*
 * Shows the first-run guide: a full-screen pager of two local images, with an enter button that
 * appears only on the last page. onCreate sets the window flags before setContentView, binds the
 * pager, then sets up the adapter, the button and the page listener. Pressing the button opens the
 * login screen, closes this screen and stores false under the preference key that StartActivity
 * reads, so later launches skip the guide. A Timer is created in initView and cancelled in
 * onDestroy.
 */
package com.obratia.dyzyb.module.start;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.adapter.GuideAdapter;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.module.login.LoginActivity;
import com.obratia.dyzyb.utils.PreferenceSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * @describe:欢迎页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Drawable ids of the guide pages, in display order; its size decides which page shows the
     * enter button.
     */
    private List<Integer> localImageList = new ArrayList<>();
    private Timer timer;
    private Handler handler = new Handler();
    private TextView tv_ti_yuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    public void initView() {
        timer = new Timer();
        localImageList.add(R.mipmap.guide_2);
        localImageList.add(R.mipmap.guida_3);
        initBanner(localImageList);
        tv_ti_yuan = findViewById(R.id.tv_ti_yuan);
        tv_ti_yuan.setOnClickListener(
                view -> handler.post(() -> {//进入登录界面，跳转在主线程中完成

                    startActivity(new Intent(GuideActivity.this, LoginActivity.class));

                    finish();// 关闭引导页
                    // StartActivity reads this key with a default of true; writing false here
                    // makes its next launch go past the guide.
                    PreferenceSettings.setBoolean("is_have_welcome",false);
                })
        );

    }
    private void initListener() {
       // 图片滑动状态监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // With two images the last index is 1, so the button is visible only on the second
                // page and is hidden again when the user swipes back to the first.
                if (position == localImageList.size()-1) {
                    tv_ti_yuan.setVisibility(View.VISIBLE);
                } else {
                    tv_ti_yuan.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * 初始化轮播图
     */
    private void initBanner(List<Integer> localImageList) {
        // The adapter receives the same list that onPageSelected measures, so the page count and
        // the last-page check stay in step.
        GuideAdapter guideAdapter = new GuideAdapter(this, localImageList);
        viewPager.setAdapter(guideAdapter);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
