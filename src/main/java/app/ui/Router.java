/*
 * Static navigation helpers that open screens either by ARouter path with typed extras or by an
 * explicit Intent to an Activity class. Map extras are copied into the Intent according to each
 * value's runtime type, and a positive request code switches to startActivityForResult. The
 * session-ending routes clear the stored user session, open the target route and finish every
 * activity tracked by the application's ActivityStack.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velderex.newlife.common.base.app.BaseApplication;
import com.velderex.newlife.common.base.bean.BaseBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.common.ActivityRouter;
import app.prefs.UserPrefs;
import com.alibaba.android.arouter.launcher.ARouter;

public class Router {

    public static void toMessageList(String messageCategory) {
        // TextUtils.isEmpty is also true for null, so a missing category returns without
        // navigating.
        if (TextUtils.isEmpty(messageCategory)) return;

        ARouter.getInstance().build("/home/MessageListActivity")
                .withString("messageCategory", messageCategory).navigation();
    }

    /**
     * The Bundle goes straight into the Intent, and this path never starts for a result.
     */
    public static void startActivityWithBundle(Context context, Class<? extends Activity> clz, Bundle extras) {
        Intent intent = new Intent(context, clz);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<? extends Activity> clz) {
        startActivityWithExtras(context, clz, null, 0);
    }

    /**
     * Only a positive requestCode starts for a result; 0 or a negative value falls back to a plain
     * startActivity.
     */
    public static void startActivityForResult(Context context, Class<? extends Activity> clz, int requestCode) {
        startActivityWithExtras(context, clz, null, requestCode);
    }

    public static void startActivityWithExtras(Context context, Class<? extends Activity> clz,
                                                 Map<String, ?> extras, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, clz);
        putExtrasFromMap(intent, extras);
        // A positive code casts context to Activity, so a non-Activity context throws
        // ClassCastException here.
        if (requestCode > 0) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    private static void putExtrasFromMap(Intent intent, Map<String, ?> extras) {
        if (extras != null) {
            // The value's runtime type picks the putExtra overload. A boxed 5 from an int goes in
            // as an int extra, while 5L goes in as a long. A null value, or a value of any type
            // not listed, adds nothing.
            for (Map.Entry<String, ?> entry : extras.entrySet()) {
                String key = entry.getKey();
                Object value = extras.get(key);
                if (value instanceof String) {
                    intent.putExtra(key, (String) value);
                } else if (value instanceof Boolean) {
                    intent.putExtra(key, ((Boolean) value).booleanValue());
                } else if (value instanceof Integer) {
                    intent.putExtra(key, ((Integer) value).intValue());
                } else if (value instanceof Float) {
                    intent.putExtra(key, ((Float) value).floatValue());
                } else if (value instanceof Double) {
                    intent.putExtra(key, ((Double) value).doubleValue());
                } else if (value instanceof Long) {
                    intent.putExtra(key, ((Long) value).longValue());
                } else if (value instanceof Short) {
                    intent.putExtra(key, ((Short) value).shortValue());
                } else if (value instanceof Bundle) {
                    intent.putExtra(key, (Bundle) value);
                } else if (value instanceof BaseBean) {
                    intent.putExtra(key, (BaseBean) value);
                } else if (value instanceof ArrayList) {
                    // A raw ArrayList or HashMap resolves to the Serializable overload of
                    // putExtra, so its contents are written by Java serialization.
                    intent.putExtra(key, (ArrayList) value);
                } else if (value instanceof HashMap) {
                    intent.putExtra(key, (HashMap) value);
                }
            }
        }
    }

    /** 查看订单详情 */
    public static void toOrderDetail(String order_id) {
        ARouter.getInstance().build("/order/DsOrderDetailActivity")
                .withString("order_id", order_id).navigation();
    }
    public static void toInputCode(int orderType) {
        // The order type is sent under the key type.
        ARouter.getInstance().build("/home/HomeInputCodeActivity")
                .withInt("type", orderType).navigation();
    }
    /** 退出登录 */
    public static void logoutToLogin() {
        // The session is cleared before the login route opens and before the tracked activities
        // are finished.
        UserPrefs.getInstance().clearSession();
        ActivityRouter.navigateToActivity("/app/LoginActivity");
        BaseApplication.getInstance().getActivityStack().finishAll();
    }
    public static void toMain() {
        // Here the tracked activities are finished before the main route opens, the reverse of the
        // order used in logoutToLogin.
        BaseApplication.getInstance().getActivityStack().finishAll();
        ActivityRouter.navigateToActivity("/app/MainActivity");
    }
    public static void toPhotoView(int index, ArrayList<String> listUrl) {
        ARouter.getInstance().build("/user/PhotoViewActivity")
                .withInt("index", index)
                .withStringArrayList("listUrl", listUrl).navigation();
    }
    public static void toSplash() {
        UserPrefs.getInstance().clearSession();
        // Follows the same sequence as logoutToLogin, but lands on the splash route.
        ActivityRouter.navigateToActivity("/app/SplashActivity");
        BaseApplication.getInstance().getActivityStack().finishAll();
    }
    public static void toTicketInfo(String code) {
        ARouter.getInstance().build("/home/TicketInfoActivity")
                .withString("code", code).navigation();
    }
    /** 待付款详情 */
    public static void toWaitPay(String id, String code) {
        // The second argument, code, is sent under the key amount, and id is sent under order_id.
        ARouter.getInstance().build("/home/WaitPayActivity")
                .withString("order_id", id)
                .withString("amount", code).navigation();
    }
}
