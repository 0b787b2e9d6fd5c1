/*
 * Menu screen: sets the title, shows an unread badge from the intent, and wires back plus five
 * entries, each starting one activity through BaseActivity's startActivity(Class). It holds no
 * state of its own.
 */
package com.obratia.dyzyb.module.machines;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;
import com.obratia.dyzyb.module.allow.AllowApplyActivity;
import com.obratia.dyzyb.utils.StatusBarUtil;

/**
 * Transfer hub (划拨管理): opens the transfer, call-back, application and record screens. The
 * "huabo_unRead" extra (null, "" or a count) marks the application entry when it isn't "0".
 */
public class AllowManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allow_manage);
        StatusBarUtil.setStatusBarLightMode(this, Color.parseColor("#ffffff"), true);
        ((TextView) findViewById(R.id.tv_title)).setText("划拨管理");

        String unRead = getIntent().getStringExtra("huabo_unRead");
        TextView tvUnread = findViewById(R.id.tv_unread);
        // Any other text is shown as it stands, e.g. "3", including text that isn't a number.
        if (unRead == null || unRead.isEmpty() || unRead.equals("0")) {
            tvUnread.setVisibility(View.GONE);
        } else {
            tvUnread.setText(unRead);
            tvUnread.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.lltBack).setOnClickListener(v -> finish());
        findViewById(R.id.tv_allow).setOnClickListener(v -> startActivity(AllowActivity.class));
        findViewById(R.id.tv_allow_back).setOnClickListener(v -> startActivity(AllowBackActivity.class));
        // There are two application entries: AllowApplyNewActivity from this package and
        // AllowApplyActivity from the allow module.
        findViewById(R.id.tv_allow_apply_new).setOnClickListener(v -> startActivity(AllowApplyNewActivity.class));
        findViewById(R.id.tv_allow_apply).setOnClickListener(v -> startActivity(AllowApplyActivity.class));
        // The record entry opens AllowRecordNewActivity, which pages through transfers by state.
        findViewById(R.id.tv_allow_record).setOnClickListener(v -> startActivity(AllowRecordNewActivity.class));
    }
}
