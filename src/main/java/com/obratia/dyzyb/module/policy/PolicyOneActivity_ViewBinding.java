/*
 * Connects the view with id lltBack in the activity to the activity's onViewClicked through a
 * debouncing click listener, and removes that connection in unbind. The one-argument constructor
 * searches for the view under the window's decor view. Unbind can run only once, because it sets
 * target to null and a second call then throws.
 */
package com.obratia.dyzyb.module.policy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

/**
 * <pre>
 *     desc   : 政策
 * </pre>
 */
public class PolicyOneActivity_ViewBinding implements Unbinder {

    private PolicyOneActivity target;
    private View lltBackView;

    public PolicyOneActivity_ViewBinding(PolicyOneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PolicyOneActivity_ViewBinding(final PolicyOneActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no lltBack view, and the text passed here
        // names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.lltBack, "method 'onViewClicked'");
        lltBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PolicyOneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener also drops the reference to the activity that the anonymous
        // listener captured.
        lltBackView.setOnClickListener(null);
        lltBackView = null;
    }
}
