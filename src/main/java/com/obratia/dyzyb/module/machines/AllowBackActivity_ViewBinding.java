/*
 * Binds the nine views AllowBackActivity marks with @BindView from a source view into its fields
 * and clears them on unbind, so the activity drops its view references; a binding can be unbound
 * only once.
 */
package com.obratia.dyzyb.module.machines;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class AllowBackActivity_ViewBinding implements Unbinder {
    private AllowBackActivity target;

    @UiThread
    public AllowBackActivity_ViewBinding(AllowBackActivity target) {
        // Without an explicit source, the window's decor view is searched, which needs the content
        // view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllowBackActivity_ViewBinding(AllowBackActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type; the quoted
        // name identifies the field in that message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tvSelectProduce = Utils.findRequiredViewAsType(source, R.id.tv_select_produce, "field 'tvSelectProduce'", TextView.class);
        target.tvSelectSnNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_sn_number, "field 'tvSelectSnNumber'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.llSelectSnNumber = Utils.findRequiredViewAsType(source, R.id.ll_select_sn_number, "field 'llSelectSnNumber'", LinearLayout.class);
        target.lltBack = Utils.findRequiredViewAsType(source, R.id.lltBack, "field 'lltBack'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllowBackActivity target = this.target;
        // target is nulled right after this check, so unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity's views be released with the layout; the fields are
        // unusable until bound again.
        target.tvName = null;
        target.tv_message = null;
        target.tvSelectProduce = null;
        target.tvSelectSnNumber = null;
        target.tvNumber = null;
        target.btnSubmit = null;
        target.tvTitleRight = null;
        target.llSelectSnNumber = null;
        target.lltBack = null;
    }
}
