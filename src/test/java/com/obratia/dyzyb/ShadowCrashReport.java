package com.obratia.dyzyb;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Keeps Bugly's crash reporter off the network in tests. */
@Implements(CrashReport.class)
public class ShadowCrashReport {
    @Implementation
    public static void initCrashReport(Context context, String appId, boolean debug, CrashReport.UserStrategy strategy) {
    }
}
