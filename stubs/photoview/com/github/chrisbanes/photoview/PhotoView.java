/*
 * Stand-in for PhotoView (chrisbanes PhotoView, not served): an ImageView that shows its picture
 * fitted and centred, zooms in on a double tap (1x, 1.75x, 3x, then back to 1x, around the tapped
 * point), pans a zoomed picture with a drag, reports a single tap on the picture to its
 * OnPhotoTapListener and a long press to its long-click listener. Zooming draws through the image
 * matrix, so what the view draws (its drawing cache too) is the zoomed picture.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float[] SCALES = {1f, 1.75f, 3f};
    private final Matrix zoom = new Matrix();
    private int scaleIndex;
    private OnPhotoTapListener photoTapListener;
    private final GestureDetector gestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF shown = displayRect();
                if (photoTapListener != null && shown != null && shown.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - shown.left) / shown.width(),
                            (e.getY() - shown.top) / shown.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scaleIndex = (scaleIndex + 1) % SCALES.length;
                if (scaleIndex == 0) {
                    zoom.reset();
                } else {
                    float by = SCALES[scaleIndex] / SCALES[scaleIndex - 1];
                    zoom.postScale(by, by, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scaleIndex == 0) {
                    return false;
                }
                zoom.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zoomed picture keeps the drag for panning; at 1x the pager may take it to swipe.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scaleIndex != 0);
        }
        return gestures.onTouchEvent(event);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (gestures != null) {
            zoom.reset();
            scaleIndex = 0;
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /** The picture fitted and centred in the view, then zoomed. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        Matrix matrix = new Matrix();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        matrix.postConcat(zoom);
        setImageMatrix(matrix);
    }

    /** Where the picture is drawn in the view, or null without one. */
    private RectF displayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new RectF(0, 0, getWidth(), getHeight());
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        return rect;
    }
}
