/*
 * Drives the settlement screens through Robolectric against the test server. Each test logs in as
 * the shop owner, opens the Mine tab's settlement tile, and builds the list screen from the intent
 * that tile starts. The list is narrowed to a fixed seven-day range with the shared picker
 * helpers. Tapping a day opens the detail screen, whose signed total and row counts are checked
 * per business type. Loads are awaited with waitUntil before rows or totals are read, and the
 * picker tests check which ranges are refused and which tab the picker reopens on.
 */
package com.velderex.newlife.merchant;

import static com.velderex.newlife.merchant.AnalysisTest.money;
import static com.velderex.newlife.merchant.AnalysisTest.openPicker;
import static com.velderex.newlife.merchant.AnalysisTest.pickRange;
import static com.velderex.newlife.merchant.AnalysisTest.tapText;
import static com.velderex.newlife.merchant.AnalysisTest.turn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.moudle_user.activity.SettlementDetailActivity;
import com.velderex.newlife.moudle_user.activity.SettlementListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.account.UserFragment;
import app.common.DateUtils;

/** Settlements by day and one day's settlement by business type. */
public class SettlementTest extends ServerTest {

    /**
     * Reaches the settlement list the way a user would: Mine tab, then the settlement tile, then
     * the screen that tile starts.
     */
    private SettlementListActivity openList() throws InterruptedException {
        MainActivity main = launchLoggedIn("shopowner01");
        main.findViewById(R.id.rb_user).performClick();
        // Idling the main looper lets the tab switch attach the fragment's view before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main, UserFragment.class).requireView().findViewById(R.id.settlement_manage_ll).performClick();
        // getNextStartedActivity pops the intent the tile started. Building from that intent gives
        // the list screen the same extras a real start would.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettlementListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettlementListActivity.class, next).setup().get();
    }

    /** The row of list that shows text. */
    private static View row(RecyclerView list, String text) {
        // Only children currently laid out are searched, not every adapter item. A row scrolled
        // out of view is not found and fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The settlement list from 9 to 15 December; a tap on day opens its settlement. */
    private SettlementDetailActivity openDay(String day) throws InterruptedException {
        SettlementListActivity list = openList();
        pickRange(list.findViewById(R.id.top_ll), LocalDate.of(2026, 12, 9), LocalDate.of(2026, 12, 15));
        RecyclerView rows = list.findViewById(R.id.rv);
        // The rows arrive after the range is picked, so the tap waits until the day is shown.
        waitUntil(() -> shows(rows, day));
        row(rows, day).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(SettlementDetailActivity.class, next).setup().get();
    }

    private static String amountLine(SettlementDetailActivity detail, String signed) {
        // For example, "+" with the formatted 465000 gives the title, a colon, the signed amount
        // and the LAK suffix.
        return detail.getString(R.string.text_title_settlement_amount) + ": " + signed + " LAK";
    }

    @Test
    public void settlementsOfThePickedRangeByDay() throws Exception {
        SettlementListActivity list = openList();
        // Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000. The default range runs from
        // seven days back to yesterday.
        long day = 86_400_000L;
        assertEquals(DateUtils.formatDateOnly(System.currentTimeMillis() - 7 * day), ((TextView) list.findViewById(R.id.start_tv)).getText().toString());
        assertEquals(DateUtils.formatDateOnly(System.currentTimeMillis() - day), ((TextView) list.findViewById(R.id.end_tv)).getText().toString());

        pickRange(list.findViewById(R.id.top_ll), LocalDate.of(2026, 12, 9), LocalDate.of(2026, 12, 15));
        RecyclerView rows = list.findViewById(R.id.rv);
        // Four rows for the seven picked days. Checking the adapter count also waits for the load.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        // 14 December: 20,000 in and 65,000 out.
        View paidOut = row(rows, "14/12/2026");
        // 20,000 − 65,000 = −45,000. Sign and magnitude are shown apart, so each is looked for on
        // its own.
        assertTrue(shows(paidOut, "-") && shows(paidOut, money("45000")));
        View paidIn = row(rows, "15/12/2026");
        assertTrue(shows(paidIn, "+") && shows(paidIn, money("465000")));

        paidIn.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SettlementDetailActivity.class.getName(), next.getComponent().getClassName());
        // balanceDate carries the tapped day's midnight, in the JVM's default zone, as epoch
        // milliseconds in text form.
        assertEquals(String.valueOf(LocalDate.of(2026, 12, 15).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()),
                next.getStringExtra("balanceDate"));
    }

    @Test
    public void oneDaysSettlementByBusinessType() throws Exception {
        SettlementDetailActivity detail = openDay("15/12/2026");
        RecyclerView rows = detail.findViewById(R.id.rv);
        TextView amount = detail.findViewById(R.id.top_yingjs_tv);
        // Ten rows are the day's records of every type, and the total is the day's net.
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals(amountLine(detail, "+" + money("465000")), amount.getText().toString());

        // The net store tab: 120,000 and 60,000 in, 60,000 out.
        tapText(detail.findViewById(R.id.hrv_settlement_detail), detail.getString(R.string.net_store3));
        // 120,000 + 60,000 − 60,000 = 120,000 over the tab's three rows.
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals(amountLine(detail, "+" + money("120000")), amount.getText().toString());

        // Pay-bill from the popup: 35,000, 28,000 and 52,000 in, 15,000 out.
        detail.findViewById(R.id.img_arrow).performClick();
        // The popup appears through the main looper, so the looper is idled before the latest
        // popup window is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), detail.getString(R.string.home_pay2));
        waitUntil(() -> rows.getAdapter().getItemCount() == 4);
        // 35,000 + 28,000 + 52,000 − 15,000 = 100,000 over four rows.
        assertEquals(amountLine(detail, "+" + money("100000")), amount.getText().toString());
    }

    @Test
    public void aTypeWithoutRecordsShowsTheEmptyView() throws Exception {
        SettlementDetailActivity detail = openDay("14/12/2026");
        TextView amount = detail.findViewById(R.id.top_yingjs_tv);
        // The tab is tapped only after the day's total has loaded, so the empty view that follows
        // comes from the tab's own result.
        waitUntil(() -> amount.getText().toString().equals(amountLine(detail, "-" + money("45000"))));
        tapText(detail.findViewById(R.id.hrv_settlement_detail), detail.getString(R.string.net_store3));
        waitUntil(() -> detail.findViewById(R.id.rl_empty_view).isShown());
    }

    @Test
    public void pickerRefusesRangesTooLongOrReversed() throws Exception {
        SettlementListActivity list = openList();
        String start = ((TextView) list.findViewById(R.id.start_tv)).getText().toString();
        View picker = openPicker(list.findViewById(R.id.top_ll));
        WheelView year = picker.findViewById(R.id.year);
        // The year wheel's selected item is parsed as the current year.
        int thisYear = Integer.parseInt(year.getItems().get(year.getCurrentItem()));

        // A start one year back makes a range the picker refuses with its toast.
        turn(year, String.valueOf(thisYear - 1));
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals(list.getString(R.string.start_time_before_60), ShadowToast.getTextOfLatestToast());

        // On the end tab the same wheel sets the end. Two years back puts the end before the
        // start. The refusal leaves the dialog open and the list's start text unchanged.
        picker.findViewById(R.id.end_tv).performClick();
        turn(year, String.valueOf(thisYear - 2));
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals(list.getString(R.string.start_time_before_end_time), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(start, ((TextView) list.findViewById(R.id.start_tv)).getText().toString());
    }

    @Test
    public void pickerReopenedAfterACancelOnTheEndTabChangesTheStart() throws Exception {
        SettlementListActivity list = openList();
        String end = ((TextView) list.findViewById(R.id.end_tv)).getText().toString();
        View picker = openPicker(list.findViewById(R.id.top_ll));
        // Cancel is pressed while the end tab is selected. The reopened picker must still edit the
        // start.
        picker.findViewById(R.id.end_tv).performClick();
        picker.findViewById(R.id.tv_cancle).performClick();

        picker = openPicker(list.findViewById(R.id.top_ll));
        // A start ten days back is turned onto the wheels and accepted. The end text stays as it
        // was before the picker opened.
        LocalDate start = LocalDate.now().minusDays(10);
        turn(picker, start);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals(start.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), ((TextView) list.findViewById(R.id.start_tv)).getText().toString());
        assertEquals(end, ((TextView) list.findViewById(R.id.end_tv)).getText().toString());
    }
}
