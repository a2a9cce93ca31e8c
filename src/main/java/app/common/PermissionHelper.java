package app.common;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.blankj.utilcode.util.h_2;

/**
 * description :
 * 权限请求类
 */

public class PermissionHelper {
    /**
     * The singleton keeps one callback, so a new request replaces the callback of any pending
     * earlier request.
     */
    private PermissionCallback callback;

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
        // The inner callbacks read this field when they fire, so they see the latest request's
        // callback.
        this.callback = callback;
        if (needAllPermission) {
            // needAllPermission picks between the B and A entry points. Both pass f_2 results
            // through as onGranted and onDenied.
            h_2.B(permissions).q(new h_2.f_2() {
                @Override
                public void a() {
                    PermissionHelper.this.callback.onGranted();
                }

                @Override
                public void b() {
                    PermissionHelper.this.callback.onDenied();
                }
            }).D((activity,
                   chain) -> grantAll(activity,
                    chain)).E();
        } else {
            h_2.A(permissions).q(new h_2.f_2() {
                @Override
                public void a() {
                    PermissionHelper.this.callback.onGranted();
                }

                @Override
                public void b() {
                    PermissionHelper.this.callback.onDenied();
                }
            }).D((activity,
                   chain) -> grantAny(activity,
                    chain)).E();
        }
    }

    /**
     * Both rationale handlers call a(true) unconditionally on the chain, with no prompt of their
     * own.
     */
    private static void grantAll(UtilsTransActivity activity,
                                 h_2.d_2.a_2 chain) {
        chain.a(true);
    }

    private static void grantAny(UtilsTransActivity activity,
                                 h_2.d_2.a_2 chain) {
        chain.a(true);
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

}
