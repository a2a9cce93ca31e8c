/*
 * Builds a tab strip where each tab carries a custom title view, coloured and sized by whether its
 * tab is selected. setTabTitles creates the tabs from a list of titles and styles each title
 * directly for the requested index. It then posts a selection of that index. From then on, a
 * selection listener restyles titles as tabs gain or lose selection. Colors, sizes and bold flags
 * come from XML attributes in the two- and three-argument constructors and are shared by the
 * initial styling and the listener. applyTextStyle picks the asset font and the final size for
 * both paths.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.bean.HorizontalTabTitle;

import java.util.List;

import app.common.DimenUtils;
import app.common.LocaleUtils;

public class FontTabLayout extends TabLayout {
    private List<HorizontalTabTitle> data;
    private int selectTextColor;
    private int unselectTextColor;
    private int textSize;
    private int showType = 1;
    /**
     * Sizes are in pixels and both default to 14dp; applyTextStyle applies them last, so they
     * replace the textSize set earlier on each title.
     */
    private float checkedTextSize = DimenUtils.dpToPixel(14.0F);
    private float uncheckedTextSize = DimenUtils.dpToPixel(14.0F);

    private boolean checkedBold = false;
    private boolean uncheckedBold = false;

    /**
     * Reads no attributes, so both colors and textSize stay 0, while the checked and unchecked
     * sizes keep their 14dp defaults.
     */
    public FontTabLayout(@NonNull Context context) {
        super(context);
    }

    public FontTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public FontTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    /**
     * Each value falls back to the field's current value when the attribute is absent, which for
     * the two colors and textSize is 0.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontTabLayout);
        selectTextColor = typedArray.getColor(R.styleable.FontTabLayout_ftlSelectTextColor, selectTextColor);
        unselectTextColor = typedArray.getColor(R.styleable.FontTabLayout_ftlUnSelectTextColor, unselectTextColor);
        textSize = typedArray.getDimensionPixelSize(R.styleable.FontTabLayout_ftlTextSize, textSize);
        showType = typedArray.getInteger(R.styleable.FontTabLayout_ftlShowType, showType);
        checkedTextSize = typedArray.getDimension(R.styleable.FontTabLayout_tabCheckedTextSize, checkedTextSize);
        uncheckedTextSize = typedArray.getDimension(R.styleable.FontTabLayout_tabUnCheckedTextSize, uncheckedTextSize);
        checkedBold = typedArray.getBoolean(R.styleable.FontTabLayout_tabCheckedBold, checkedBold);
        uncheckedBold = typedArray.getBoolean(R.styleable.FontTabLayout_tabUnCheckedBold, uncheckedBold);
        typedArray.recycle();
    }

    public void setTabTitles(List<HorizontalTabTitle> tabTitles, int selectPos) {
        // A null or empty list returns early and leaves the existing tabs and data untouched.
        if (tabTitles == null || tabTitles.size() == 0) {
            return;
        }
        data = tabTitles;
        // Tabs from an earlier call are dropped, so the tabs match the new data by index.
        removeAllTabs();
        // Registers the styling listener before the tabs are added and the selection is posted, so
        // later selection changes restyle the titles.
        setupTabListener();
        for (int i = 0; i < tabTitles.size(); i++) {
            Tab tab = newTab();
            tab.setCustomView(R.layout.tab_title);
            LinearLayout view = tab.getCustomView().findViewById(R.id.ll_tab_whole);
            FontTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
            tv_tab_title.setText(tabTitles.get(i).getTitle());
            // This size does not last: applyTextStyle just below sets checkedTextSize or
            // uncheckedTextSize on the same view.
            tv_tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv_tab_title.setTextColor(selectPos == i ? selectTextColor : unselectTextColor);

            // Styles each title for the requested selection up front, so titles look right before
            // the posted selection runs.
            if(selectPos == i) {
                applyTextStyle(tv_tab_title, true);
            } else {
                applyTextStyle(tv_tab_title, false);
            }

            view.setGravity(Gravity.CENTER);
            tv_tab_title.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            tv_tab_title.setLayoutParams(layoutParams);
            addTab(tab);
        }
        // Guards against an index past the last tab; e.g. with 3 titles and selectPos 3, nothing
        // is posted and all three titles were styled as unselected above.
        if (getTabCount() > selectPos) {
            // The no-argument Handler posts to the calling thread's looper, so the selection runs
            // after the current work finishes and the tabs are in place; the listener then applies
            // the selected and unselected styling.
            new Handler().post(() -> selectTab(selectPos));
        }
    }

    private void selectTab(int selectPos) {
        getTabAt(selectPos).select();
    }

    public void setupTabListener() {
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // setTextBold sets a typeface first, but applyTextStyle below replaces it, so the
                // checked bold flag and the locale decide the final font.
                FontTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextColor(selectTextColor);
                tv_tab_title.setTextBold(true);
                tab.getCustomView().findViewById(R.id.view_indicator).setVisibility(View.VISIBLE);
                applyTextStyle(tv_tab_title, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                FontTextView tv_tab_title = tab.getCustomView().findViewById(R.id.tv_tab_title);
                tv_tab_title.setTextColor(unselectTextColor);
                tv_tab_title.setTextBold(false);
                tab.getCustomView().findViewById(R.id.view_indicator).setVisibility(View.INVISIBLE);
                applyTextStyle(tv_tab_title, false);
                // In the Chinese locale, the unselected title is forced to the default normal
                // typeface, replacing the asset font applyTextStyle just set.
                if (LocaleUtils.isChinese()) {
                    tv_tab_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    public List<HorizontalTabTitle> getData() {
        return data;
    }

    /**
     * Only later applyTextStyle calls read these flags; titles already styled keep their font
     * until their tab is selected or unselected again, or setTabTitles runs.
     */
    public void setTabCheckedBold(boolean checkedBold) {
        this.checkedBold = checkedBold;
    }
    public void setTabUnCheckedBold(boolean uncheckedBold) {
        this.uncheckedBold = uncheckedBold;
    }

    /**
     * Uses the bold asset font when the matching bold flag is on and the locale is not Lao,
     * otherwise the regular one, then sets the checked or unchecked pixel size. Example:
     * checkedBold true in the Lao locale gives the regular font at checkedTextSize.
     */
    private void applyTextStyle(FontTextView tab, boolean isSelected) {
        if (isSelected) {
            if (checkedBold && !LocaleUtils.isLao()) {
                tab.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Phetsarath_OT_Bold.ttf"));
            } else {
                tab.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Phetsarath_OT.ttf"));
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, checkedTextSize);
        } else {
            if (uncheckedBold && !LocaleUtils.isLao()) {
                tab.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Phetsarath_OT_Bold.ttf"));
            } else {
                tab.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Phetsarath_OT.ttf"));
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, uncheckedTextSize);
        }
    }
}
