/*
 * Requests runtime permissions through PermissionX and reduces the outcome to a two-way callback.
 * Both request methods run the same flow. When the library reports that a rationale is due, a
 * dialog listing the denied permissions is shown with confirm and cancel buttons. When the request
 * finishes, the caller gets onSuccess only if every requested permission was granted, and onFail
 * otherwise. getPermission takes a single permission string, and getPermissionGroup takes a list.
 */
package com.obratia.dyzyb.help;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public class PermissionHelper {

    /**
     * Lazily created shared instance; the helper keeps no other state, so every caller can reuse
     * it.
     */
    static PermissionHelper helper;

    public static PermissionHelper getInstance() {
        if (helper == null) {
            helper = new PermissionHelper();
        }
        return helper;
    }

    public void getPermission(FragmentActivity fragmentActivity, PermissionCallBack callBack, String permis) {
        PermissionX.init(fragmentActivity).permissions(permis)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消");
                    }
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFail();
                    }
                });
    }

    public void getPermissionGroup(FragmentActivity fragmentActivity, PermissionCallBack callBack, List<String> permis) {
        PermissionX.init(fragmentActivity).permissions(permis)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用", "确定", "取消");
                    }
                })
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        callBack.onSuccess();
                    } else {
                        callBack.onFail();
                    }
                });
    }


    public interface PermissionCallBack {
        void onSuccess();

        void onFail();
    }
}
