/*
 * Shows the subsidy layout and closes the screen when the back control is tapped. ButterKnife.bind
 * must come after setContentView, so that lltBack exists when it is looked up.
 */
package com.obratia.dyzyb.module.policy;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;

/**
 * <pre>
 *     desc   : 业务补贴
 * </pre>
 */
public class PolicySevendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_butie_change);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.lltBack)
    public void onViewClicked(View view) {
        // The switch has a single case, so any other id passed here does nothing.
        switch (view.getId()) {
            case R.id.lltBack:
                finish();
                break;
        }
    }
}
