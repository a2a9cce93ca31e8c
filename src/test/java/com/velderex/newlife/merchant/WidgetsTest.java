package com.velderex.newlife.merchant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.velderex.newlife.common.widget.FontTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The shared widgets' own rules, as layouts inflate them (the locale is not Chinese). */
public class WidgetsTest extends AppTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void boldFontTypeFromALayoutStaysBold() {
        FontTextView view = new FontTextView(context, Robolectric.buildAttributeSet().addAttribute(R.attr.font_type, "1").build());
        assertTrue(shadowOf(view.getTypeface()).getFontDescription().getFamilyName().endsWith("Phetsarath_OT_Bold.ttf"));
    }
}
