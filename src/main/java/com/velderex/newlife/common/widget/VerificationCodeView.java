/*
 * An edit field that draws its own code-entry slots instead of plain text. onTextChanged caches
 * the text and its length, requests a redraw, and notifies the listener when the length reaches
 * codeLength. onDraw paints a white background, then one slot per code position. Entered positions
 * get a filled rounded box with the character centred in it; the remaining positions get an
 * underline, coloured currentLineColor for the next slot and beforeLineColor beyond it. Sizes and
 * colours are read once in the constructor, and onMeasure derives the height from them unless the
 * height is exact.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.velderex.newlife.common.base.R;

import app.common.DimenUtils;
import app.common.LocaleUtils;

public class VerificationCodeView extends FontEditTextView {

    /**
     * Sizes are in pixels; each literal is the default kept when its attribute is missing.
     */
    private float charSpace = 45;
    private int codeLength = 6;
    /**
     * -1 as an ARGB int is opaque white, the default for any colour not set in XML.
     */
    private int beforeLineColor = -1;
    private int currentLineColor = -1;
    private int textColor = -1;
    private float textSize = 70;
    private int lineWidth = 4;
    private float bgBorderRadius = 24;
    private float bgHeight = 50;
    private float paddingStart, paddingEnd, paddingTop;
    private float paddingBottom = 0;
    private Paint linePaint, textPaint;
    private String inputText;
    /**
     * Count of entered characters; while inputText is still null this stays 0, so onDraw never
     * reads inputText before it is set.
     */
    private int inputLength;
    private OnInputFinishListener inputFinishListener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        codeLength = t.getInteger(R.styleable.VerificationCodeView_codeLength, codeLength);
        // Colours are read with getInteger, so the XML values are taken as raw integers.
        beforeLineColor = t.getInteger(R.styleable.VerificationCodeView_beforeLineColor, beforeLineColor);
        currentLineColor = t.getInteger(R.styleable.VerificationCodeView_currentLineColor, currentLineColor);
        bgHeight = t.getDimension(R.styleable.VerificationCodeView_bgHeightWidth, bgHeight);
        bgBorderRadius = t.getDimension(R.styleable.VerificationCodeView_bgBorderRadius, bgBorderRadius);
        charSpace = t.getDimension(R.styleable.VerificationCodeView_space, charSpace);
        lineWidth = (int) t.getDimension(R.styleable.VerificationCodeView_lineWidth, lineWidth);
        textSize = t.getDimension(R.styleable.VerificationCodeView_textSize, textSize);
        textColor = t.getInteger(R.styleable.VerificationCodeView_textColor, textColor);
        paddingStart = t.getDimension(R.styleable.VerificationCodeView_paddingStart, paddingStart);
        paddingEnd = t.getDimension(R.styleable.VerificationCodeView_paddingEnd, paddingEnd);
        paddingTop = t.getDimension(R.styleable.VerificationCodeView_paddingTop, paddingTop);
        paddingBottom = t.getDimension(R.styleable.VerificationCodeView_paddingBottom, paddingBottom);
        t.recycle();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // The asset typeface is applied only when LocaleUtils.isChinese() returns false; otherwise
        // the default face stays.
        if (!LocaleUtils.isChinese()) {
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "Phetsarath_OT.ttf"));
        }
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(beforeLineColor);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // 绘制白色矩形背景
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        float totalWidth = (float) getWidth();
        // Splits the width left after the gaps and side padding evenly across the slots. Example:
        // width 1000, charSpace 45, six slots and no padding give (1000 - 225) / 6 = 129. Slot 1
        // then runs from x = 4 + 174 = 178 to 178 + 129 - 4 = 303.
        int blockWidth = (int) ((totalWidth - charSpace * (codeLength - 1) - paddingStart - paddingEnd) / codeLength);
        int startX, endX;
        // Bottom edge of the filled boxes and the y of every underline.
        int startY = (int) (paddingTop + bgHeight);
        for (int i = 0; i < codeLength; i++) {
            startX = (int) (paddingStart+lineWidth + (blockWidth + charSpace) * i);
            endX = (int) (startX + blockWidth - lineWidth);

            // Positions below inputLength hold a character, so chars[i] is within inputText.
            if (i < inputLength) {
                linePaint.setColor(currentLineColor);
                linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                RectF rect = new RectF(startX,(int) paddingTop+lineWidth,endX,startY);
                canvas.drawRoundRect(rect,bgBorderRadius,bgBorderRadius,linePaint);
                int x = startX + blockWidth / 2;
                // The baseline is half of startY plus textSize passed through DimenUtils.pxToDp.
                // With centre alignment, x is the slot start plus half its width.
                int y = startY / 2 + DimenUtils.pxToDp(textSize);
                char[] chars = inputText.toCharArray();
                textPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(String.valueOf(chars[i]), x, y, textPaint);
            } else {
                // The slot right after the entered text is marked with currentLineColor; later
                // slots use beforeLineColor.
                if (i == inputLength) {
                    linePaint.setColor(currentLineColor);
                } else {
                    linePaint.setColor(beforeLineColor);
                }
                canvas.drawLine(startX, startY, endX, startY, linePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Width is taken straight from the spec. Unless the height is exact, it is the sum of
        // padding, box height and two line widths, for example 0 + 50 + 0 + 8 = 58 px with the
        // defaults.
        if (heightModel == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
        } else {
            setMeasuredDimension(widthSize, (int) (paddingTop + bgHeight + paddingBottom + lineWidth * 2));
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Text longer than codeLength is ignored, leaving the cached text, count and drawing as
        // they were.
        if (text.toString().length() > codeLength) {
            return;
        }
        inputLength = text.toString().length();
        inputText = text.toString();
        invalidate();
        // The listener fires each time the length reaches codeLength, so deleting one character
        // and retyping it reports the code again.
        if(inputLength == codeLength){
            if(inputFinishListener != null){
                inputFinishListener.onInputFinished(text.toString());
            }
        }
    }

    public interface OnInputFinishListener{
        void onInputFinished(String code);
    }

    public void setOnInputFinishListener(OnInputFinishListener listener){
        inputFinishListener = listener;
    }
}
