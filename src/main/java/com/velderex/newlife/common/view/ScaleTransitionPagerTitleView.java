/*
 * Extends the color-transition tab title so that its typeface also changes as the pager moves. A
 * title being left turns bold, but only under a Chinese locale. A title being entered goes back to
 * the default typeface.
 */
package com.velderex.newlife.common.view;

import android.content.Context;
import android.graphics.Typeface;

import app.common.LocaleUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);

        boolean isChinese = LocaleUtils.isChinese();
        if (isChinese){
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);

        // Reset in every locale, which undoes the bold set in onLeave.
        setTypeface(Typeface.DEFAULT);
    }
}
