/*
 * Detects the soft keyboard opening and closing by comparing the window's visible display height
 * on every global layout of the activity's decor view. The first height seen becomes the baseline.
 * A drop of more than 200 pixels reports a show, and a rise of more than 200 reports a hide. Only
 * then do the baseline and the showing flag change. The listener is set by create after
 * construction and is checked for null on every call.
 */
package com.velderex.newlife.moudle_user.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardObserver {
    private boolean keyBoardShowing = false;
    private SoftKeyBoardListener listener;
    private View decorView;
    private int lastVisibleHeight;

    private SoftKeyBoardObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentVisibleHeight = rect.height();

                System.out.println("" + currentVisibleHeight);

                //首次布局完成记录一个值
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = currentVisibleHeight;
                    return;
                }

                if (lastVisibleHeight == currentVisibleHeight) {
                    return;
                }

                //可见高度减少超过200，视为软键盘弹出
                if (lastVisibleHeight - currentVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyBoardShown(lastVisibleHeight - currentVisibleHeight);
                    }
                    lastVisibleHeight = currentVisibleHeight;
                    keyBoardShowing = true;
                    return;
                }

                // A change of 200 or less in either direction falls through and keeps the old
                // baseline, so small steps add up. For example, drops of 150 and then 100 report a
                // show of 250 on the second layout.
                if (currentVisibleHeight - lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyBoardHidden(currentVisibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = currentVisibleHeight;
                    keyBoardShowing = false;
                }
            }
        });
    }

    public static SoftKeyBoardObserver create(Activity activity, SoftKeyBoardListener listener) {
        SoftKeyBoardObserver observer = new SoftKeyBoardObserver(activity);
        observer.setListener(listener);
        return observer;
    }

    private void setListener(SoftKeyBoardListener listener) {
        this.listener = listener;
    }

    public boolean isKeyBoardShowing() {
        return keyBoardShowing;
    }

    public interface SoftKeyBoardListener {
        void onKeyBoardHidden(int oldHeight);

        void onKeyBoardShown(int newHeight);
    }
}
