/*
 * Requests Android runtime permissions through the PermissionUtils library and passes the grant or
 * denial on to the caller's PermissionCallback. One shared instance holds the latest callback in a
 * field, and both result handlers read that field when they fire. Whenever the library asks for a
 * rationale, the request is issued again at once.
 */
package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * description :
 * 权限请求类
 */

public class PermissionHelper {
    private PermissionCallback callback;

    /**
     * Built lazily under a class lock with a second null check, so concurrent first calls still
     * create only one instance.
     */
    private static PermissionHelper instance;
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }
    private PermissionHelper() {

    }
    @SuppressLint("WrongConstant")
    public void request(Activity oAct,
                        boolean needAllPermission,
                        @NonNull String[] permissions,
                        @NonNull PermissionCallback callback) {
        // Each call replaces the stored callback, and the handlers read the field when the result
        // arrives, so a request still pending when another starts reports to the newer caller.
        this.callback = callback;
        if (needAllPermission) {
            // needAllPermission picks between the permissionGroup and permission entry points. Both
            // pass the results through as onGranted and onDenied.
            PermissionUtils.permissionGroup(permissions).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    PermissionHelper.this.callback.onGranted();
                }

                @Override
                public void onDenied() {
                    PermissionHelper.this.callback.onDenied();
                }
            }).rationale((activity,
                   chain) -> grantAll(activity,
                    chain)).request();
        } else {
            PermissionUtils.permission(permissions).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    PermissionHelper.this.callback.onGranted();
                }

                @Override
                public void onDenied() {
                    PermissionHelper.this.callback.onDenied();
                }
            }).rationale((activity,
                   chain) -> grantAny(activity,
                    chain)).request();
        }
    }

    /**
     * Both rationale handlers call again(true) unconditionally on the chain, with no prompt of their
     * own.
     */
    private static void grantAll(UtilsTransActivity activity,
                                 PermissionUtils.OnRationaleListener.ShouldRequest chain) {
        chain.again(true);
    }

    private static void grantAny(UtilsTransActivity activity,
                                 PermissionUtils.OnRationaleListener.ShouldRequest chain) {
        chain.again(true);
    }

    /**
     * Receives the outcome passed on from the library's SimpleCallback for the most recently
     * started request.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

}
