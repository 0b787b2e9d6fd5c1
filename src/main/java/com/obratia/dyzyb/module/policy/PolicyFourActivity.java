package com.obratia.dyzyb.module.policy;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;

/**
 * Shows the activity_policy_shenhe_change layout with the policy change approvals (PolicyChangeFragment).
 */
public class PolicyFourActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_shenhe_change);
        ButterKnife.bind(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.flt_policy, PolicyChangeFragment.NewInstance(0)).commit();
    }

    @OnClick(R.id.lltBack)
    public void onViewClicked(View view) {
        // Only lltBack is routed here, so the switch has a single case.
        switch (view.getId()) {
            case R.id.lltBack:
                finish();
                break;
        }
    }
}
