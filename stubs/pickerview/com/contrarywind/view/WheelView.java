/*
 * Stand-in for Android-PickerView's WheelView (the library is not served by any registry): a
 * vertical wheel of text items. The selected item sits in the middle between two divider lines and
 * is drawn in the centre colour; the person changes it by dragging or flinging the wheel or by
 * tapping an item above or below it.
 */
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /** Told the index the wheel settled on after the person moved it. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** Rows shown at once; odd, so one row is in the middle. */
    private static final int VISIBLE_ROWS = 7;
    /** Row height as a multiple of the text size. */
    private static final float ROW_FACTOR = 2.2f;
    /** How far a fling carries on, in seconds of its release speed. */
    private static final float FLING_SECONDS = 0.3f;

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;

    private int currentItem;
    /** Distance in px the wheel has moved past currentItem (positive = towards later items). */
    private float offset;
    private String label;
    private boolean centerLabelOnly = true;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private float textSize;

    private OnItemSelectedListener onItemSelectedListener;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    /** Replaces the items; the selection stays on the same index as far as the new list allows. */
    public void setItems(List<String> newItems) {
        // The library's WheelView gets its items through setAdapter with a WheelAdapter; this stub
        // takes a plain list of strings instead.
        List<String> copy = newItems == null ? new ArrayList<String>() : new ArrayList<>(newItems);
        if (copy.equals(items)) {
            return;
        }
        stopAnimation();
        items.clear();
        items.addAll(copy);
        currentItem = clampIndex(currentItem);
        offset = 0;
        requestLayout();
        invalidate();
    }

    public List<String> getItems() {
        return new ArrayList<>(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves the selection straight to index (clamped to the items); the listener is not told. */
    public void setCurrentItem(int index) {
        stopAnimation();
        currentItem = clampIndex(index);
        offset = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** A unit shown after the items: after the middle one only, or after every one. */
    public void setLabel(String label, boolean centerOnly) {
        this.label = label;
        this.centerLabelOnly = centerOnly;
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        if (sp <= 0) {
            return;
        }
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics());
        requestLayout();
        invalidate();
    }

    private float rowHeight() {
        return textSize * ROW_FACTOR;
    }

    private int clampIndex(int index) {
        if (items.isEmpty() || index < 0) {
            return 0;
        }
        return Math.min(index, items.size() - 1);
    }

    private String textAt(int index, boolean center) {
        String text = items.get(index);
        if (label != null && label.length() > 0 && (center || !centerLabelOnly)) {
            text = text + label;
        }
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        float widest = 0;
        for (int i = 0; i < items.size(); i++) {
            widest = Math.max(widest, paint.measureText(textAt(i, true)));
        }
        int wantedWidth = (int) (widest + textSize * 2) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;

        paint.setColor(dividerColor);
        paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paint);

        float position = currentItem * row + offset;
        for (int i = 0; i < items.size(); i++) {
            float itemY = centerY + i * row - position;
            if (itemY < -row || itemY > getHeight() + row) {
                continue;
            }
            float distance = Math.abs(itemY - centerY) / row;
            boolean center = distance < 0.5f;
            if (center) {
                paint.setColor(textColorCenter);
                paint.setTextSize(textSize * 1.1f);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                int alpha = (int) (Color.alpha(textColorOut) * Math.max(0.25f, 1f - distance / (VISIBLE_ROWS / 2f + 1)));
                paint.setColor(textColorOut);
                paint.setAlpha(alpha);
                paint.setTextSize(textSize * Math.max(0.8f, 1f - distance * 0.05f));
                paint.setTypeface(Typeface.DEFAULT);
            }
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = itemY - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(textAt(i, center), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger down brings earlier items into the middle.
                    offset -= dy;
                    // The library's wheel can loop round past its ends (setCyclic); this stub has
                    // no such mode and stops the drag at the first and last items.
                    float min = -currentItem * row;
                    float max = (items.size() - 1 - currentItem) * row;
                    offset = Math.max(min, Math.min(max, offset));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                float position = currentItem * row + offset;
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    target = Math.round((position - velocity * FLING_SECONDS) / row);
                } else {
                    // A tap picks the row under the finger.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    target = Math.round(position / row) + Math.round((event.getY() - centerY) / row);
                    performClick();
                }
                releaseTracker();
                smoothScrollTo(clampIndex(target));
                return true;
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                smoothScrollTo(clampIndex(Math.round((currentItem * row + offset) / row)));
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void smoothScrollTo(final int index) {
        stopAnimation();
        float row = rowHeight();
        float to = (index - currentItem) * row;
        if (row <= 0 || Math.abs(to - offset) < 1f) {
            settle(index);
            return;
        }
        long duration = (long) Math.min(600, 150 + Math.abs(to - offset) / row * 40);
        final ValueAnimator scroll = ValueAnimator.ofFloat(offset, to);
        scroll.setDuration(duration);
        scroll.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        scroll.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    if (animator == scroll) {
                        animator = null;
                    }
                    settle(index);
                }
            }
        });
        animator = scroll;
        scroll.start();
    }

    private void settle(int index) {
        boolean changed = index != currentItem;
        currentItem = clampIndex(index);
        offset = 0;
        invalidate();
        if (changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Finish where the wheel was heading rather than stopping between two items.
            animator.end();
        }
    }
}
