/*
 * An edit field that switches to an asset font outside Chinese locales and reports through
 * TextInputListener whether it holds any text. The constructors that take attributes first read
 * font_type from the FontTextView styleable and then call init. The one-argument constructor
 * leaves fontType at 0. setTextBold can later replace whatever typeface init chose.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.common.LocaleUtils;

import com.velderex.newlife.common.base.R;

public class FontEditTextView extends AppCompatEditText {

    private TextInputListener textInputListener;

    private int fontType = 0;

    public FontEditTextView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Only a fontType of 0 gets the asset font; any other value keeps the typeface from XML or
        // the theme.
        if (fontType == 0) {
            boolean isChinese = LocaleUtils.isChinese();
            if (!isChinese){
                Typeface mTypefaceMedium = Typeface.createFromAsset(context.getAssets(), "Phetsarath_OT.ttf");
                setTypeface(mTypefaceMedium);
            }
        }

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (textInputListener != null) {
                    // Emptiness is checked without trimming, so a single space counts as text and
                    // reports true.
                    textInputListener.onHasTextChanged(!TextUtils.isEmpty(charSequence.toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Bold is applied only in a Chinese locale, so setTextBold(true) changes nothing elsewhere.
     * Passing false always sets the default normal typeface, which also replaces the asset font
     * loaded in init.
     */
    public void setTextBold(boolean isBold){
        //设置文字为粗体
        boolean isChinese = LocaleUtils.isChinese();
        if (isBold && isChinese) {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (!isBold){
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public FontEditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        fontType = typedArray.getInteger(R.styleable.FontTextView_font_type, fontType);
        typedArray.recycle();

        init(context);
    }

    public FontEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        fontType = typedArray.getInteger(R.styleable.FontTextView_font_type, fontType);
        typedArray.recycle();

        init(context);
    }

    public void setTextInputListener(TextInputListener textInputListener) {
        this.textInputListener = textInputListener;
    }

    public interface TextInputListener {
        void onHasTextChanged(boolean canSubmit);
    }
}
