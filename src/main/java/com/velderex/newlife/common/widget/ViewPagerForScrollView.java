/*
 * A ViewPager whose height follows one page, so it can sit inside a scroll view. onMeasure takes
 * the view stored in pageViews under the key currentPage and measures it with unbounded height. It
 * passes that height, raised to at least minHeight, as an exact height spec to ViewPager.
 * setScroll switches off both dragging paths by consuming touches and declining to intercept them.
 */
package com.velderex.newlife.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

import app.common.DimenUtils;

public class ViewPagerForScrollView extends ViewPager implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 当前的页码数
     */
    private int currentPage;
    /**
     * 所有页面的view
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<Integer, View>();

    private boolean scrollable = true;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    /**
     * 当前页面测量得到的高度，初始为0
     */
    private int measuredHeight = 0;

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated instances are at least one screen tall; the context-only constructor leaves
        // minHeight at 0.
        minHeight = DimenUtils.getScreenHeight(context);
    }

    private int minHeight;

    public void setMinHeight(int height) {
        this.minHeight = height;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            if (pageViews.size() > currentPage) {
                View view = pageViews.get(currentPage);
                if (null != view) {
                    // An UNSPECIFIED height spec lets the page report its full content height
                    // instead of the pager's current bound.
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    measuredHeight = view.getMeasuredHeight();
                }
            }
            if (measuredHeight < minHeight) {
                measuredHeight = minHeight;
            }
            // Example: an 800 px page with minHeight 1920 yields an exact 1920 px spec, while a
            // 2500 px page yields 2500.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Consuming every touch while disabled keeps ViewPager from dragging between pages.
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, touches are left to the children so no drag can start.
        if (!scrollable) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setScroll(boolean canScroll) {
        this.scrollable = canScroll;
    }
}
