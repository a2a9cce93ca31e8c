/*
 * Shows a money amount as an optional prefix, the formatted amount and an optional unit, styled
 * from XML attributes. Only the two-argument constructor reads attributes and calls initViews,
 * which inflates the three child views; the other constructors leave them unset. setMoneyText
 * formats the amount and shows the prefix only for a non-empty, non-zero result when showAdd is
 * on. It also picks the text size from the formatted length. setFormatMoneyText only sets the
 * text.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.velderex.newlife.common.base.R;

import app.common.DimenUtils;
import app.common.NumberFormatUtils;

public class MoneyView extends LinearLayout {
    private FontTextView moneyView;
    private FontTextView prefixView;
    private FontTextView unitView;

    /**
     * Gap in pixels added after the amount text; 0 by default.
     */
    private float paddingEnd = DimenUtils.dpToPixel(0.0F);
    private float moneySize = DimenUtils.dpToPixel(14.0F);
    private float unitSize = DimenUtils.dpToPixel(9.0F);

    private int moneyColor = 0xFF333333;
    private int unitColor = 0xFF333333;
    private boolean moneyBold = false;
    private boolean unitBold = false;
    private boolean showAdd = false;
    private String showStr = "";
    private boolean showUnit = true;
    private boolean autoTextSize = false;// 自适应字体(根据text长度设置字体大小)
    private float autoMinTextSize = DimenUtils.dpToPixel(10.0F); // 小字体时大小

    private int autoLength = 7;// 字体改变的字符串长度

    public MoneyView(Context context) {
        super(context);
    }

    public MoneyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MoneyView);
        paddingEnd = typedArray.getDimension(R.styleable.MoneyView_mvPaddingEnd, paddingEnd);
        moneySize = typedArray.getDimension(R.styleable.MoneyView_moneySize, moneySize);
        unitSize = typedArray.getDimension(R.styleable.MoneyView_moneyUnitSize, unitSize);
        moneyColor = typedArray.getColor(R.styleable.MoneyView_moneyColor, moneyColor);
        unitColor = typedArray.getColor(R.styleable.MoneyView_moneyColor, unitColor);
        moneyBold = typedArray.getBoolean(R.styleable.MoneyView_moneyBold, moneyBold);
        unitBold = typedArray.getBoolean(R.styleable.MoneyView_moneyUnitBold, unitBold);
        showAdd = typedArray.getBoolean(R.styleable.MoneyView_moneyIsShowAdd, showAdd);
        // getString returns null when moneyShowStr is absent, so showStr can be null here despite
        // its empty default.
        showStr = typedArray.getString(R.styleable.MoneyView_moneyShowStr);
        showUnit = typedArray.getBoolean(R.styleable.MoneyView_moneyIsShowUnit, showUnit);
        autoTextSize = typedArray.getBoolean(R.styleable.MoneyView_moneyIsAutoTextSize, autoTextSize);
        autoMinTextSize = typedArray.getDimension(R.styleable.MoneyView_moneyAutoMinTextSize, autoMinTextSize);
        autoLength = typedArray.getInteger(R.styleable.MoneyView_moneyAutoLength, autoLength);
        typedArray.recycle();
        initViews();
    }

    /**
     * Inflates item_money into this view and applies every stored style; it must run before any
     * setter, since they all use the child views.
     */
    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_money, this);
        prefixView = rootView.findViewById(R.id.tv_money_pre);
        moneyView = rootView.findViewById(R.id.tv_money);
        unitView = rootView.findViewById(R.id.tv_money_unit);
        prefixView.setVisibility(showAdd ? VISIBLE : GONE);
        prefixView.setText(showStr);
        moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, moneySize);
        moneyView.setTextColor(moneyColor);
        moneyView.setPadding(0, 0, (int) paddingEnd, 0);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);
        unitView.setTextColor(unitColor);
        // setTextBold picks the bold asset only in the Chinese locale, so moneyBold and unitBold
        // show as bold only there.
        moneyView.setTextBold(moneyBold);
        unitView.setTextBold(unitBold);
        if (showUnit) {
            unitView.setVisibility(VISIBLE);
        } else {
            unitView.setVisibility(GONE);
        }
    }

    /**
     * Like the one-argument constructor, this reads no attributes and never calls initViews, so
     * the child views stay null.
     */
    public MoneyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 格式化金额
    public void setFormatMoneyText(String text) {
        // Unlike setMoneyText, this leaves the prefix visibility and the text size as they were.
        String money = NumberFormatUtils.formatDecimalString(text);
        moneyView.setText(money);
    }

    // 设置是否带币种
    public void setMoneyIsShowUnit(boolean isShow) {
        this.showUnit = isShow;
        if (showUnit) {
            unitView.setVisibility(VISIBLE);
        } else {
            unitView.setVisibility(GONE);
        }
    }

    public void setMoneyText(String text) {
        String money = NumberFormatUtils.formatDecimalString(text);
        // The prefix shows only when showAdd is on and the value is non-empty with trimmed text
        // other than "0"; e.g. a formatted "0" hides it even when showAdd is on.
        if (!TextUtils.isEmpty(money) && !"0".equals(money.trim())) {
            if (showAdd) prefixView.setVisibility(VISIBLE);
        } else {
            prefixView.setVisibility(GONE);
        }
        // The size switches when the formatted text is longer than autoLength plus 2; with the
        // default of 7, a 10-character result uses autoMinTextSize and a 9-character one keeps
        // moneySize.
        if (autoTextSize && money.length() > (autoLength +2)) {
            moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, autoMinTextSize);
        }else {
            moneyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, moneySize);
        }
        moneyView.setText(money);
    }

    /**
     * Takes effect on the next setMoneyText call; the current text size is not changed.
     */
    public void setMoneyIsAutoTextSize(boolean value) {
        autoTextSize = value;
    }
}
