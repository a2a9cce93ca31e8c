/*
 * Robolectric tests of the in-store orders list, built on OrdersTestBase helpers that log in, seed
 * the server's data and wait on the UI. Each test opens the Orders tab as an account and switches
 * it to the in-store list through the title popup. It then filters by day, type or ticket code and
 * follows a row into its detail screen. The refund tests read the seeded bill back to see the
 * server's record change.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.velderex.newlife.common.widget.ClearEditTextView;
import com.velderex.newlife.module_order.ui.activity.CheckOrderDetailActivity;
import com.velderex.newlife.module_order.ui.activity.OrderDetailActivity;
import com.velderex.newlife.module_order.ui.activity.OrderSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Orders tab's in-store orders, the ticket search and the order details. */
public class StoreOrdersTest extends OrdersTestBase {

    /**
     * Every test reaches the list this way: the title opens a popup, and its group-buy entry
     * selects the in-store orders. The returned tab view is what row counts and later taps work
     * on.
     */
    private View inStore(String account) throws InterruptedException {
        View tab = ordersTab(account);
        tab.findViewById(R.id.tv_order_title).performClick();
        tap(popup(), main.getString(R.string.group_buy_order));
        return tab;
    }

    /**
     * Reads the adapter's count rather than visible children, so rows not laid out on screen still
     * count.
     */
    private static int rows(View tab) {
        RecyclerView list = tab.findViewById(R.id.recycle_view);
        return list.getAdapter().getItemCount();
    }

    /**
     * Collects every WheelView under view depth first, in child order, so the index the caller
     * uses depends on how the picker layout nests its wheels.
     */
    private static void wheels(View view, List<WheelView> into) {
        if (view instanceof WheelView) {
            into.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Opens the day picker, taps the day above today's on its day wheel and confirms. */
    private void pickYesterday(View tab) throws InterruptedException {
        tab.findViewById(R.id.tv_choose_date).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog's views need a layout pass before getHeight and the paddings give real
        // numbers for the tap position.
        layOut(picker);
        List<WheelView> found = new ArrayList<>();
        wheels(picker, found);
        WheelView day = found.get(2);
        float inner = day.getHeight() - day.getPaddingTop() - day.getPaddingBottom();
        // The tap sits one seventh of the wheel's inner height above its middle. With a 700 px
        // inner height and 10 px top padding, y is 10 + 350 - 100 = 260.
        float y = day.getPaddingTop() + inner / 2f - inner / 7f;
        long now = SystemClock.uptimeMillis();
        day.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, y, 0));
        // Lets the wheel settle on the tapped item before OK is pressed, so the confirmed date is
        // the new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(picker, main.getString(android.R.string.ok));
    }

    @Test
    public void inStoreOrdersByDayTypeAndPageOpenTheirDetails() throws Exception {
        storeOrdersOn(1);
        View tab = inStore("shopowner01");
        pickYesterday(tab);
        // Polls because the list loads from the server asynchronously and is not filled when
        // pickYesterday returns.
        waitUntil(() -> rows(tab) == 10);

        tap(tab.findViewById(R.id.hrv_order), main.getString(R.string.home_pay2));
        waitUntil(() -> rows(tab) == 6);
        tap(tab.findViewById(R.id.recycle_view), "PB20261215003");
        // Pay-bill rows pass their number as "orderId", while the group-buy row below uses
        // "order_id".
        assertEquals("PB20261215003", shadowOf(main).getNextStartedActivity().getStringExtra("orderId"));

        tab.findViewById(R.id.hrv_order).findViewById(R.id.img_arrow).performClick();
        tap(popup(), main.getString(R.string.home_group_buy));
        waitUntil(() -> rows(tab) == 5);
        tap(tab.findViewById(R.id.recycle_view), "TC20261215001");
        // peek checks the target class without consuming the intent, so the following get still
        // reads the same one.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(main).peekNextStartedActivity().getComponent().getClassName());
        assertEquals("TC20261215001", shadowOf(main).getNextStartedActivity().getStringExtra("order_id"));
    }

    @Test
    public void searchByTicketCodeFindsOneOrNoneAndNeedsText() throws Exception {
        inStore("shopowner01").findViewById(R.id.img_order_search).performClick();
        OrderSearchActivity search = opened(main, OrderSearchActivity.class);
        search.findViewById(R.id.img_search_go).performClick();
        assertEquals(search.getString(R.string.search_hint), ShadowToast.getTextOfLatestToast());

        ClearEditTextView field = search.findViewById(R.id.ced_search_content);
        field.getFontEditTextView().setText("TC20269999999");
        search.findViewById(R.id.img_search_go).performClick();
        waitUntil(() -> search.findViewById(R.id.rl_empty_view).isShown());

        field.getFontEditTextView().setText("TC20261215001");
        search.findViewById(R.id.img_search_go).performClick();
        waitFor(search.findViewById(R.id.tv_search_group_buy_name), "Noodle set for two");
        search.findViewById(R.id.ll_order_search_content).performClick();
        assertEquals("TC20261215001", opened(search, OrderDetailActivity.class).getIntent().getStringExtra("order_id"));
    }

    @Test
    public void couponOrderDetailShowsTheTicketAndPurchase() throws Exception {
        storeOrdersOn(0);
        tap(inStore("shopowner01").findViewById(R.id.recycle_view), "CP20261215002");
        OrderDetailActivity detail = opened(main, OrderDetailActivity.class);
        waitFor(detail.findViewById(R.id.tv_detail_commodity_name), "45,000 LAK dinner voucher");
        assertTrue(shows(detail.findViewById(R.id.tv_detail_user), "U30047"));
        assertTrue(shows(detail.findViewById(R.id.tv_order_pay_method), detail.getString(R.string.home_pay_offline)));
    }

    @Test
    public void payBillRefundIsRecordedAndTheListRefreshes() throws Exception {
        storeOrdersOn(-1);
        // The amount has a fraction, so the refund record is seen to carry it over exactly rather
        // than rounded.
        seeded("payBills", "orderNo", "PB20261214002").addProperty("amount", "56000.5");
        View tab = inStore("shopowner01");
        waitUntil(() -> rows(tab) == 2);
        tap(tab.findViewById(R.id.recycle_view), "PB20261214002");
        CheckOrderDetailActivity detail = opened(main, CheckOrderDetailActivity.class);
        waitFor(detail.findViewById(R.id.cashier_tv), "Kham Sisoulath");
        assertTrue(detail.findViewById(R.id.bottom_rl).isShown());
        detail.findViewById(R.id.refound_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        // Waiting on this object's status only succeeds if seeded hands back the object the server
        // updates, so the test relies on that.
        JsonObject bill = seeded("payBills", "orderNo", "PB20261214002");
        waitUntil(() -> "6".equals(bill.get("orderStatus").getAsString()));
        assertEquals("56000.5", bill.getAsJsonArray("refundList").get(0).getAsJsonObject().get("refundAmount").getAsString());
        waitUntil(() -> detail.findViewById(R.id.refund_info_title).isShown() && !detail.findViewById(R.id.bottom_rl).isShown());
        assertEquals(detail.getString(R.string.tkcg), ShadowToast.getTextOfLatestToast());
        // After a refund the list reloads and must show one more row than the two before.
        waitUntil(() -> rows(tab) == 3);
    }

    @Test
    public void refundNeedsThePermission() throws Exception {
        storeOrdersOn(-1);
        // cashier01 is the account whose refund is refused here: the bar is hidden, and a click on
        // the refund text still only toasts.
        View tab = inStore("cashier01");
        tap(tab.findViewById(R.id.recycle_view), "PB20261214002");
        CheckOrderDetailActivity detail = opened(main, CheckOrderDetailActivity.class);
        waitFor(detail.findViewById(R.id.cashier_tv), "Kham Sisoulath");
        assertFalse(detail.findViewById(R.id.bottom_rl).isShown());
        detail.findViewById(R.id.refound_tv).performClick();
        assertEquals(detail.getString(R.string.no_permission_msg), ShadowToast.getTextOfLatestToast());
        // The bill keeps its seeded status, so no refund reached the server.
        assertEquals("2", seeded("payBills", "orderNo", "PB20261214002").get("orderStatus").getAsString());
    }
}
