/*
 * Requests and checks the MANAGE_EXTERNAL_STORAGE permission through PermissionRequester. It turns
 * that library's result into PermissionCallback, with a flag for permanent denial.
 */
package com.solrenia.seach.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import permissions.PermissionRequester;
import permissions.PermissionResultCallback;

public class PermissionHelper {

    /**
     * 权限回调接口
     */
    public interface PermissionCallback {
        void onGranted(List<String> permissions);
        /**
         * permanent is true when the user chose not to be asked again, and false for an ordinary
         * denial.
         */
        void onDenied(List<String> permissions, boolean permanent);
    }

    /**
     * 请求存储权限
     * @param activity Activity实例
     * @param callback 权限回调
     */
    public static void requestStoragePermission(Activity activity, PermissionCallback callback) {
        // A new requester is built for each call, so nothing is kept between requests.
        PermissionRequester requester = new PermissionRequester(activity);
        requester
                .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                .request(new PermissionResultCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // The callback fires only when every requested permission was granted; a
                        // partial grant reports nothing.
                        if (all) {
                            if (callback != null) {
                                callback.onGranted(permissions);
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On a permanent denial the callback runs first, then the system
                        // permission screen is opened so the user can grant it by hand. A null
                        // callback is skipped in every branch.
                        if (never) {
                            if (callback != null) {
                                callback.onDenied(permissions, true);
                            }

                            LogUtils.e("被永久拒绝授权，请手动授予存储权限");
                            PermissionRequester.startPermissionActivity(activity, permissions);
                        } else {
                            if (callback != null) {
                                callback.onDenied(permissions, false);
                            }

                            LogUtils.e("获取存储权限失败");
                        }
                    }
                });
    }

    /**
     * 检查是否有存储权限
     * @param context Context
     * @return 是否已授予存储权限
     */
    public static boolean hasStoragePermission(Context context) {
        // Only checks the current grant state and shows no prompt.
        return PermissionRequester.isGranted(context, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }
}
