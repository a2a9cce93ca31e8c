/*
 * A title bar that inflates its own layout and lets a screen fill four slots: a left icon, a
 * centre title, a right icon and a right text. Each setter writes a text or an icon and a click
 * listener into one cached child view. Only the icon setters and setRightTextWithListener also
 * make their view visible. setBarVisible shows or hides the whole bar.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.velderex.newlife.common.base.R;

/** The title bar of the action-bar screens: a left and a right icon, a centre title, a right text. */
public class ActionBar extends RelativeLayout {
    private final ImageView ivLeft;
    private final TextView tvCenter;
    private final ImageView ivRight;
    private final TextView tvRight;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this bar (true) makes the layout's views its children. The findViewById
        // calls below can only find them after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_action_bar, this, true);
        ivLeft = findViewById(R.id.iv_left);
        tvCenter = findViewById(R.id.tv_center);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
    }

    public void setCenterText(String text, OnClickListener listener) {
        tvCenter.setText(text);
        tvCenter.setOnClickListener(listener);
    }

    /**
     * Does exactly what setCenterText does. Passing null as the listener removes an earlier one.
     */
    public void setCenterTextWithListener(String text, OnClickListener listener) {
        setCenterText(text, listener);
    }

    /**
     * color is a resource id that ContextCompat resolves against the bar's context, so passing an
     * already resolved colour int would be read as an id.
     */
    public void setCenterTextColor(@ColorRes int color) {
        tvCenter.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setLeftImage(int resId, OnClickListener listener) {
        show(ivLeft, resId, listener);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        show(ivRight, resId, listener);
    }

    /**
     * The one place the icons are made visible. Nothing in this class hides them again.
     */
    private void show(ImageView view, int resId, OnClickListener listener) {
        view.setImageResource(resId);
        view.setOnClickListener(listener);
        view.setVisibility(VISIBLE);
    }

    /**
     * Unlike setRightTextWithListener, this keeps the listener and visibility as they are, so the
     * text shows only if the view is already visible.
     */
    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightTextWithListener(String text, OnClickListener listener) {
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightTextColor(@ColorRes int color) {
        tvRight.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setBarVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no space in its parent.
        setVisibility(visible ? VISIBLE : GONE);
    }
}
