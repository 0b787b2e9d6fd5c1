/*
 * Connects ShopActivity's four view fields to the views with matching ids under a root view, and
 * clears those fields again on unbind.
 */
package com.obratia.dyzyb.module.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class ShopActivity_ViewBinding implements Unbinder {
    private ShopActivity target;

    /**
     * With no root given, the activity window's decor view is searched.
     */
    public ShopActivity_ViewBinding(ShopActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopActivity_ViewBinding(ShopActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type; the quoted text names the
        // field in that error.
        target.lltBack = Utils.findRequiredViewAsType(source, R.id.lltBack, "field 'lltBack'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.lltLab = Utils.findRequiredViewAsType(source, R.id.lltLab, "field 'lltLab'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopActivity target = this.target;
        // target is nulled right after this check, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lltBack = null;
        target.recyclerView = null;
        target.tvMessage = null;
        target.lltLab = null;
    }
}
