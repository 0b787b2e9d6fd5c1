/*
 * Parses the version info reply and compares its versionCode with the installed one. When the
 * server's code is higher, it shows a dialog whose update button opens the download URL.
 */
package com.obratia.dyzyb.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obratia.dyzyb.proto.Index;

/**
 * 版本检查：服务器版本号大于当前版本时提示更新
 */
public class APKVersionCodeUtils {

    public static int getVersionCode(Context context) {
        try {
            // If the app's own package cannot be found, the result is 0, so any positive server
            // code counts as newer.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void checkVersion(byte[] data, Context context) {
        Index.get_app_version_info info;
        try {
            info = Index.get_app_version_info.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            // Bytes that do not parse end the check quietly, with no dialog.
            return;
        }
        // Equal codes mean the app is up to date.
        if (info.getVersionCode() <= getVersionCode(context)) {
            return;
        }
        // Needs a context that can host a window, such as an Activity, for the dialog to show.
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + info.getVersionName())
                .setMessage(info.getContent())
                .setPositiveButton("立即更新", (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl()))))
                .setNegativeButton("以后再说", null)
                .show();
    }
}
