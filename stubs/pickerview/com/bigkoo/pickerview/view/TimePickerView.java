/*
 * Stand-in for Android-PickerView's TimePickerView (the library is not served by any registry): a
 * picker with year, month, day, hour, minute and second wheels (those setType shows) kept inside
 * the range date. The days follow the month, and every wheel is narrowed where the range starts or
 * ends. returnData() hands the date on the wheels to the OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    /** The library's wheel ids in the app's layout, in field order. */
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};

    private final WheelView[] wheels = new WheelView[6];
    /** Year, month (1-12), day, hour, minute, second on the wheels. */
    private final int[] values = new int[6];
    /** The value of each wheel's first item. */
    private final int[] lows = new int[6];
    private final Calendar startDate;
    private final Calendar endDate;

    public TimePickerView(PickerOptions options) {
        super(options);
        startDate = options.startDate != null ? (Calendar) options.startDate.clone() : defaultStart();
        endDate = options.endDate != null ? (Calendar) options.endDate.clone() : defaultEnd();
        if (endDate.before(startDate)) {
            endDate.setTimeInMillis(startDate.getTimeInMillis());
        }

        WheelView[] defaultWheels = createContent(6);
        List<WheelView> found = new ArrayList<>();
        if (defaultWheels == null) {
            collectWheels(contentView, found);
        }
        // Without the ids, a layout with six wheels is read in field order, a shorter one as the
        // shown fields only.
        int shownCount = 0;
        for (int i = 0; i < 6; i++) {
            if (defaultWheels != null) {
                wheels[i] = defaultWheels[i];
            } else {
                int fallback = found.size() >= 6 ? i : (shown(i) ? shownCount : found.size());
                wheels[i] = findWheel(WHEEL_IDS[i], fallback, found);
            }
            if (shown(i)) {
                shownCount++;
            }
            if (wheels[i] == null) {
                continue;
            }
            styleWheel(wheels[i]);
            if (options.labels != null && i < options.labels.length) {
                wheels[i].setLabel(options.labels[i], options.centerLabel);
            }
            wheels[i].setVisibility(shown(i) ? View.VISIBLE : View.GONE);
            final int field = i;
            wheels[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    onWheelSelected(field, index);
                }
            });
        }

        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        setDate(date);
    }

    /** Whether setType shows field i (fields past the end of the array are hidden). */
    private boolean shown(int i) {
        return options.type != null && i < options.type.length && options.type[i];
    }

    private static Calendar defaultStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        return calendar;
    }

    private static Calendar defaultEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        return calendar;
    }

    private static int[] fieldsOf(Calendar calendar) {
        return new int[]{
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND)};
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Puts the wheels on date (clamped to the range). The change listener is not told. */
    public void setDate(Calendar date) {
        if (date == null) {
            return;
        }
        int[] fields = fieldsOf(date);
        System.arraycopy(fields, 0, values, 0, 6);
        refreshWheels();
    }

    public void setTitleText(String text) {
        options.titleText = text;
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    private void onWheelSelected(int field, int index) {
        values[field] = lows[field] + index;
        refreshWheels();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(getTime());
        }
    }

    /**
     * Works down from the year: each wheel gets the values its field may take given the fields
     * above it (all days of the chosen month, cut at the range's start and end while every field
     * above sits on the start or end), and the value is clamped into that span.
     */
    private void refreshWheels() {
        int[] start = fieldsOf(startDate);
        int[] end = fieldsOf(endDate);
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int low;
            int high;
            switch (i) {
                case 0:
                    low = start[0];
                    high = end[0];
                    break;
                case 1:
                    low = 1;
                    high = 12;
                    break;
                case 2:
                    low = 1;
                    high = daysInMonth(values[0], values[1]);
                    break;
                case 3:
                    low = 0;
                    high = 23;
                    break;
                default:
                    low = 0;
                    high = 59;
                    break;
            }
            if (atStart) {
                low = Math.max(low, start[i]);
            }
            if (atEnd) {
                high = Math.min(high, end[i]);
            }
            if (high < low) {
                high = low;
            }
            values[i] = Math.max(low, Math.min(high, values[i]));
            lows[i] = low;
            atStart = atStart && values[i] == start[i];
            atEnd = atEnd && values[i] == end[i];

            if (wheels[i] != null) {
                List<String> items = new ArrayList<>();
                for (int v = low; v <= high; v++) {
                    items.add(i == 0 ? String.valueOf(v) : String.format(Locale.US, "%02d", v));
                }
                wheels[i].setItems(items);
                wheels[i].setCurrentItem(values[i] - low);
            }
        }
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        return calendar.getTime();
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(getTime(), clickView);
        }
    }
}
