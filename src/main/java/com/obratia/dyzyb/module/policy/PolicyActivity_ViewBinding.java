package com.obratia.dyzyb.module.policy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;
import com.ruffian.library.widget.RTextView;

/**
 * Binds PolicyActivity's view fields and routes clicks on nine views to onViewClicked. unbind
 * reverses both.
 */
public class PolicyActivity_ViewBinding implements Unbinder {
    private PolicyActivity target;

    /**
     * These fields keep each clicked view so that unbind can remove its listener later.
     */
    private View view7f0902d2;
    private View view7f090168;
    private View view7f0902d7;
    private View view7f0902ba;
    private View view7f09022f;
    private View view7f090230;
    private View view7f090231;
    private View view7f090232;
    private View view7f090233;

    public PolicyActivity_ViewBinding(PolicyActivity target) {
        // Looks views up in the window's decor view, so this must run after setContentView, or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is not in the layout or the view is not of the given
        // class. This makes a layout mismatch fail at bind time instead of later.
        target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tvMessage1, "field 'tvMessage1'", TextView.class);
        target.tvMessage2 = Utils.findRequiredViewAsType(source, R.id.tvMessage2, "field 'tvMessage2'", TextView.class);
        target.tvMessage3 = Utils.findRequiredViewAsType(source, R.id.tvMessage3, "field 'tvMessage3'", TextView.class);
        // tvPolicyFenPei is both a field and a click target, so it is looked up once and the same
        // view is used for both.
        view = Utils.findRequiredView(source, R.id.tvPolicyFenPei, "field 'tvPolicyFenPei' and method 'onViewClicked'");
        target.tvPolicyFenPei = Utils.castView(view, R.id.tvPolicyFenPei, "field 'tvPolicyFenPei'", TextView.class);
        view7f0902d2 = view;
        // The debouncing listener drops a further click that arrives before the previous one has
        // been handled, so a double tap opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tvNumber1, "field 'tvNumber1'", RTextView.class);
        target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tvNumber2, "field 'tvNumber2'", RTextView.class);
        target.tvNumber3 = Utils.findRequiredViewAsType(source, R.id.tvNumber3, "field 'tvNumber3'", RTextView.class);
        target.rlt3 = Utils.findRequiredViewAsType(source, R.id.rlt3, "field 'rlt3'", RelativeLayout.class);
        target.llt3 = Utils.findRequiredViewAsType(source, R.id.llt3, "field 'llt3'", LinearLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // lltBack and the ids after it are click targets only, so no field on the activity is set
        // for them.
        view = Utils.findRequiredView(source, R.id.lltBack, "method 'onViewClicked'");
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShenHe, "method 'onViewClicked'");
        view7f0902d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBTShenHe, "method 'onViewClicked'");
        view7f0902ba = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltPolicy1, "method 'onViewClicked'");
        view7f09022f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltPolicy2, "method 'onViewClicked'");
        view7f090230 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltPolicy3, "method 'onViewClicked'");
        view7f090231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltPolicy4, "method 'onViewClicked'");
        view7f090232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rltPolicy5, "method 'onViewClicked'");
        view7f090233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PolicyActivity target = this.target;
        // unbind may be called once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view field, so the activity keeps no view references after unbinding.
        target.tvMessage1 = null;
        target.tvMessage2 = null;
        target.tvMessage3 = null;
        target.tvPolicyFenPei = null;
        target.tvNumber1 = null;
        target.tvNumber2 = null;
        target.tvNumber3 = null;
        target.rlt3 = null;
        target.llt3 = null;
        target.scrollView = null;

        // Each listener is removed before the field is nulled; once the field is null the view can
        // no longer be reached.
        view7f0902d2.setOnClickListener(null);
        view7f0902d2 = null;
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
        view7f0902d7.setOnClickListener(null);
        view7f0902d7 = null;
        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
        view7f09022f.setOnClickListener(null);
        view7f09022f = null;
        view7f090230.setOnClickListener(null);
        view7f090230 = null;
        view7f090231.setOnClickListener(null);
        view7f090231 = null;
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f090233.setOnClickListener(null);
        view7f090233 = null;
    }
}
