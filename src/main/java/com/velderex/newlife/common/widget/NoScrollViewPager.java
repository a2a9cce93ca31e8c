/*
 * A ViewPager whose touch paging can be switched off with setNoScroll. While paging is off, both
 * touch handlers decline every event, yet setCurrentItem still changes pages from code.
 */
package com.velderex.newlife.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    // When true, paging by touch is disabled.
    private boolean noScroll = false;

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here means the pager never takes the gesture over from its children.
        if (noScroll == false) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Declining the event also leaves it for parent views to handle.
        if (noScroll == false) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * The flag is read on each touch event, so a change applies from the next event on.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;

    }
}
