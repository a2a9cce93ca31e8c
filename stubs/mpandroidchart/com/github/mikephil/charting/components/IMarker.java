/*
 * Stand-in for MPAndroidChart's IMarker (MPAndroidChart is not served): what the chart shows at
 * the highlighted bar.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface IMarker {

    /** Called before each draw with the highlighted entry, to fill in the marker's content. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the point (posX, posY), the top centre of the highlighted bar. */
    void draw(Canvas canvas, float posX, float posY);
}
