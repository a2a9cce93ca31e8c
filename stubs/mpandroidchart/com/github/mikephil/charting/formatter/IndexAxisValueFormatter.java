/*
 * Stand-in for MPAndroidChart's IndexAxisValueFormatter (MPAndroidChart is not served): the label
 * of axis value i is the i-th string; values between indexes or outside the list get "".
 */
package com.github.mikephil.charting.formatter;

import java.util.Collection;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] values;

    public IndexAxisValueFormatter(String[] values) {
        this.values = values == null ? new String[0] : values.clone();
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = values == null ? new String[0] : values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length || index != (int) value) {
            return "";
        }
        return values[index] == null ? "" : values[index];
    }
}
