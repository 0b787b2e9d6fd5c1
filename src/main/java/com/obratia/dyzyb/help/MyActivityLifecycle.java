/*
 * Counts started activities: each start adds one and each stop subtracts one, so getStartCount
 * returns zero when none of the app's activities is visible. It only has an effect once registered
 * with the Application as ActivityLifecycleCallbacks. The other callbacks do nothing.
 */
package com.obratia.dyzyb.help;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 记录前台Activity数量，用于判断应用是否在后台
 */
public class MyActivityLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts at 0 and rises and falls only in the two handlers below.
     */
    private int startCount;

    public int getStartCount() {
        return startCount;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
