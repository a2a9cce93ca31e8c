package formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Axis labels as the value followed by a unit, e.g. 1,500 with unit "K" gives "1,500K".
 */
public class UnitValueFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#,##0.##");
    private final String unit;

    public UnitValueFormatter(String unit) {
        this.unit = unit;
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + (unit == null ? "" : unit);
    }
}
