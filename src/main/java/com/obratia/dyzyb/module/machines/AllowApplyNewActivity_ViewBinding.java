/*
 * Finds the four views AllowApplyNewActivity declares with @BindView in a source view, writes them
 * into its fields, and sets those fields back to null on unbind, which may be called once only.
 */
package com.obratia.dyzyb.module.machines;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class AllowApplyNewActivity_ViewBinding implements Unbinder {
    private AllowApplyNewActivity target;

    @UiThread
    public AllowApplyNewActivity_ViewBinding(AllowApplyNewActivity target) {
        // The decor view is searched when no source is given, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllowApplyNewActivity_ViewBinding(AllowApplyNewActivity target, View source) {
        this.target = target;

        // A missing id or a view of another type ends binding with an exception naming the field.
        target.lltBack = Utils.findRequiredViewAsType(source, R.id.lltBack, "field 'lltBack'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.lltLab = Utils.findRequiredViewAsType(source, R.id.lltLab, "field 'lltLab'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllowApplyNewActivity target = this.target;
        // A second call fails here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lltBack = null;
        target.recyclerView = null;
        target.tvMessage = null;
        target.lltLab = null;
    }
}
