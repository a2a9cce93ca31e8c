/*
 * Robolectric tests that build three shared widgets in a themed context, with attributes built as
 * a layout would pass them. They check the typeface a font type picks, that setting tab titles
 * twice keeps only the second set, and the height a pager with no pages measures to.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.velderex.newlife.common.bean.HorizontalTabTitle;
import com.velderex.newlife.common.widget.FontTabLayout;
import com.velderex.newlife.common.widget.FontTextView;
import com.velderex.newlife.common.widget.ViewPagerForScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.common.DimenUtils;

/** The shared widgets' own rules, as layouts inflate them (the locale is not Chinese). */
public class WidgetsTest extends AppTest {

    /**
     * Wrapped in AppTheme so the widgets' theme attributes resolve as they do in the app.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void boldFontTypeFromALayoutStaysBold() {
        FontTextView view = new FontTextView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.font_type, "1").build());
        assertTrue(shadowOf(view.getTypeface()).getFontDescription().getFamilyName().endsWith("Phetsarath_OT_Bold.ttf"));
    }

    @Test
    public void tabTitlesSetAgainReplaceTheOldTabs() {
        FontTabLayout tabs = new FontTabLayout(context, null);
        tabs.setTabTitles(Arrays.asList(new HorizontalTabTitle(1, "All"), new HorizontalTabTitle(2, "Paid")), 0);
        tabs.setTabTitles(Arrays.asList(new HorizontalTabTitle(3, "Refunds")), 0);
        // Runs posted work so any tab changes queued by setTabTitles are applied before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.getTabCount());
        assertEquals("Refunds", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
    }

    @Test
    public void pagerWithoutRegisteredPagesIsAsTallAsItsMinimum() {
        ViewPagerForScrollView pager = new ViewPagerForScrollView(context, Robolectric.buildAttributeSet().build());
        // Width is fixed at 400 while height is unspecified, so the pager chooses its own height;
        // with no pages it must come out as the screen height.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(DimenUtils.getScreenHeight(context), pager.getMeasuredHeight());
    }
}
