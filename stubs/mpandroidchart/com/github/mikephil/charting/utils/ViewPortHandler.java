/*
 * Stand-in for MPAndroidChart's ViewPortHandler (MPAndroidChart is not served): the content area
 * of the chart and its zoom/scroll matrix. Only the x scale and x translation of the matrix are
 * used: a scale of 2 draws the x range twice as wide as the content area, and the translation
 * (in pixels, 0 or less) says how far it is scrolled.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    private final Matrix matrixTouch = new Matrix();
    private final RectF contentRect = new RectF();
    private final float[] values = new float[9];

    /**
     * Takes over newMatrix as the zoom/scroll state, limited to what the content area allows,
     * and redraws the chart if asked to.
     */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        matrixTouch.set(newMatrix);
        limitTransAndScale();
        if (invalidate) {
            chart.invalidate();
        }
        return matrixTouch;
    }

    public Matrix getMatrixTouch() {
        return matrixTouch;
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
        limitTransAndScale();
    }

    public float getScaleX() {
        matrixTouch.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public float getTransX() {
        matrixTouch.getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** Scrolls by dx pixels (positive moves the content to the right). */
    public void translateX(float dx) {
        matrixTouch.postTranslate(dx, 0f);
        limitTransAndScale();
    }

    private void limitTransAndScale() {
        matrixTouch.getValues(values);
        float scaleX = Math.max(1f, values[Matrix.MSCALE_X]);
        float maxScroll = contentRect.width() * (scaleX - 1f);
        float transX = Math.min(0f, Math.max(-maxScroll, values[Matrix.MTRANS_X]));
        matrixTouch.setValues(new float[]{scaleX, 0f, transX, 0f, 1f, 0f, 0f, 0f, 1f});
    }
}
