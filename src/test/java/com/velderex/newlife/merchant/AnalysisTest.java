/*
 * Drives the Analysis tab under Robolectric: the work data list and bar chart for a picked date
 * range, the switch between shops, the shop data view and who may see it, and the date picker's
 * refusals. openAnalysis logs in, opens the tab and waits for the chart's first data before a test
 * touches the picker. Dates are set by turning the picker's wheels with taps, one row per tap,
 * through turn and pickRange, and texts in popups and dialogs are tapped through tapText. These
 * helpers are static so other test classes can call them; ActivitiesTest uses tapText. Amounts are
 * checked in the app's own number format through money.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.gson.JsonObject;
import com.velderex.newlife.common.chart.MyMarkerView;
import com.velderex.newlife.merchant.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Locale;

import app.analysis.AnalysisFragment;
import app.common.DateUtils;
import app.common.NumberFormatUtils;
import app.prefs.UserPrefs;

/** Work data and shop data on the Analysis tab. */
public class AnalysisTest extends ServerTest {
    /**
     * Set by openAnalysis and used by the tests to read string resources.
     */
    private MainActivity main;

    private View openAnalysis(String account) throws Exception {
        main = launchLoggedIn(account);
        main.findViewById(R.id.rb_analysis).performClick();
        View view = fragment(main, AnalysisFragment.class).requireView();
        BarChart chart = view.findViewById(R.id.barChart);
        waitUntil(() -> chart.getBarData() != null);
        // After the chart's data arrives, the remaining start requests are allowed to finish.
        finishRequests(); // the start's other answers could open a dialog over the picker
        return view;
    }

    /** The picker's dialog content, opened by a tap on view. */
    static View openPicker(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Returns the root of the dialog's content, where the wheels, start_tv, end_tv and
        // tv_finish are found.
        return dialog.findViewById(R.id.timepicker).getRootView();
    }

    /** Turns the year, month and day wheels to date, a row per tap, as a person would. */
    static void turn(View picker, LocalDate date) {
        turn(picker.findViewById(R.id.year), String.valueOf(date.getYear()));
        turn(picker.findViewById(R.id.month), String.format(Locale.US, "%02d", date.getMonthValue()));
        turn(picker.findViewById(R.id.day), String.format(Locale.US, "%02d", date.getDayOfMonth()));
    }

    static void turn(WheelView wheel, String value) {
        // One row step in pixels, scaled by the display's scaledDensity, so a tap this far from
        // the center lands on the neighbouring row.
        float row = 18 * 2.2f * wheel.getResources().getDisplayMetrics().scaledDensity;
        while (!value.equals(wheel.getItems().get(wheel.getCurrentItem()))) {
            // Without this check, a value the wheel does not have would make the loop tap forever.
            assertTrue(value, wheel.getItems().contains(value));
            // Taps one row below the center when the target comes later in the list and one row
            // above when it comes earlier, so each pass moves one row toward it.
            float y = wheel.getHeight() / 2f + (wheel.getItems().indexOf(value) > wheel.getCurrentItem() ? row : -row);
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
            // A second of idle lets the wheel finish scrolling before its current item is read
            // again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Picks start..end in the picker that a tap on view opens, and confirms. */
    static void pickRange(View view, LocalDate start, LocalDate end) {
        View picker = openPicker(view);
        // start_tv and end_tv pick which end of the range the wheels set, so the start must be
        // turned before end_tv is tapped.
        picker.findViewById(R.id.start_tv).performClick();
        turn(picker, start);
        picker.findViewById(R.id.end_tv).performClick();
        turn(picker, end);
        picker.findViewById(R.id.tv_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the first view under root that shows text. */
    static void tapText(View root, String text) {
        // Fails with the text as the message when nothing under root shows it, then descends into
        // the first child that does until it reaches a TextView.
        assertTrue(text, shows(root, text));
        if (root instanceof TextView) {
            root.performClick();
            return;
        }
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                tapText(((ViewGroup) root).getChildAt(i), text);
                return;
            }
        }
    }

    static String money(String amount) {
        // Gives amounts in the app's display format, so expected values match the list text.
        return NumberFormatUtils.formatDecimalString(amount);
    }

    @Test
    public void workDataForThePickedRangeAndShop() throws Exception {
        View view = openAnalysis("shopowner01");
        long day = 86_400_000L;
        // The default range runs from 7 days back to yesterday, with 86,400,000 ms in a day.
        assertEquals(DateUtils.formatDateOnly(System.currentTimeMillis() - 7 * day), ((TextView) view.findViewById(R.id.tv_analysis_start_time)).getText().toString());
        assertEquals(DateUtils.formatDateOnly(System.currentTimeMillis() - day), ((TextView) view.findViewById(R.id.tv_analysis_end_time)).getText().toString());

        RecyclerView list = view.findViewById(R.id.rv_analysis);
        pickRange(view.findViewById(R.id.ll_analysis_timePicker), LocalDate.of(2026, 12, 8), LocalDate.of(2026, 12, 15));
        // 8 to 15 December inclusive gives 8 rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 8 && shows(list, money("300000")));
        assertTrue(shows(list, "15/12/2026"));
        assertFalse(view.findViewById(R.id.tv_chart_no_data).isShown());

        // A tap on the first bar group (8 December) shows its income and refund in the marker.
        BarChart chart = view.findViewById(R.id.barChart);
        MyMarkerView marker = (MyMarkerView) chart.getMarker();
        TextView income = marker.findViewById(R.id.tv_content);
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        // Sweeps taps across the chart's middle every 2 pixels until the marker has text; each
        // sweep draws the chart to a bitmap, since MPAndroidChart fills its marker while drawing
        // the highlighted entry.
        for (int x = 0; x < chart.getWidth() && income.getText().length() == 0; x += 2) {
            long now = SystemClock.uptimeMillis();
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
            chart.draw(new Canvas(bitmap));
        }
        // The marker shows 200,000 in the money_unit_lo format.
        assertEquals(String.format(main.getString(R.string.money_unit_lo), money("200000")), income.getText().toString());

        // The shop popup switches to the other shop, saved for the other tabs.
        view.findViewById(R.id.tv_analysis_shop_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "Mekong Noodles Riverside");
        waitUntil(() -> shows(list, money("120000")) && !shows(list, money("300000")));
        // The chosen shop is saved as the current shop id, 102.
        assertEquals("102", UserPrefs.getInstance().getCurrentShopId());
        assertTrue(shows(view.findViewById(R.id.tv_analysis_shop_name), "Mekong Noodles Riverside"));
    }

    @Test
    public void shopDataListsEveryShopByDay() throws Exception {
        View view = openAnalysis("shopowner01");
        // The title opens a popup for choosing between work data and shop data.
        view.findViewById(R.id.tv_analysis_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), main.getString(R.string.shop_data));
        finishRequests();
        pickRange(view.findViewById(R.id.ll_analysis_timePicker), LocalDate.of(2026, 12, 14), LocalDate.of(2026, 12, 15));

        RecyclerView list = view.findViewById(R.id.rv_analysis);
        // 15 December: 300,000 + 120,000 over both shops, each shop on its own row.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && shows(list, money("420000")));
        // Shop data covers every shop, so the shop name picker is hidden.
        assertFalse(view.findViewById(R.id.tv_analysis_shop_name).isShown());
        assertTrue(shows(list, "Mekong Noodles Downtown"));
        assertTrue(shows(list, "Mekong Noodles Riverside"));
        assertTrue(shows(list, money("230000")));
    }

    @Test
    public void shopDataNeedsItsPermission() throws Exception {
        // The first merchant's second account is given business:data:shop before logging in as
        // cashier01; the title popup is then checked for which choices it offers.
        JsonObject clerk = server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("accounts").get(1).getAsJsonObject();
        clerk.getAsJsonArray("permissions").add("business:data:shop");
        View view = openAnalysis("cashier01");
        view.findViewById(R.id.tv_analysis_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View titles = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(shows(titles, main.getString(R.string.work_data)));
        assertFalse(shows(titles, main.getString(R.string.shop_data)));
    }

    @Test
    public void aDayWithoutBusinessShowsNoData() throws Exception {
        View view = openAnalysis("shopowner01");
        // A one-day range on 3 December still gives 1 row, while the chart shows its no-data view.
        pickRange(view.findViewById(R.id.ll_analysis_timePicker), LocalDate.of(2026, 12, 3), LocalDate.of(2026, 12, 3));
        RecyclerView list = view.findViewById(R.id.rv_analysis);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(view.findViewById(R.id.tv_chart_no_data).isShown());
    }

    @Test
    public void pickerRefusesRangesTooLongOrReversed() throws Exception {
        View view = openAnalysis("shopowner01");
        String start = ((TextView) view.findViewById(R.id.tv_analysis_start_time)).getText().toString();
        View picker = openPicker(view.findViewById(R.id.ll_analysis_timePicker));
        WheelView year = picker.findViewById(R.id.year);
        // The current year is read from the wheel as first shown.
        int thisYear = Integer.parseInt(year.getItems().get(year.getCurrentItem()));

        // Moving the start back a year makes the range too long, so confirming is refused with
        // start_time_before_10.
        turn(year, String.valueOf(thisYear - 1));
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals(main.getString(R.string.start_time_before_10), ShadowToast.getTextOfLatestToast());

        picker.findViewById(R.id.end_tv).performClick();
        // Setting the end a further year back puts it before the start, refused with
        // start_time_before_end_time.
        turn(year, String.valueOf(thisYear - 2));
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals(main.getString(R.string.start_time_before_end_time), ShadowToast.getTextOfLatestToast());
        // Both refusals leave the picker open and the tab's start date unchanged.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(start, ((TextView) view.findViewById(R.id.tv_analysis_start_time)).getText().toString());
    }
}
