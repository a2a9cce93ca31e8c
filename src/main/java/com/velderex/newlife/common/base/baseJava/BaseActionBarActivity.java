/*
 * Adds a title bar on top of BaseActivity. By the time super.onCreate returns, the layout is
 * inflated, the views below are bound and initData has run. Only then is the bar shown and the
 * status bar colored. The setTitle variants all end in setTitleWithColorAndListener.
 */
package com.velderex.newlife.common.base.baseJava;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velderex.newlife.common.base.R;
import com.velderex.newlife.common.widget.ActionBar;

public abstract class BaseActionBarActivity extends BaseActivity {

    @BindView(R.id.actionbar)
    ActionBar actionBar;
    @BindView(R.id.action_bar_line)
    View actionBarLine;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on BaseActivity having already bound the view during super.onCreate. Any
        // initData code that touches the bar runs before this line.
        actionBar.setVisibility(View.VISIBLE);
        setStatusBarColor(R.color.white);
    }

    protected void setTitleWithColorAndListener(String title, int textColor, View.OnClickListener listener) {
        if (actionBar != null) {
            // A color of 0 keeps the bar's current text color and changes only the text and click
            // listener.
            if (textColor != 0) {
                actionBar.setCenterTextColor(textColor);
            }
            actionBar.setCenterText(title, listener);
        }
    }

    protected void setTitleRes(int title) {
        setTitle(getString(title));
    }

    protected void setTitle(String title) {
        // This overloads Activity.setTitle(CharSequence) for String arguments and always applies
        // the fixed default color.
        setTitleWithColor(title, R.color.color_333333);
    }

    protected void setTitleWithColor(String title, int textColor) {
        setTitleWithColorAndListener(title, textColor, null);
    }
}
