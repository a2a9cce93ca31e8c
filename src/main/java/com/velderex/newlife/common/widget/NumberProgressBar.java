/*
 * Draws a horizontal progress bar with a circular thumb at the current position and the percentage
 * printed above it. The constructor fixes the sizes in dp, and the paints are set up once.
 * setProgress stores the value and requests a redraw, and onDraw rebuilds all geometry from the
 * measured size on each pass. The track runs from 2*padding to width - 2*padding, with the part
 * left of the thumb in the theme color and the rest in light grey.
 */
package com.velderex.newlife.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.velderex.newlife.common.base.R;

import app.common.DimenUtils;

public class NumberProgressBar extends View {

    ///////////////////// properties  /////////////////////

    // Bar colors
    private Paint reachedPaint = new Paint();
    private Paint unreachedPaint = new Paint();

    private int progressWidth;
    /**
     * Percent shown. No clamping is done, so values outside 0 to 100 put the thumb and text beyond
     * the ends of the track.
     */
    private int progress;

    // Radii of the two thumb circles (inner, outer)
    private int smallRadius, bigRadius;

    // Half the thickness of the progress bar
    private float barHalfHeight;

    // Horizontal padding unit, also used to space the text above the bar.
    private int padding;

    // Baseline of progress bar and circles.
    private int baseY;

    private Paint thumbOuterPaint = new Paint();
    private Paint thumbInnerPaint = new Paint();
    private RectF thumbOuterRect, thumbInnerRect;

    // Text properties    -------------
    private Paint textPaint = new Paint();
    private int textWidth;
    private float textHeight;

    private Context context;

    ///////////////////// constructors and init methods /////////////////////

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        smallRadius = DimenUtils.dpToPx(4.0F);
        bigRadius = DimenUtils.dpToPx(8.0F);
        // The bar is about 10dp thick: thicker than the 8dp inner circle but thinner than the 16dp
        // outer one, so the thumb's colored rim shows around the bar.
        barHalfHeight = DimenUtils.dpToPx(10.0F) / 2;
        padding = DimenUtils.dpToPx(6.0F);
        initPaints();
    }

    private void initPaints() {

        unreachedPaint.setColor(0xFFE5E5E5);
        unreachedPaint.setStrokeWidth(DimenUtils.dpToPx(1.0F));
        unreachedPaint.setDither(true);
        unreachedPaint.setAntiAlias(true);
        unreachedPaint.setStyle(Paint.Style.FILL);

        reachedPaint.setColor(context.getResources().getColor(R.color.theme));
        reachedPaint.setStrokeWidth(DimenUtils.dpToPx(1.0F));
        reachedPaint.setAntiAlias(true);
        reachedPaint.setDither(true);
        reachedPaint.setStyle(Paint.Style.FILL);

        thumbInnerPaint.setColor(0xFFFFFFFF);
        thumbInnerPaint.setAntiAlias(true);
        thumbInnerPaint.setStyle(Paint.Style.FILL);

        thumbOuterPaint.setColor(context.getResources().getColor(R.color.theme));
        thumbOuterPaint.setAntiAlias(true);
        thumbOuterPaint.setStyle(Paint.Style.FILL);

        int textSize = DimenUtils.dpToPixel(11f);
        textPaint.setColor(context.getResources().getColor(R.color.theme));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizing is left to View, which takes all the space offered for wrap_content, so the
        // view's size follows its layout parameters.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        float ratio = progress / 100f;

        int viewHeight = this.getMeasuredHeight();
        int viewWidth = this.getMeasuredWidth();

        // Two padding units are kept on each side. With width 400 and padding 12, progressWidth =
        // 400 - 48 = 352.
        progressWidth = viewWidth - (2 * padding) * 2;

        // Save the baseline.
        baseY = viewHeight - bigRadius;

        // baseY sits bigRadius above the bottom, so the outer circle touches the bottom edge. The
        // thumb center moves from 2*padding to 2*padding + progressWidth: with the numbers above,
        // progress 50 gives 0.5*352 + 24 = 200, the middle, while 0 gives 24 and 100 gives 376.
        float thumbX = ratio * progressWidth + padding * 2;

        // Draw the percentage text
        String text = progress + "%";
        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        textWidth = rect.width();
        textHeight = rect.height();

        // The text is centered on thumbX. Its baseline is chosen so the middle of the text sits
        // about smallRadius/2 + bigRadius/2 + 2*padding above baseY.
        canvas.drawText(text, thumbX - textWidth / 2, baseY - smallRadius / 2 - bigRadius / 2 - 2 * padding + textHeight
                / 2f, textPaint);

        // Draw left part.
        RectF r = new RectF(padding * 2, baseY - barHalfHeight, thumbX, baseY + barHalfHeight);
        // Both parts use barHalfHeight as corner radius, which gives rounded ends. At progress 0
        // the reached part has zero width.
        canvas.drawRoundRect(r, barHalfHeight, barHalfHeight, reachedPaint);

        // Draw right part.
        RectF r3 = new RectF(thumbX, baseY - barHalfHeight, progressWidth + padding * 2, baseY + barHalfHeight);
        canvas.drawRoundRect(r3, barHalfHeight, barHalfHeight, unreachedPaint);

        // Draw the thumb
        thumbOuterRect = new RectF(thumbX - bigRadius, baseY - bigRadius, thumbX + bigRadius, baseY + bigRadius);
        thumbInnerRect = new RectF(thumbX - smallRadius, baseY - smallRadius, thumbX + smallRadius, baseY + smallRadius);

        // The thumb is drawn last so it covers the seam where the two parts meet, with the white
        // inner circle over the colored outer one.
        canvas.drawArc(thumbOuterRect, 0, 360, true, thumbOuterPaint);
        canvas.drawArc(thumbInnerRect, 0, 360, true, thumbInnerPaint);

    }


   /**
     * Set the current percent.
     *
     * @param progress percent
     */
    public void setProgress(int progress) {
        // Only stores the value and invalidates; onDraw reads it on the next draw pass.
        this.progress = progress;
        invalidate();
    }
}
