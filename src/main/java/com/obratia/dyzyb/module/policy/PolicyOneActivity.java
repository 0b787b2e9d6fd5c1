package com.obratia.dyzyb.module.policy;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;

/**
 * Shows the activity_policy_fenpei_record layout. Its only action is going back.
 */
public class PolicyOneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_fenpei_record);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.lltBack)
    public void onViewClicked(View view) {
        // Only lltBack is bound to this method, so other ids never arrive here.
        switch (view.getId()) {
            case R.id.lltBack:
                finish();
                break;
        }
    }
}
