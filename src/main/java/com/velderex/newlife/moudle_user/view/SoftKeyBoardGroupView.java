/*
 * Moves its whole content up when the soft keyboard opens and back down when it closes, by
 * animating translationY over 400 ms. A SoftKeyBoardObserver built in the constructor calls
 * onKeyBoardShown and onKeyBoardHidden. Each of these first forwards the event to an optional
 * outside SoftKeyBoardListener, then starts the up or down slide. The slide distance comes from
 * setMoveHeight, not from the keyboard height the observer measures. Every animation step, start
 * and end is reported to an optional KeyBoardAnimationListener along with that distance.
 */
package com.velderex.newlife.moudle_user.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SoftKeyBoardGroupView extends FrameLayout implements SoftKeyBoardObserver.SoftKeyBoardListener {
    private SoftKeyBoardObserver observer;

    /**
     * Distance in pixels to shift up. It stays 0 until setMoveHeight is called, so before then the
     * animations run but nothing moves.
     */
    private int moveHeight;
    private KeyBoardAnimationListener animationListener;

    private SoftKeyBoardObserver.SoftKeyBoardListener softKeyBoardListener;

    private int initialHeight;

    public SoftKeyBoardGroupView(@NonNull Context context) {
        this(context, null);
    }

    public SoftKeyBoardGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context is cast to Activity, so building this view from any other context throws a
     * ClassCastException.
     */
    public SoftKeyBoardGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        observer = SoftKeyBoardObserver.create((Activity) context, this);
    }

    @Override
    public void onKeyBoardHidden(int height) {
        if (softKeyBoardListener != null) {
            softKeyBoardListener.onKeyBoardHidden(height);
        }
        restoreTranslation();
    }

    /**
     * The outside listener gets the height change the observer measured, which shiftUp itself does
     * not use.
     */
    @Override
    public void onKeyBoardShown(int height) {
        if (softKeyBoardListener != null) {
            softKeyBoardListener.onKeyBoardShown(height);
        }
        shiftUp();
    }

    /**
     * Slides from -moveHeight back to 0, for example from -300 to 0 when moveHeight is 300. It
     * runs on every hidden event without a state check. It always starts at -moveHeight whatever
     * the current translation is, so changing moveHeight while shifted makes the view jump first.
     */
    private void restoreTranslation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", -moveHeight, 0f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animationListener != null) {
                    animationListener.onMoveUpdate(moveHeight, animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.cancel();
                if (animationListener != null) {
                    animationListener.onMoveEnd(moveHeight, animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (animationListener != null) {
                    // Passes false to mark the downward move; shiftUp passes true.
                    animationListener.onMoveStart(moveHeight, false, animation);
                }
            }
        });
        animator.setDuration(400);
        animator.start();
    }

    public void shiftUp() {
        // When called from onKeyBoardShown this check still reads false, because the observer
        // calls the listener before it sets its own flag. A direct call while the keyboard is
        // already up does nothing.
        if (!isKeyBoardShowing()) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0f, -moveHeight);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (animationListener != null) {
                        animationListener.onMoveUpdate(moveHeight, animation);
                    }
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.cancel();
                    if (animationListener != null) {
                        animationListener.onMoveEnd(moveHeight, animation);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (animationListener != null) {
                        animationListener.onMoveStart(moveHeight, true, animation);
                    }
                }
            });
            animator.setDuration(400);
            animator.start();
        }
    }

    public boolean isKeyBoardShowing() {
        return observer.isKeyBoardShowing();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Records the measured height once, on the first layout after inflation, then removes
        // itself so later layouts, such as those caused by the keyboard, do not overwrite it.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                initialHeight = getMeasuredHeight();
            }
        });
    }

    public void setMoveHeight(int moveHeight) {
        this.moveHeight = moveHeight;
    }

    public void setOnKeyBoardAnimationListener(KeyBoardAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setSoftKeyBoardListener(SoftKeyBoardObserver.SoftKeyBoardListener listener) {
        this.softKeyBoardListener = listener;
    }

    /**
     * Callbacks get the current moveHeight and the running animator, so a listener can read the
     * animated value to move other views in step.
     */
    public interface KeyBoardAnimationListener {
        void onMoveUpdate(int moveHeight, ValueAnimator animator);

        void onMoveStart(int moveHeight, boolean up, Animator animator);

        void onMoveEnd(int moveHeight, Animator animator);
    }
}
