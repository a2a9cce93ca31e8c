/*
 * Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served): a view that draws the
 * bars of its BarData (each data set in its own colour, side by side after groupBars), the x
 * labels of its x axis formatter, the grid lines and labels of the left (and, if enabled, right)
 * y axis, a legend row for labelled sets, and the no-data text while it has no bars.
 * A tap highlights the nearest bar and shows the marker above it; a second tap on it, or a tap
 * away from the bars, removes the highlight. When the view port matrix stretches the x range
 * (scale above 1), a horizontal drag scrolls it. Pinch zoom and animations are not done:
 * animateXY only redraws.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Extends a plain View, unlike MPAndroidChart, whose BarChart descends from ViewGroup through
 * BarLineChartBase and Chart, so none of those base-class methods exist here. That includes
 * notifyDataSetChanged. Ranges, the content rectangle and label values are instead recomputed on
 * every draw.
 */
public class BarChart extends View {
    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    /**
     * The description is kept for its settings but never drawn. MPAndroidChart draws an enabled
     * description's text in the lower right corner of the chart.
     */
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ValueFormatter defaultValueFormatter = new ValueFormatter() {
    };
    private IMarker marker;
    private Highlight highlight;

    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private Typeface noDataTypeface;
    private boolean drawBarShadow = false;
    private boolean drawValueAboveBar = true;
    private boolean drawGridBackground = false;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /** The x and y ranges of the last draw, which touches are mapped with. */
    private float xMin;
    private float xMax = 1f;
    private float yMin;
    private float yMax = 1f;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
        invalidate();
    }

    public void setNoDataTextColor(int color) {
        this.noDataTextColor = color;
        invalidate();
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        this.noDataTypeface = typeface;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        this.drawValueAboveBar = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    /** No animation: the chart is simply drawn again. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
        // Hands a marker view this chart, which MPAndroidChart's setMarker does not do; there the
        // app calls setChartView itself.
        if (marker instanceof MarkerView) {
            ((MarkerView) marker).setChartView(this);
        }
        invalidate();
    }

    public void setData(BarData data) {
        this.data = data;
        this.highlight = null;
        invalidate();
    }

    public BarData getBarData() {
        return data;
    }

    /** See BarData.groupBars; the bars move, so any highlight is removed. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        if (data == null) {
            return;
        }
        data.groupBars(fromX, groupSpace, barSpace);
        highlight = null;
        invalidate();
    }

    // ---------------------------------------------------------------------------------------
    // Drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntryCount() == 0) {
            drawNoData(canvas);
            return;
        }
        calcRanges();
        float[] leftValues = axisLeft.computeLabelValues(yMin, yMax);
        // The right axis gets the left axis' range: its own minimum, maximum and top space are not
        // applied. MPAndroidChart computes each axis' range with that axis' own settings.
        float[] rightValues = axisRight.computeLabelValues(yMin, yMax);
        computeContentRect(leftValues, rightValues);
        RectF content = viewPortHandler.getContentRect();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float[] xValues = xAxis.computeLabelValues(pixelToX(content.left), pixelToX(content.right));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYGridLines(canvas, axisLeft, leftValues);
        drawYGridLines(canvas, axisRight, rightValues);
        drawXGridLines(canvas, xValues);
        drawBars(canvas);
        drawAxisLines(canvas);
        drawYLabels(canvas, axisLeft, leftValues, true);
        drawYLabels(canvas, axisRight, rightValues, false);
        drawXLabels(canvas, xValues);
        drawValues(canvas);
        drawLegend(canvas);
        drawMarker(canvas);
    }

    private void drawNoData(Canvas canvas) {
        if (TextUtils.isEmpty(noDataText)) {
            return;
        }
        textPaint.setTypeface(noDataTypeface);
        textPaint.setColor(noDataTextColor);
        textPaint.setTextSize(dp(12f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    /**
     * x runs over the axis minimum/maximum if set, otherwise over the bars. y starts at the axis
     * minimum if set, otherwise at 0 or the lowest bar, and ends at the highest bar (or 0) plus
     * the axis' space on top, unless the axis maximum is set.
     */
    private void calcRanges() {
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        float half = data.getBarWidth() / 2f;
        xMin = xAxis.isAxisMinCustom() ? xAxis.getAxisMinimum() : dataXMin - half;
        xMax = xAxis.isAxisMaxCustom() ? xAxis.getAxisMaximum() : dataXMax + half;
        if (!(xMax > xMin)) {
            xMax = xMin + 1f;
        }

        float min = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : Math.min(0f, dataYMin);
        float max = axisLeft.isAxisMaxCustom() ? axisLeft.getAxisMaximum() : Math.max(0f, dataYMax);
        if (!(max > min)) {
            max = min + 1f;
        }
        if (!axisLeft.isAxisMaxCustom()) {
            max += (max - min) * axisLeft.getSpaceTop() / 100f;
        }
        yMin = min;
        yMax = max;
    }

    private void computeContentRect(float[] leftValues, float[] rightValues) {
        float margin = dp(8f);
        float gap = dp(4f);
        float left = getPaddingLeft() + margin;
        float top = getPaddingTop() + margin;
        float right = getWidth() - getPaddingRight() - margin;
        float bottom = getHeight() - getPaddingBottom() - margin;

        if (labelsOutside(axisLeft)) {
            left += maxLabelWidth(axisLeft, leftValues) + gap;
        }
        if (labelsOutside(axisRight)) {
            right -= maxLabelWidth(axisRight, rightValues) + gap;
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            // The top label is centred on the top line, so half of it sticks out above.
            applyTextPaint(axisLeft);
            top += textHeight() / 2f;
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            applyTextPaint(xAxis);
            float labelHeight = textHeight() + gap;
            if (xLabelsAtBottom()) {
                bottom -= labelHeight;
            }
            if (xLabelsAtTop()) {
                top += labelHeight;
            }
        }
        if (hasLegendEntries()) {
            applyTextPaint(legend);
            bottom -= textHeight() + gap;
        }
        viewPortHandler.setContentRect(left, top, right, bottom);
    }

    private void drawYGridLines(Canvas canvas, YAxis axis, float[] values) {
        if (!axis.isEnabled() || !axis.isDrawGridLinesEnabled()) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(1f));
        paint.setPathEffect(axis.getGridDashPathEffect());
        for (float value : values) {
            if (value < yMin || value > yMax) {
                continue;
            }
            float y = yToPixel(value);
            path.reset();
            path.moveTo(content.left, y);
            path.lineTo(content.right, y);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
    }

    private void drawXGridLines(Canvas canvas, float[] values) {
        if (!xAxis.isEnabled() || !xAxis.isDrawGridLinesEnabled()) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(xAxis.getGridColor());
        paint.setStrokeWidth(dp(1f));
        paint.setPathEffect(xAxis.getGridDashPathEffect());
        for (float value : values) {
            float x = xToPixel(value);
            if (x < content.left || x > content.right) {
                continue;
            }
            path.reset();
            path.moveTo(x, content.top);
            path.lineTo(x, content.bottom);
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
    }

    private void drawBars(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        int saved = canvas.save();
        canvas.clipRect(content);
        paint.setStyle(Paint.Style.FILL);
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xToPixel(e.getX() - half);
                float right = xToPixel(e.getX() + half);
                if (right < content.left || left > content.right) {
                    continue;
                }
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top = yToPixel(Math.max(e.getY(), baseValue()));
                float bottom = yToPixel(Math.min(e.getY(), baseValue()));
                paint.setColor(set.getColor());
                canvas.drawRect(left, top, right, bottom, paint);
                if (isHighlighted(s, e)) {
                    paint.setColor(set.getHighLightColor());
                    // The highlight alpha is fixed at 120, which is MPAndroidChart's default. The
                    // library takes the alpha from the data set's highlight alpha instead.
                    paint.setAlpha(120);
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
        }
        canvas.restoreToCount(saved);
    }

    private void drawAxisLines(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            if (xLabelsAtBottom()) {
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
            if (xLabelsAtTop()) {
                canvas.drawLine(content.left, content.top, content.right, content.top, paint);
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis, float[] values, boolean leftSide) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        applyTextPaint(axis);
        boolean outside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
        float gap = dp(4f);
        float x;
        if (leftSide) {
            x = outside ? content.left - gap : content.left + gap;
            textPaint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
        } else {
            x = outside ? content.right + gap : content.right - gap;
            textPaint.setTextAlign(outside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (float value : values) {
            if (value < yMin || value > yMax) {
                continue;
            }
            String label = axis.getValueFormatter().getAxisLabel(value, axis);
            canvas.drawText(label, x, yToPixel(value) - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    private void drawXLabels(Canvas canvas, float[] values) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        applyTextPaint(xAxis);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float gap = dp(4f);
        float shift = xAxis.isCenterAxisLabelsEnabled() ? xAxis.getLabelStep() / 2f : 0f;
        for (float value : values) {
            float x = xToPixel(value + shift);
            if (x < content.left - 1f || x > content.right + 1f) {
                continue;
            }
            String label = xAxis.getValueFormatter().getAxisLabel(value, xAxis);
            if (xLabelsAtBottom()) {
                canvas.drawText(label, x, content.bottom + gap - fm.ascent, textPaint);
            }
            if (xLabelsAtTop()) {
                canvas.drawText(label, x, content.top - gap - fm.descent, textPaint);
            }
        }
    }

    private void drawValues(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        textPaint.setTypeface(null);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dp(9f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float gap = dp(3f);
        for (BarDataSet set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float x = xToPixel(e.getX());
                if (x < content.left || x > content.right) {
                    continue;
                }
                float top = yToPixel(Math.max(e.getY(), baseValue()));
                float y = drawValueAboveBar ? top - gap - fm.descent : top + gap - fm.ascent;
                // Values use one default formatter, drawn in black at 9 dp, and ignore the data
                // set's own value formatter, text colour and text size. MPAndroidChart applies
                // these per set.
                canvas.drawText(defaultValueFormatter.getFormattedValue(e.getY()), x, y, textPaint);
            }
        }
    }

    private boolean hasLegendEntries() {
        if (!legend.isEnabled() || data == null) {
            return false;
        }
        for (BarDataSet set : data.getDataSets()) {
            if (!TextUtils.isEmpty(set.getLabel())) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas) {
        if (!hasLegendEntries()) {
            return;
        }
        applyTextPaint(legend);
        textPaint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float formSize = dp(8f);
        float x = viewPortHandler.getContentRect().left;
        float baseline = getHeight() - getPaddingBottom() - dp(8f) - fm.descent;
        float centerY = baseline + (fm.ascent + fm.descent) / 2f;
        Legend.LegendForm form = legend.getForm();
        paint.setStyle(Paint.Style.FILL);
        for (BarDataSet set : data.getDataSets()) {
            String label = set.getLabel();
            if (TextUtils.isEmpty(label)) {
                continue;
            }
            if (form != Legend.LegendForm.NONE) {
                paint.setColor(set.getColor());
                if (form == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, paint);
                } else if (form == Legend.LegendForm.LINE) {
                    canvas.drawRect(x, centerY - dp(1f), x + formSize, centerY + dp(1f), paint);
                } else if (form != Legend.LegendForm.EMPTY) {
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, paint);
                }
                x += formSize + dp(4f);
            }
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + dp(12f);
        }
    }

    private void drawMarker(Canvas canvas) {
        if (marker == null || highlight == null) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isHighlighted(s, e)) {
                    continue;
                }
                float x = xToPixel(e.getX());
                if (x < content.left || x > content.right) {
                    return;
                }
                marker.refreshContent(e, highlight);
                marker.draw(canvas, x, yToPixel(Math.max(e.getY(), baseValue())));
                return;
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && viewPortHandler.getScaleX() > 1f
                        && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    // The scroll follows the finger only and stops when it lifts, with no
                    // deceleration fling as MPAndroidChart performs by default.
                    viewPortHandler.translateX(event.getX() - lastX);
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    highlightTouch(event.getX());
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Highlights the bar nearest to the touched x, if its centre is at most one bar width away;
     * touching the highlighted bar again, or no bar, removes the highlight.
     */
    private void highlightTouch(float touchX) {
        if (!data.isHighlightEnabled()) {
            return;
        }
        RectF content = viewPortHandler.getContentRect();
        if (touchX < content.left || touchX > content.right) {
            return;
        }
        float x = pixelToX(touchX);
        int bestSet = -1;
        BarEntry best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float distance = Math.abs(e.getX() - x);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = s;
                }
            }
        }
        if (best == null || bestDistance > data.getBarWidth() || isHighlighted(bestSet, best)) {
            highlight = null;
        } else {
            // No selection listener is told of the new highlight, unlike MPAndroidChart, which
            // reports a tap highlight to its OnChartValueSelectedListener.
            highlight = new Highlight(best.getX(), best.getY(), bestSet);
        }
        invalidate();
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    private boolean isHighlighted(int dataSetIndex, BarEntry e) {
        return highlight != null && highlight.getDataSetIndex() == dataSetIndex
                && highlight.getX() == e.getX();
    }

    /** The value bars grow from: 0, or the nearest end of the y range if 0 is outside it. */
    private float baseValue() {
        return Math.max(yMin, Math.min(yMax, 0f));
    }

    private float xToPixel(float x) {
        RectF content = viewPortHandler.getContentRect();
        return content.left + viewPortHandler.getTransX()
                + (x - xMin) / (xMax - xMin) * content.width() * viewPortHandler.getScaleX();
    }

    private float pixelToX(float pixel) {
        RectF content = viewPortHandler.getContentRect();
        float width = content.width() * viewPortHandler.getScaleX();
        if (width <= 0f) {
            return xMin;
        }
        return xMin + (pixel - content.left - viewPortHandler.getTransX()) / width * (xMax - xMin);
    }

    private float yToPixel(float y) {
        RectF content = viewPortHandler.getContentRect();
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private boolean xLabelsAtBottom() {
        XAxis.XAxisPosition position = xAxis.getPosition();
        return position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTTOM_INSIDE
                || position == XAxis.XAxisPosition.BOTH_SIDED;
    }

    private boolean xLabelsAtTop() {
        XAxis.XAxisPosition position = xAxis.getPosition();
        return position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.TOP_INSIDE
                || position == XAxis.XAxisPosition.BOTH_SIDED;
    }

    private float maxLabelWidth(AxisBase axis, float[] values) {
        applyTextPaint(axis);
        float width = 0f;
        for (float value : values) {
            width = Math.max(width, textPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width;
    }

    private void applyTextPaint(ComponentBase component) {
        textPaint.setTypeface(component.getTypeface());
        textPaint.setColor(component.getTextColor());
        textPaint.setTextSize(dp(component.getTextSize()));
    }

    private float textHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
