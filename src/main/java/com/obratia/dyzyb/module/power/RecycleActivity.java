/*
 * Simple page whose header title comes from the intent that started it. ButterKnife fills the two
 * annotated fields once the layout is set.
 */
package com.obratia.dyzyb.module.power;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;

/**
 * Plain list page: shows the title passed in the "title" extra and goes back from back_iv.
 */
public class RecycleActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycle);
        // Must follow setContentView, because binding looks up back_iv and tv_title in the
        // inflated layout.
        ButterKnife.bind(this);
        // A missing extra gives null, which leaves the title empty.
        tv_title.setText(getIntent().getStringExtra("title"));
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
