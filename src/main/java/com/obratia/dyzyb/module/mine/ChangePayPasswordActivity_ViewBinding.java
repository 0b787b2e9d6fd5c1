/*
 * Binds the views of ChangePayPasswordActivity's layout to its fields and sends clicks on the
 * get-code text, the forget button and the back image to its single onViewClicked method. The
 * one-argument constructor searches the activity window's decor view, and the two-argument
 * constructor does the lookups. Each lookup goes through Utils, which throws if the id is missing
 * or the view has the wrong type. The three view fields keep the clickable views so that unbind
 * can detach their listeners. unbind works once; afterwards every bound field on the activity is
 * null.
 */
package com.obratia.dyzyb.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obratia.dyzyb.R;

public class ChangePayPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled in; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private ChangePayPasswordActivity target;

    private View view7f0900e2;
    private View view7f0900dc;
    /**
     * Clickable views kept only so unbind can remove their listeners; back_iv has no activity
     * field, so this is its only reference here.
     */
    private View view7f090056;

    public ChangePayPasswordActivity_ViewBinding(ChangePayPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePayPasswordActivity_ViewBinding(final ChangePayPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'getCodeTv' and method 'onViewClicked'");
        target.getCodeTv = Utils.castView(view, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
        view7f0900e2 = view;
        // The debouncing listener lets one click through and drops further clicks until the first
        // has been handled, then forwards the view to onViewClicked, which tells the sources apart
        // by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mobileCodeEt = Utils.findRequiredViewAsType(source, R.id.mobile_code_et, "field 'mobileCodeEt'", EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
        target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password_et, "field 'confirmPasswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forget_btn, "field 'forgetBtn' and method 'onViewClicked'");
        target.forgetBtn = Utils.castView(view, R.id.forget_btn, "field 'forgetBtn'", Button.class);
        view7f0900dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginCbPassword = Utils.findRequiredViewAsType(source, R.id.login_cb_password, "field 'loginCbPassword'", CheckBox.class);
        target.loginCbConfirmPassword = Utils.findRequiredViewAsType(source, R.id.login_cb_confirm_password, "field 'loginCbConfirmPassword'", CheckBox.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // back_iv is only a click source with no matching field, so it is found without a cast.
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
        ChangePayPasswordActivity target = this.target;
        // A second unbind throws instead of acting on bindings that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEt = null;
        target.getCodeTv = null;
        target.mobileCodeEt = null;
        target.passwordEt = null;
        target.confirmPasswordEt = null;
        target.forgetBtn = null;
        target.loginCbPassword = null;
        target.loginCbConfirmPassword = null;
        target.tvTitle = null;

        // Clearing listeners releases the anonymous listeners, each of which holds the activity.
        view7f0900e2.setOnClickListener(null);
        view7f0900e2 = null;
        view7f0900dc.setOnClickListener(null);
        view7f0900dc = null;
        view7f090056.setOnClickListener(null);
        view7f090056 = null;
    }
}
