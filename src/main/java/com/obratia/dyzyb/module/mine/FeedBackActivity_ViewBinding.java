/*
 * Connects FeedBackActivity's content field, submit button and status-bar spacer to its layout,
 * and routes clicks on the submit button and back image to onViewClicked. Lookups throw through
 * Utils when an id is missing or has the wrong type. The two view fields exist so unbind can
 * detach the listeners, and unbind may run only once.
 */
package com.obratia.dyzyb.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which makes a repeated unbind fail.
     */
    private FeedBackActivity target;

    private View view7f09027d;
    /**
     * Held only for unbind; back_iv has no field on the activity.
     */
    private View view7f090056;

    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
        view7f09027d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // view2 is kept as a plain View with no cast, because onCreate only changes its height.
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        view7f090056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentEt = null;
        target.submitBtn = null;
        target.view2 = null;

        // Listener removal drops the references from these views to the activity.
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
        view7f090056.setOnClickListener(null);
        view7f090056 = null;
    }
}
