/*
 * Shows the activity_policy_fenpei layout, puts a PolicyPeopleFragment created with argument 0
 * into the flt_policy container, and finishes when lltBack is clicked.
 */
package com.obratia.dyzyb.module.policy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obratia.dyzyb.R;
import com.obratia.dyzyb.base.BaseActivity;

public class PolicyTwoActivity extends BaseActivity {


    @BindView(R.id.tvFenPei1)
    TextView tvFenPei1;
    @BindView(R.id.tvFenPei2)
    TextView tvFenPei2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_fenpei);
        ButterKnife.bind(this);
        // replace rather than add, so when onCreate runs again after recreation the container
        // still holds one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.flt_policy, PolicyPeopleFragment.NewInstance(0)).commit();
    }



    /**
     * All four ids are routed here, and lltBack is the only one with a case.
     */
    @OnClick({R.id.tvFenPei1, R.id.tvFenPei2, R.id.login_out, R.id.lltBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lltBack:
                finish();
                break;
        }
    }
}
