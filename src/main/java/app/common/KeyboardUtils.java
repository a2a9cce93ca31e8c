/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager, and a
 * null view or missing service makes either call do nothing.
 */
package app.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.jetbrains.annotations.NotNull;

public class KeyboardUtils {

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(@NotNull View view) {
        if (view == null) {
            return;
        }
        Context mContext = view.getContext();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token tells the input method which window's keyboard to close.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示键盘
     * 先让view获取焦点再弹出键盘
     */
    public static void showKeyboard(@NotNull View view) {
        if (view == null) {
            return;
        }
        Context mContext = view.getContext();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            // requestFocus does nothing on a view that cannot take focus, so focusability is
            // switched on first, and showSoftInput then acts on the focused view.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

}
