/*
 * A text view that acts as a submit button. It is enabled, with the pressed colors, only while
 * every EditText handed to observer holds non-blank text; otherwise it is disabled with the
 * default look. Each watched field shares one TextWatcher whose afterTextChanged rescans all
 * fields and applies the state. Colors and background drawables come from styled attributes, with
 * the field initializers as fallbacks, and a background resource takes precedence over a color
 * when one is given.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.velderex.newlife.common.base.R;

import java.util.ArrayList;
import java.util.List;

public class ObserverButton extends AppCompatTextView {

    /**
     * Grows with every observer call and is never emptied; a field passed twice is stored and
     * watched twice.
     */
    private List<EditText> watchedViews = new ArrayList<>();
    private boolean allFilled;

    private int defaultBgColor = 0xFF888888;
    private int pressBgColor = 0xFF0000FF;
    private int defaultTextColor = 0xFFFFFFFF;
    private int pressTextColor = 0xFFFFFFFF;

    private int defaultBgResource;
    private int pressBgResource;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            checkInputs();
        }
    };

    /**
     * Whitespace-only text counts as empty, and the scan stops at the first empty field. With no
     * watched fields the flag stays true, so the button is enabled.
     */
    private void checkInputs() {
        allFilled = true;
        for (EditText editText : watchedViews) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                allFilled = false;
                break;
            }
        }
        applyState();
    }

    public void observer(EditText... editTexts) {
        for (EditText editText : editTexts) {
            watchedViews.add(editText);
            editText.addTextChangedListener(textWatcher);
        }
        // Runs once right away, so text already present decides the state before any typing.
        checkInputs();
    }

    private void applyState() {
        if (allFilled) {
            // 全部都输入啦
            // 按下的字体产色
            setTextColor(pressTextColor);
            //设置按下的背景
            if (pressBgResource != 0) {
                setBackgroundResource(pressBgResource);
            } else {
                setBackgroundColor(pressBgColor);
            }
            setEnabled(true);
        } else {
            //设置默认字体颜色
            setTextColor(defaultTextColor);
            if (defaultBgResource != 0) {
                //设置默认背景
                setBackgroundColor(defaultBgColor);
                setBackgroundResource(defaultBgResource);
            } else {
                setBackgroundColor(defaultBgColor);
            }
            setEnabled(false);
        }
    }

    public ObserverButton(Context context) {
        this(context, null);
    }

    public ObserverButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObserverButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray mArray;
        mArray = getContext().obtainStyledAttributes(attrs, R.styleable.ObserverButton);
        defaultBgColor = mArray.getColor(R.styleable.ObserverButton_defaultBgColor, defaultBgColor);
        pressBgColor = mArray.getColor(R.styleable.ObserverButton_pressBgColor, pressBgColor);
        defaultTextColor = mArray.getColor(R.styleable.ObserverButton_defaultTextColor, defaultTextColor);
        pressTextColor = mArray.getColor(R.styleable.ObserverButton_pressTextColor, pressTextColor);

        // 0 means no drawable was given, and applyState then falls back to the plain color.
        defaultBgResource = mArray.getResourceId(R.styleable.ObserverButton_defaultBgResource, 0);
        pressBgResource = mArray.getResourceId(R.styleable.ObserverButton_pressBgResource, 0);

        mArray.recycle();

        // allFilled is still false here, so the button starts disabled with the default look until
        // observer re-checks the fields.
        applyState();

    }

}
