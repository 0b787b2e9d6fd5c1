/*
 * Shows the activity_policy_shenhe_record layout and closes when the lltBack view is clicked.
 */
package com.obratia.dyzyb.module.policy;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;

public class PolicyThreeActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_shenhe_record);
        ButterKnife.bind(this);
    }



    /**
     * Called through the binding for lltBack clicks; lltBack is the only case the switch handles.
     */
    @OnClick(R.id.lltBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lltBack:
                finish();
                break;
        }
    }
}
