/*
 * A compound input box that inflates an edit field and a clear button into this LinearLayout and
 * sets up the field from XML attributes. The clear button is shown only while the field holds
 * non-blank text. Every constructor leads into initAttributes, which creates the inner views and
 * so must run before setMaxLength or getFontEditTextView. With setInputMoney(true), a field whose
 * whole content is "0" is emptied, so an amount cannot start with a lone zero.
 */
package com.velderex.newlife.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.common.LocaleUtils;

import com.velderex.newlife.common.base.R;

public class ClearEditTextView extends LinearLayout {

    private View contentView;

    private boolean showClearButton = true;

    /**
     * A textSize of 0 keeps the size from the layout. A color of 0 is transparent in ARGB and is
     * applied as is when the color attribute is absent.
     */
    private int textSize, background = R.color.color_ffffff, textColor = 0, hintTextColor = 0;

    private FontEditTextView editText;

    private ImageView clearButton;

    private String hintText;
    private boolean focusable = true;
    /**
     * Integer.MAX_VALUE leaves the length filter without a practical limit unless cedMaxLength is
     * set.
     */
    private int maxLength = Integer.MAX_VALUE;
    private int maxLines = 1;
    private int inputType;
    private int editBackgroundColor = R.color.white;

    private boolean inputMoney  = false;

    public ClearEditTextView(Context context) {
        super(context);
        // No attribute set is available here, so every value comes from the field defaults above.
        initAttributes(null);
    }

    @SuppressLint("ResourceAsColor")
    private void initAttributes(@Nullable AttributeSet attrs) {
        contentView = inflate(getContext(), R.layout.layout_clear_edittext, this);
        // Each read falls back to the current field value, so any attribute not given in XML keeps
        // the default declared above.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ClearEditTextView);
        showClearButton = typedArray.getBoolean(R.styleable.ClearEditTextView_isShowClearImg, true);
        focusable = typedArray.getBoolean(R.styleable.ClearEditTextView_cedIsFocus, true);
        textSize = typedArray.getDimensionPixelOffset(R.styleable.ClearEditTextView_cedTextSize, textSize);
        hintText = typedArray.getString(R.styleable.ClearEditTextView_cedHintText);
        textColor = typedArray.getColor(R.styleable.ClearEditTextView_cedTextColor, textColor);
        background = typedArray.getResourceId(R.styleable.ClearEditTextView_cedBg, background);
        hintTextColor = typedArray.getColor(R.styleable.ClearEditTextView_cedHintTextColor, hintTextColor);
        maxLength = typedArray.getInteger(R.styleable.ClearEditTextView_cedMaxLength, maxLength);
        maxLines = typedArray.getInteger(R.styleable.ClearEditTextView_cedMaxLines, maxLines);
        inputType = typedArray.getInteger(R.styleable.ClearEditTextView_cedInputType, inputType);
        editBackgroundColor = typedArray.getInteger(R.styleable.ClearEditTextView_etbgcolor, getResources().getColor(editBackgroundColor));
        typedArray.recycle();

        // 绑定View
        editText = contentView.findViewById(R.id.ed_text);
        editText.setHint(hintText);
        if (textSize > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        editText.setTextColor(textColor);
        editText.setHintTextColor(hintTextColor);
        editText.setFocusable(focusable);
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
        editText.setInputType(inputType);
        editText.setLines(maxLines);
        contentView.setBackgroundResource(background);
        contentView.findViewById(R.id.root).setBackgroundColor(editBackgroundColor);

        clearButton = contentView.findViewById(R.id.img_clear_text);
        clearButton.setOnClickListener(v -> clearText(v));

        boolean isChinese = LocaleUtils.isChinese();
        if (!isChinese){
            // The asset font is loaded for non-Chinese locales. The inner FontEditTextView may
            // already have set the same font itself when its font_type is 0.
            Typeface mTypefaceMedium = Typeface.createFromAsset(getContext().getAssets(), "Phetsarath_OT.ttf");

            editText.setTypeface(mTypefaceMedium);

        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String editString = s.toString().trim();
                // The text is trimmed before the check, so text made only of spaces still hides
                // the button. With isShowClearImg set to false, the button stays hidden whatever
                // is typed.
                if (TextUtils.isEmpty(editString) == true || !showClearButton) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText("") fires this watcher again, but the empty text no longer equals "0",
                // so it stops after one extra round. Input such as "0.5" or "10" is left alone.
                if (inputMoney && s.toString().trim().equals("0")){
                    editText.setText("");
                }
            }
        });
    }

    public void setMaxLength(int maxLength){
        this.maxLength =  maxLength;
        // Replaces the whole filter array, so any other filter added to the inner field is
        // dropped. editText must already exist, which every constructor ensures.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
    }

    public ClearEditTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ClearEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }


    private void clearText(View v) {
        this.editText.setText("");
    }

    public FontEditTextView getFontEditTextView() {
        return editText;
    }

    public void setInputMoney(boolean inputMoney) {
        this.inputMoney = inputMoney;
    }
}
