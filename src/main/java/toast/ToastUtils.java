/*
 * Every method ends in show(CharSequence), which drops null or empty text and otherwise shows a
 * short toast on BaseApplication's instance. The resource versions resolve the id first, so an id
 * whose string is empty also shows nothing.
 */
package toast;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.velderex.newlife.common.base.app.BaseApplication;

/** Short toasts on the application context. Empty text shows nothing. */
public class ToastUtils {

    public static void show(CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        show(BaseApplication.getInstance().getString(resId));
    }

    /**
     * This and the methods below only forward. None of them changes the length or style, so
     * showWarning looks the same as show.
     */
    public static void showToast(String text) {
        show(text);
    }

    public static void showShort(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showTextRes(@StringRes int resId) {
        show(resId);
    }

    public static void showWarning(@StringRes int resId) {
        show(resId);
    }
}
