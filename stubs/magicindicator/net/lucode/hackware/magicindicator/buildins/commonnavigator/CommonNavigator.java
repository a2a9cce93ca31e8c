/*
 * Stand-in for MagicIndicator's CommonNavigator (MagicIndicator is not served by any registry):
 * lays out the adapter's title views in a row (sharing the width by weight in adjust mode,
 * otherwise in a horizontal scroller) and draws the adapter's indicator under the selected title.
 * Taps on a title are left to the listener the app sets on it.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<PositionData> mPositions = new ArrayList<>();
    /** How selected each title was last shown as: 0 not at all, 1 fully; NaN before the first. */
    private float[] mShown = new float[0];
    private int mSelectedIndex;
    private int mScrollPosition;
    private float mScrollOffset;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) return;
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        init();
    }

    /** Builds the titles and the indicator again from the adapter. */
    private void init() {
        removeAllViews();
        mTitles.clear();
        mPositions.clear();
        mIndicator = null;
        mScrollView = null;
        if (mAdapter == null) return;
        Context context = getContext();

        FrameLayout content = new FrameLayout(context);
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            if (!(title instanceof View)) continue;
            LinearLayout.LayoutParams lp;
            if (mAdjustMode) {
                lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(context, i));
            } else {
                lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            mTitleContainer.addView((View) title, lp);
        }

        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            // The indicator view is added after the title row, so here it is drawn over the
            // titles, while MagicIndicator by default keeps the indicator behind the titles unless
            // told to draw it on top.
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mShown = new float[count];
        Arrays.fill(mShown, Float.NaN);
        if (mSelectedIndex >= count) mSelectedIndex = Math.max(count - 1, 0);
        for (int i = 0; i < count; i++) {
            if (i == mSelectedIndex) mTitles.get(i).onSelected(i, count);
            else mTitles.get(i).onDeselected(i, count);
        }
        mScrollPosition = mSelectedIndex;
        mScrollOffset = 0f;
        dispatchTitles(mSelectedIndex, 0f, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        // Title bounds are known only after layout; the indicator draws from them.
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            // This stub only hands the indicator the last scroll state, while MagicIndicator by
            // default re-selects the current page after each layout when the pager is idle, which
            // also resets the titles and the indicator to that page with offset 0.
            mIndicator.onPageScrolled(mScrollPosition, mScrollOffset, 0);
        }
        scrollToTitles(mScrollPosition, mScrollOffset);
    }

    /**
     * Titles whose selected share went down are told they are being left; those whose share went
     * up, that they are being entered.
     */
    private void dispatchTitles(int position, float offset, boolean leftToRight) {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            float share;
            if (i == position) share = 1f - offset;
            else if (i == position + 1) share = offset;
            else share = 0f;
            float before = mShown[i];
            if (before == share) continue;
            mShown[i] = share;
            boolean leaving = Float.isNaN(before) ? share < 0.5f : share < before;
            if (leaving) mTitles.get(i).onLeave(i, count, 1f - share, leftToRight);
            else mTitles.get(i).onEnter(i, count, share, leftToRight);
        }
    }

    /** Outside adjust mode, keeps the current title in the middle of the scroller. */
    private void scrollToTitles(int position, float offset) {
        if (mScrollView == null || mPositions.isEmpty()) return;
        int last = mPositions.size() - 1;
        PositionData current = mPositions.get(Math.min(Math.max(position, 0), last));
        PositionData next = mPositions.get(Math.min(Math.max(position + 1, 0), last));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        mScrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) return;
        boolean leftToRight = position + positionOffset >= mScrollPosition + mScrollOffset;
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        dispatchTitles(position, positionOffset, leftToRight);
        scrollToTitles(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (mAdapter == null) return;
        mSelectedIndex = position;
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) mTitles.get(i).onSelected(i, count);
            else mTitles.get(i).onDeselected(i, count);
        }
        if (mIndicator != null) mIndicator.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }
}
