/*
 * Holds process-wide state for the app. onCreate stores the singleton, registers a lifecycle
 * counter, and then sets up networking, push, the chat SDK and Bugly crash reporting in that
 * order, so the static getters return set values only after it has run. Three static lists track
 * activities in separate groups, and callers add and remove entries themselves. Each finish method
 * walks its list from newest to oldest and finishes entries that are not already finishing. The
 * service host is a mutable static that callers read through getServiceHost.
 */
package com.obratia.dyzyb.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.example.havi.helper.ChatHelper;
import com.obratia.dyzyb.help.HyphenateLibraryCallBackHandle;
import com.obratia.dyzyb.help.MyActivityLifecycle;
import com.obratia.dyzyb.help.UserHelper;
import com.obratia.dyzyb.net.NetworkManager;
import com.obratia.dyzyb.push.JPushHelper;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;

public class MainApplication extends Application {

    private static MainApplication instance;
    private static ChatHelper chatHelper;// 环信SDK帮助类
    private static MyActivityLifecycle myActivityLifecycle;
    private static final ArrayList<BaseActivity> activitys = new ArrayList<>();
    private static final ArrayList<Activity> tempActivitys = new ArrayList<>();
    private static final ArrayList<Activity> webActivityList = new ArrayList<>();

    /**
     * Default base address; setServiceHost replaces it for every later caller of getServiceHost in
     * the process.
     */
    private static String serviceHost = "http://api.example/";

    public static String getServiceHost() {
        return serviceHost;
    }

    public static void setServiceHost(String serviceHost) {
        MainApplication.serviceHost = serviceHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance and getAppContext already work during the setup calls
        // below.
        instance = this;
        myActivityLifecycle = new MyActivityLifecycle();
        registerActivityLifecycleCallbacks(myActivityLifecycle);
        NetworkManager.INSTANCE.init(this);
        // Push setup runs before the chat SDK and reads the stored login state, so that state must
        // be readable this early in startup.
        initJPush();
        initHyphenateIM();// 初始化环信即时通
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("myChannel");
        strategy.setAppVersion("1.0");
        strategy.setAppPackageName("com.chanjiedata.changfourNew");
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy);
    }

    private void initHyphenateIM() {
        chatHelper = ChatHelper.getInstance();
        chatHelper.init(this, new HyphenateLibraryCallBackHandle());
    }

    public static ChatHelper getChatHelper() {
        return chatHelper;
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Dereferences instance, so calling this before onCreate has run throws a
        // NullPointerException.
        return instance.getApplicationContext();
    }

    /**
     * 初始化极光推送
     */
    private void initJPush() {
        JPushHelper.init(this);
        // Only a logged-in user has a stored user whose push id can be bound as the alias.
        if (UserHelper.isLogin()) {
            JPushHelper.setAlias(UserHelper.getUser().getPush_id());
        }
    }

    /**
     * 应用是否在后台
     */
    public static boolean isAppBackground() {
        // The lifecycle callbacks count started activities; a count of zero means no activity is
        // currently started.
        return myActivityLifecycle.getStartCount() == 0;
    }

    /**
     * 显示TOKEN过期对话框
     */
    public static void showTokenInvalidHint() {
        // With no tracked activity there is nothing to show the dialog on, so only the login data
        // is cleared.
        if (activitys.size() == 0) {
            UserHelper.loginOut();// 重置登录数据和信息
            return;
        }
        // The last added entry is the newest; with three tracked activities this reads index 2,
        // and it is taken before the login data is reset.
        BaseActivity baseActivity = activitys.get(activitys.size() - 1);
        UserHelper.loginOut();// 重置登录数据和信息
        baseActivity.showTokenInvalidHintDialog();
    }

    /**
     * Activity统一管理
     */
    public static void addActivity(BaseActivity activity) {
        activitys.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        activitys.remove(activity);
    }

    public static void finishAllActivity() {
        // Walks from the end so the newest activity is finished first; entries stay in the list
        // here and leave it only through removeActivity.
        for (int i = activitys.size() - 1; i >= 0; i--) {
            Activity activity = activitys.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public static void finishTopActivity(int count) {
        // Finishes the newest count entries: with size 5 and count 2 it visits indexes 4 and 3.
        // count must not exceed the list size, or the loop reaches a negative index and get
        // throws.
        for (int i = activitys.size() - 1; i >= activitys.size() - count; i--) {
            Activity activity = activitys.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 临时Activity统一管理
     */
    public static void addTempActivity(Activity activity) {
        tempActivitys.add(activity);
    }

    public static void removeTempActivity(Activity activity) {
        tempActivitys.remove(activity);
    }

    public static void finishAllTempActivity() {
        // Same newest-first walk as finishAllActivity, applied to the temporary group.
        for (int i = tempActivitys.size() - 1; i >= 0; i--) {
            Activity activity = tempActivitys.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * WebActivity统一管理
     */
    public static void addWebActivity(Activity activity) {
        webActivityList.add(activity);
    }

    public static void removeWebActivity(Activity activity) {
        webActivityList.remove(activity);
    }

    public static void finishAllWebActivity() {
        // Same newest-first walk, applied to the web group.
        for (int i = webActivityList.size() - 1; i >= 0; i--) {
            Activity activity = webActivityList.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
