/*
 * Stand-in for MPAndroidChart's AxisBase (MPAndroidChart is not served): the settings an x or y
 * axis shares (labels, grid lines, axis line, range, label spacing, value formatter), and the
 * choice of the values that get a label and a grid line.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private boolean drawLabels = true;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean centerAxisLabels = false;
    private DashPathEffect gridDashPathEffect;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private float granularity = 1f;
    private boolean granularityEnabled = false;
    private int labelCount = 6;
    private ValueFormatter valueFormatter;
    private Float axisMinimum;
    private Float axisMaximum;
    private float labelStep = 1f;

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels;
    }

    /** Draws each label halfway to the next label value, e.g. under the middle of a bar group. */
    public void setCenterAxisLabels(boolean enabled) {
        this.centerAxisLabels = enabled;
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        this.gridDashPathEffect = effect;
    }

    public int getGridColor() {
        return gridColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** The smallest step between two label values. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        this.granularityEnabled = true;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** About how many labels the axis shows, kept between 2 and 25. */
    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, Math.min(25, count));
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
            };
        }
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public boolean isAxisMinCustom() {
        return axisMinimum != null;
    }

    public float getAxisMinimum() {
        return axisMinimum == null ? 0f : axisMinimum;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public boolean isAxisMaxCustom() {
        return axisMaximum != null;
    }

    public float getAxisMaximum() {
        return axisMaximum == null ? 0f : axisMaximum;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    /**
     * The label values for the range min..max: multiples of a round step (1, 2 or 5 times a power
     * of ten, at least the granularity) giving about getLabelCount labels. With centred labels the
     * multiple just below min is included too, because its label sits half a step to the right.
     * The step is kept for getLabelStep.
     */
    public float[] computeLabelValues(float min, float max) {
        double range = max - min;
        if (!(range > 0)) {
            labelStep = granularityEnabled ? granularity : 1f;
            return new float[]{min};
        }
        double raw = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double step = (normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10) * magnitude;
        if (granularityEnabled && step < granularity) {
            step = granularity;
        }
        labelStep = (float) step;
        double first = centerAxisLabels ? Math.floor(min / step) * step : Math.ceil(min / step) * step;
        List<Float> values = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            double value = first + i * step;
            if (value > max + step * 1e-4) {
                break;
            }
            values.add((float) value);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /** The step of the last computeLabelValues call. */
    public float getLabelStep() {
        return labelStep;
    }
}
