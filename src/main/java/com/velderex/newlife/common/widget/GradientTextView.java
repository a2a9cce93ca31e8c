/*
 * Draws its own text, centered horizontally and vertically, with a shader that is either a
 * two-color horizontal gradient with fake bold or plain black. setGradient switches the mode and
 * requests a redraw. onDraw rebuilds the shader from the current measured width on every draw.
 */
package com.velderex.newlife.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 功能描述:字体渐变
 */
public class GradientTextView extends AppCompatTextView {

    /**
     * Starts false, so the text draws in solid black until setGradient(true) is called.
     */
    private boolean gradient;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Rect textBounds = new Rect();

    /**
     * super.onDraw is not called, so only the text drawn here appears. The gradient spans the
     * whole measured width, so the colors vary across the view rather than across the text alone.
     */
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int measuredWidth = getMeasuredWidth();
        Paint paint = getPaint();
        CharSequence text = getText();
        String str = text.toString();
        paint.getTextBounds(str, 0, str.length(), textBounds);
        LinearGradient linearGradient;
        if (gradient) {
            linearGradient = new LinearGradient(0, 0, measuredWidth, 0, new int[]{0xFF1A3AFF, 0xFF10E17D}, null, Shader.TileMode.REPEAT);
            paint.setFakeBoldText(true);

        } else {
            linearGradient = new LinearGradient(0, 0, measuredWidth, 0, new int[]{Color.BLACK, Color.BLACK}, null, Shader.TileMode.REPEAT);
            paint.setFakeBoldText(false);
        }


        // x is half the view width minus half the text width, and y, used as the baseline, is half
        // the view height plus half the text height; e.g. width 200 and text width 80 give x = 100
        // - 40 = 60.
        paint.setShader(linearGradient);
        //将TextView居中
        canvas.drawText(str,
                (getMeasuredWidth() >> 1) - (textBounds.width() >> 1),
                (getMeasuredHeight() >> 1) + (textBounds.height() >> 1),
                paint);
        invalidate();
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
        //在分线程中调用这个方法，会马上刷新一下
        postInvalidate();
    }
}
