package com.obratia.dyzyb.module.policy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

/**
 * Binds the back view of PolicyFourActivity to onViewClicked. No fields on the activity are set.
 */
public class PolicyFourActivity_ViewBinding implements Unbinder {
    private PolicyFourActivity target;

    private View view7f090168;

    public PolicyFourActivity_ViewBinding(PolicyFourActivity target) {
        // Uses the window's decor view, so this must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PolicyFourActivity_ViewBinding(final PolicyFourActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lltBack, "method 'onViewClicked'");
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PolicyFourActivity target = this.target;
        // unbind may be called once. Calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
    }
}
