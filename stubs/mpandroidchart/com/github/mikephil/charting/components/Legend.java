/*
 * Stand-in for MPAndroidChart's Legend (MPAndroidChart is not served): one row under the chart
 * with each data set's label, after a shape in the set's colour (none for EMPTY and NONE).
 * Sets with an empty label are left out.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendForm {
        NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE
    }

    private LegendForm form = LegendForm.SQUARE;

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
