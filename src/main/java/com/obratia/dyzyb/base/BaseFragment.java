/*
 * Base for fragments that inflate getLayoutId into rootView and then, once the view exists, call
 * init followed by initView. The host activity is kept from onAttach in mContext for toasts and
 * for starting activities, and dp2px delegates to BaseActivity.
 */
package com.obratia.dyzyb.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment基类：onCreateView 加载布局，视图创建后依次调用 init() 和 initView()
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity mContext;

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void initView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both hooks run after rootView is set, so subclasses can look up views in init, and init
        // always runs before initView.
        init();
        initView();
    }

    public Context getActivityContext() {
        return mContext;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public static int dp2px(Context context, float dpValue) {
        return BaseActivity.dp2px(context, dpValue);
    }
}
