/*
 * Wraps JPush setup and alias calls around one stored application context. init must run first,
 * because setAlias and delAlias use that context.
 */
package com.obratia.dyzyb.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：初始化和别名
 */
public class JPushHelper {
    /**
     * The same sequence number is passed to both setAlias and deleteAlias.
     */
    private static final int SEQUENCE = 1;
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        JPushInterface.init(context);
    }

    public static void setAlias(String alias) {
        JPushInterface.setAlias(context, SEQUENCE, alias);
    }

    public static void delAlias() {
        JPushInterface.deleteAlias(context, SEQUENCE);
    }
}
