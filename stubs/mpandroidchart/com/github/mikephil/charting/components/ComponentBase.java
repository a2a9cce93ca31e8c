/*
 * Stand-in for MPAndroidChart's ComponentBase (MPAndroidChart is not served): what axes, legend
 * and description share: shown or not, text colour, text size (in dp) and typeface.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;
    private Typeface typeface;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** The text size in dp. */
    public float getTextSize() {
        return textSize;
    }

    /** Sets the text size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        this.textSize = Math.max(6f, Math.min(24f, size));
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
