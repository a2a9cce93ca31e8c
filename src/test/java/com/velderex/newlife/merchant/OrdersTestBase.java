/*
 * Gives order tests a logged-in Orders tab and small helpers that act on screens as a person
 * would. ordersTab sets the shared field main, which other helpers and tests then use. find sees
 * only views that are shown, so rows appear only after layOut has measured the window and run the
 * looper. tap combines waitUntil, layOut and find, then clicks the nearest clickable ancestor.
 * seeded and storeOrdersOn read and change the server's live data, so an edit takes effect in the
 * server's next answer.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velderex.newlife.merchant.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/** The Orders tab reached as a person does, and the small moves a person makes on its screens. */
public abstract class OrdersTestBase extends ServerTest {
    /**
     * Null until ordersTab runs, so anything using main must come after it.
     */
    protected MainActivity main;

    /**
     * Logs in via launchLoggedIn, clicks the Orders tab and lays out the window. It returns the
     * decor view, so callers search the whole window.
     */
    protected View ordersTab(String account) throws InterruptedException {
        main = launchLoggedIn(account);
        main.findViewById(R.id.rb_order).performClick();
        layOut(main.getWindow().getDecorView());
        return main.getWindow().getDecorView();
    }

    /** What the latest popup window shows. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected static void idle() {
        // Runs the main looper's tasks that are due now, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Measures and lays out the window that holds view, as a 1080 x 2340 screen would. */
    protected static void layOut(View view) {
        // Measures from the root rather than the given view, so the whole window is laid out.
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        idle();
    }

    protected static View find(View view, String text) {
        // Depth-first search that returns the first shown TextView whose text equals text exactly.
        // contentEquals compares styled text by its characters. isShown checks ancestors too, so
        // views under a hidden parent never match.
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until text shows under root, then taps it (or the row or button around it). */
    protected static void tap(View root, String text) throws InterruptedException {
        waitUntil(() -> {
            layOut(root);
            return find(root, text) != null;
        });
        View view = find(root, text);
        // The tap lands on the nearest view up the tree that has a click listener, such as the row
        // around a label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void waitFor(View view, String text) throws InterruptedException {
        waitUntil(() -> shows(view, text));
    }

    /** The screen from opened, started as the app asked. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue. The screen is built from that
        // same intent with setup, so its extras reach it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    protected JsonObject seeded(String list, String field, String value) {
        // Searches every merchant's list in order and returns the first row whose field equals
        // value. The row is the server's own object, so edits change later answers. If nothing
        // matches, it throws an AssertionError carrying value.
        for (JsonElement m : server.data.getAsJsonArray("merchants")) {
            for (JsonElement row : m.getAsJsonObject().getAsJsonArray(list)) {
                if (row.getAsJsonObject().get(field).getAsString().equals(value)) {
                    return row.getAsJsonObject();
                }
            }
        }
        throw new AssertionError(value);
    }

    /** Moves the seeded in-store orders so that their 2026-12-15 is daysAgo days before today. */
    protected void storeOrdersOn(int daysAgo) {
        // For example, if today is 10 days after the anchor day and daysAgo is 3, shift is 7 and
        // each consumeTime gains 7 × 86,400,000 ms. consumeTime is written back as a string.
        long shift = ChronoUnit.DAYS.between(LocalDate.of(2026, 12, 15), LocalDate.now()) - daysAgo;
        for (JsonElement m : server.data.getAsJsonArray("merchants")) {
            for (JsonElement row : m.getAsJsonObject().getAsJsonArray("storeOrders")) {
                JsonObject order = row.getAsJsonObject();
                order.addProperty("consumeTime", String.valueOf(order.get("consumeTime").getAsLong() + shift * 86_400_000L));
            }
        }
    }
}
