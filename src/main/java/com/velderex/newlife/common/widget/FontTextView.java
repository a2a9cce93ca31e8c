/*
 * Text view that swaps in an asset font chosen from the font_type and font_bold attributes and the
 * current locale. readAttributes sets a typeface through setTextBold, and applyFont may then
 * replace it according to font_type. In the two-argument constructor, setTextBold runs once more,
 * so the order of these calls decides which font is shown.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.velderex.newlife.common.base.R;

import app.common.LocaleUtils;

public class FontTextView extends AppCompatTextView {
    private int fontType = 0;
    private boolean fontBold = false;
    public FontTextView(Context context) {
        super(context);

        // With no attributes, fontType is 0, so the regular asset font is set unless the locale is
        // Chinese.
        applyFont(context);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);

        applyFont(context);

        // Runs after applyFont, so in this constructor setTextBold decides the final typeface,
        // except for font_type 1, whose bold font stays.
        if (fontType != 1) {
            setTextBold(fontBold);
        }
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);

        // Unlike the two-argument constructor, no final setTextBold runs, so outside the Chinese
        // locale the font applyFont chose stays.
        applyFont(context);
    }

    private void applyFont(Context context) {
        // Only types 0 and 1 change the font, and only outside the Chinese locale; any other value
        // keeps the typeface readAttributes set.
        switch (fontType) {
            case 0: //普通
                if (!LocaleUtils.isChinese()) {
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "Phetsarath_OT.ttf"));
                }
                break;
            case 1: // 加粗
                if (!LocaleUtils.isChinese()) {
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "Phetsarath_OT_Bold.ttf"));
                }
                break;
            default:
                break;
        }
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FontTextView);
        fontType = typedArray.getInteger(R.styleable.FontTextView_font_type, fontType);
        fontBold = typedArray.getBoolean(R.styleable.FontTextView_font_bold, fontBold);
        typedArray.recycle();
        setTextBold(fontBold);
    }

    /**
     * The bold asset is chosen only when fontBold is true and the locale is Chinese; e.g. a
     * non-Chinese view with fontBold true still gets the regular asset font.
     */
    public void setTextBold(boolean fontBold) {
        if (fontBold && LocaleUtils.isChinese()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Phetsarath_OT_Bold.ttf"));
        } else {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Phetsarath_OT.ttf"));
        }
    }
}
