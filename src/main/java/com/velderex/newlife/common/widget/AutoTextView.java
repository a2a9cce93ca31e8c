/*
 * A text view that is limited to two lines when created and can be toggled to show all its lines.
 * The line count is taken once, on the first pre-draw pass. setExpandable uses that count to lift
 * the line limit or put it back.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoTextView extends AppCompatTextView {
    private boolean expandable = false;
    private int lineCount;
    private final int maxCollapsedLines = 2;

    public AutoTextView(Context context) {
        super(context);
        observeLineCount();
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        observeLineCount();
    }

    private void observeLineCount() {
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = getViewTreeObserver();
                // The listener removes itself so the count is taken only once; returning true lets
                // that draw go ahead.
                observer.removeOnPreDrawListener(this);
                lineCount = getLineCount();
                return true;
            }
        });
        setMaxLines(maxCollapsedLines);
    }

    public void setExpandable(boolean expandable) {
        if (expandable) {
            // Uses one more than the recorded count; if called before the first pre-draw,
            // lineCount is still 0 and the limit becomes 1 line.
            setMaxLines(lineCount + 1);
        } else {
            setMaxLines(maxCollapsedLines);
        }
        // we keep track of the expandable status
        this.expandable = expandable;
    }

    public boolean getExpandableStatus() {
        return expandable;
    }
}
