/*
 * Tracks the height of an activity's visible window frame on each global layout pass and reports
 * large jumps to a listener. The constructor registers the layout observer on the decor view, and
 * observe then builds a helper and sets its listener. The registered observer holds the helper, so
 * it stays reachable after observe returns. The first pass only records a baseline, and later
 * passes compare against it.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightHelper {

    /**
     * Holds the last visible frame height; 0 means none has been recorded
     * yet.
     */
    int visibleHeight;
    private View decorView;
    private KeyboardListener listener;

    public KeyboardHeightHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前窗口可视区域的高度
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = rect.height();
                System.out.println(screenHeight + "");
                if (visibleHeight == 0) {
                    //第一次不能获取到键盘高度，因此设置  全局变量 visibleHeight
                    visibleHeight = screenHeight;
                } else {
                    // A change of 200 pixels or less in either direction leaves the baseline as it
                    // is, so small layout shifts never move it.
                    if (visibleHeight == screenHeight) {
                    } else {
                        if (visibleHeight - screenHeight > 200) {
                            //键盘弹出

                            if (listener != null) {
                                // Reports a shrink. With a baseline of 1800 and a frame of 1000,
                                // 800 is passed here and 1000 becomes the baseline. Growing back
                                // to 1800 then passes 800 to onKeyboardShown.
                                listener.onKeyboardHidden(visibleHeight - screenHeight);
                            }
                            visibleHeight = screenHeight;
                        } else {
                            //键盘收缩
                            if (screenHeight - visibleHeight > 200) {
                                if (listener != null) {
                                    listener.onKeyboardShown(screenHeight - visibleHeight);
                                }
                                visibleHeight = screenHeight;
                            }
                        }

                    }

                }

            }
        });
    }

    public static void observe(Activity activity, KeyboardListener listener) {
        KeyboardHeightHelper keyboardHeightHelper = new KeyboardHeightHelper(activity);
        keyboardHeightHelper.setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
