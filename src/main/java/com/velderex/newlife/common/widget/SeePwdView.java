/*
 * A password field made of an inflated layout holding an edit field and an eye icon; each tap on
 * the icon switches between masked and plain text. The icon's tag records the mode: "0" while
 * masked, "1" while shown. All constructors go through initView, which starts the field masked and
 * reads an optional hint attribute. setOnlyNumber limits input to digits and returns the field to
 * masked mode.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velderex.newlife.common.base.R;

import app.common.LocaleUtils;

public class SeePwdView extends LinearLayout {

    private boolean onlyNumber;
    private String hintText;
    private FontEditTextView editText;
    private ImageView eyeIcon;
    private View contentView;

    /**
     * This constructor inflates the layout without attributes, so no hint text is set.
     */
    public SeePwdView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(@Nullable AttributeSet attrs) {
        // Inflating with this as root attaches the layout's children to this view and returns this
        // view itself, so contentView is this.
        contentView = View.inflate(getContext(), R.layout.layout_see_pwd, this);

        TypedArray typedarray;
        typedarray = getContext().obtainStyledAttributes(attrs, R.styleable.SeePwdView);
        hintText = typedarray.getString(R.styleable.SeePwdView_hintText);
        typedarray.recycle();

        editText = contentView.findViewById(R.id.ed_pwd);
        editText.setHint(hintText);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        eyeIcon = contentView.findViewById(R.id.img_eye);
        eyeIcon.setOnClickListener(eyeClickListener);
    }

    private OnClickListener eyeClickListener = v -> toggleVisibility(v);

    private void toggleVisibility(View v) {
        // The icon needs a tag before its first tap. Any value other than "0" is treated as shown
        // and switches to masked.
        if (eyeIcon.getTag().equals("0")) {
            eyeIcon.setTag("1");
            eyeIcon.setImageResource(R.mipmap.ic_eye_open);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            eyeIcon.setTag("0");
            eyeIcon.setImageResource(R.drawable.ic_eye_close);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keeps the cursor at the end after the mode change; empty text is skipped.
        if (editText.getText().toString().length() > 0) {
            editText.setSelection(editText.getText().toString().length());
        }

        // Outside Chinese locales, the typeface is loaded from the app assets again on every
        // toggle and applied to the field.
        if (!LocaleUtils.isChinese()) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Phetsarath_OT.ttf");
            editText.setTypeface(typeface);
        }
    }

    public void performEyeClick() {
        // Only clicks when the eye icon is present.
        if (eyeIcon != null) {
            // Goes through the same listener as a tap, so it flips the current mode.
            eyeIcon.performClick();
        }
    }

    public void setOnlyNumber(boolean onlyNumber) {
        this.onlyNumber = onlyNumber;
        // Replaces the whole input type with plain digits and forces masked mode, whatever the
        // current state.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        eyeIcon.setTag("0");
        eyeIcon.setImageResource(R.drawable.ic_eye_close);
    }

    public FontEditTextView getFontEditTextView() {
        return editText;
    }

    public SeePwdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public SeePwdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }
}
