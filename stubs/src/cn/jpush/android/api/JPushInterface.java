// Stand-in for the JPush SDK (cn.jpush.android.api, a push service): keeps the alias in memory, no network.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static Context appContext;
    private static String alias;

    private JPushInterface() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
