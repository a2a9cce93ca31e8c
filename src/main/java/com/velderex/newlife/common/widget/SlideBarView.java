/*
 * A vertical index bar that draws its entries in rows of fixed 18dp height and maps touches to
 * rows. Pressing or dragging reports the row under the finger to the listener and highlights it.
 * Lifting, or any other action, reports a release and clears the highlight. setIndex swaps the
 * entries and triggers a new measure, since a non-exact height is computed from the entry count.
 */
package com.velderex.newlife.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.common.LocaleUtils;
import app.common.DimenUtils;

public class SlideBarView extends View {

    private OnLetterChangeListener listener;
    private List<String> letters = new ArrayList<>();
    private Paint textPaint;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedIndex = -1;

    private Paint highlightPaint;
    private int itemHeight = DimenUtils.dpToPx(18.0F);

    public interface OnLetterChangeListener {//定义一个回调接口
        void onLetterSelected(int index, String s);
        void onTouchReleased();
    }

    public SlideBarView(Context context) {
        super(context);
        initPaints();
    }

    public SlideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public SlideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public void setFlipListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setTextSize(DimenUtils.dpToPx(12.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF333333);
        textPaint.setAntiAlias(true);//抗锯齿
        if (!LocaleUtils.isChinese()) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Phetsarath_OT.ttf");
            textPaint.setTypeface(typeface);
        }

        //highlightPaint
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setColor(0xFFFD4F00);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < letters.size(); i++) {
            float xPos = getWidth() / 2;
            // Row i spans i*itemHeight to (i+1)*itemHeight. The baseline sits one text size below
            // the row's top, and x is the horizontal center because the paint aligns text
            // centrally.
            float yPos = i * itemHeight + textPaint.getTextSize();
            if (selectedIndex == i) {
                // The highlight fills the whole row with 50px corner radii. The paint color is set
                // on every row: white here, dark grey otherwise.
                RectF oval = new RectF(0, i * itemHeight, getWidth(), i * itemHeight + itemHeight);
                canvas.drawRoundRect(oval, 50, 50, highlightPaint);
                textPaint.setColor(0xFFFFFFFF);
            } else {
                textPaint.setColor(0xFF333333);
            }
            canvas.drawText(letters.get(i), xPos, yPos, textPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //此View的高度直接通过长度计算出来
        int sizeModel = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For AT_MOST and UNSPECIFIED, the height is itemHeight times the entry count, with no cap
        // at the offered size: 26 entries at 54px per row give 1404px.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //非上面wrap_content模式，那么高度使用父窗口指定高度，否则使用测量高度
        height = sizeModel == MeasureSpec.EXACTLY ? height : itemHeight * letters.size();
        //保存测量高度和测量高度
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With rows 54px tall, y = 120 gives index 2. A y above the top becomes 0, and one below
        // the last row becomes the last index. For an empty list, the upper clamp leaves -1.
        int index = (int) (event.getY() / itemHeight);//通过使Y值计算点击处于哪个位置
        if (index < 0) index = 0;//上边界检测
        if (index > letters.size() - 1) index = letters.size() - 1;
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {//按下或移动时触发
            // Selection and redraw happen only when a listener is set and there are entries.
            if (listener != null && index >= 0) {
                // Called on every down and move event, so the listener gets repeat calls for the
                // same row while the finger stays in it.
                listener.onLetterSelected(index, letters.get(index));
                selectedIndex = index;
                invalidate();
            }
        } else {//释放时触发
            // This branch also takes cancel and any other action, and each is reported as a
            // release.
            if (listener != null) {
                listener.onTouchReleased();
                selectedIndex = -1;
                invalidate();
            }
        }
        // Always consuming the event keeps the following move and up events coming to this view.
        return true;
    }

    public void setIndex(List<String> letters) {
        // Keeps the caller's list itself, so later changes to it show up on the next draw or
        // measure.
        this.letters = letters;
        // A wrap_content height follows the entry count, so the bar is measured again.
        requestLayout();
        invalidate();//提醒此view重新绘制出图
    }

}
