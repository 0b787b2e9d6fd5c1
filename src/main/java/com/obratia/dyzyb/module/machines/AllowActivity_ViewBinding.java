/*
 * Looks up the nine views an AllowActivity needs in a source view and stores each one in the
 * activity's matching field, then clears those fields again on unbind. The constructor must run
 * before the activity touches any of these fields, and unbind may run only once per binding.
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

public class AllowActivity_ViewBinding implements Unbinder {
    private AllowActivity target;

    @UiThread
    public AllowActivity_ViewBinding(AllowActivity target) {
        // With no source given, the search starts at the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllowActivity_ViewBinding(AllowActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is absent or the view is not of the given
        // type; the quoted field name goes into that message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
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
        AllowActivity target = this.target;
        // Because target is cleared just below, a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvMessage = null;
        target.tvSelectProduce = null;
        target.tvSelectSnNumber = null;
        target.tvNumber = null;
        target.btnSubmit = null;
        target.tvTitleRight = null;
        target.llSelectSnNumber = null;
        target.lltBack = null;
    }
}
