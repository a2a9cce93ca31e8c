/*
 * Drives the main screen's Orders tab with the OrdersTestBase helpers for online orders. Each test
 * logs in as a seeded account, opens the tab and waits for rows or views to appear. It then checks
 * both what the screens show and what the server's seeded data holds afterwards. seeded returns
 * the server's live rows, so a test can edit one to steer the next answer. After an action, a test
 * polls that same row until the server has written the new state. Dialog and toast checks read
 * only the latest one, so each check must follow the click that produced it.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velderex.newlife.module_order.ui.activity.DSLogisticsDetailActivity;
import com.velderex.newlife.module_order.ui.activity.DsOrderDetailActivity;
import com.velderex.newlife.module_order.ui.activity.DsOrderRefundProgress;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;


import app.common.DateUtils;
import app.common.NumberFormatUtils;

/**
 * The Orders tab's online orders, which follow the current shop, their
 * details, shipping and refunds.
 */
public class OnlineOrdersTest extends OrdersTestBase {

    /**
     * Taps the buyer's row in the pager and builds the detail screen from the intent that main
     * started. It waits until custom_name_tv shows the buyer, so the detail's data has arrived
     * before the caller reads other fields.
     */
    private DsOrderDetailActivity detail(String account, String buyer) throws InterruptedException {
        tap(ordersTab(account).findViewById(R.id.vp), buyer);
        DsOrderDetailActivity detail = opened(main, DsOrderDetailActivity.class);
        waitFor(detail.findViewById(R.id.custom_name_tv), buyer);
        return detail;
    }

    /**
     * Opens the title popup and taps the entry whose text equals the given string resource; tap
     * searches the latest popup's content.
     */
    private void pickTitle(View tab, int title) throws InterruptedException {
        tab.findViewById(R.id.tv_order_title).performClick();
        tap(popup(), main.getString(title));
    }

    @Test
    public void titlePopupSwitchesOrdersAndNotifyFollowsFlashDelivery() throws Exception {
        View tab = ordersTab("shopowner01");
        // The notify view is checked only after it appears, because it shows only once the tab's
        // data has loaded.
        waitUntil(() -> tab.findViewById(R.id.tv_ds_order_delivery_notify).isShown());
        assertFalse(tab.findViewById(R.id.img_order_search).isShown());
        pickTitle(tab, R.string.group_buy_order);
        assertTrue(tab.findViewById(R.id.img_order_search).isShown());
        assertFalse(tab.findViewById(R.id.ds_tuan_order_ll).isShown());
        assertFalse(tab.findViewById(R.id.tv_ds_order_delivery_notify).isShown());

        // The seeded shop's deliveryType is changed before switching titles so that data fetched
        // after the switch sees it. The final check then waits for the notify view to go, rather
        // than asserting at once.
        seeded("shops", "shopId", "101").addProperty("deliveryType", "1");
        pickTitle(tab, R.string.ds_group_buy_order);
        assertTrue(tab.findViewById(R.id.ds_tuan_order_ll).isShown());
        waitUntil(() -> !tab.findViewById(R.id.tv_ds_order_delivery_notify).isShown());
    }

    @Test
    public void onlineOrdersByStatusOpenTheirDetail() throws Exception {
        View pager = ordersTab("shopowner01").findViewById(R.id.vp);
        // Each poll lays the window out again, because the pager's rows are bound only during a
        // layout pass and find skips views that are not shown.
        waitUntil(() -> {
            layOut(pager);
            return find(pager, "Toui Phan") != null && find(pager, "Phone Sav") != null;
        });
        tap(pager, "Manee Keo");
        // peekNextStartedActivity reads the intent the row tap started without removing it from
        // the queue, unlike opened.
        assertEquals("DS20261215002", shadowOf(main).peekNextStartedActivity().getStringExtra("order_id"));
    }

    @Test
    public void onlineOrdersFollowTheShopPickedOnTheMineTab() throws Exception {
        View pager = ordersTab("shopowner01").findViewById(R.id.vp);
        waitUntil(() -> {
            layOut(pager);
            return find(pager, "Souk Inthavong") != null;
        });
        // Switches to the Mine tab and opens its shop picker. idle runs the work each click posts
        // before the next step needs its views.
        main.findViewById(R.id.rb_user).performClick();
        idle();
        main.findViewById(R.id.changed_shop_ll).performClick();
        idle();
        RecyclerView shops = popup().findViewById(R.id.rv);
        // Child 1 is the second row in the picker's list, so the current shop changes.
        shops.getChildAt(1).findViewById(R.id.tv_shop_name).performClick();
        main.findViewById(R.id.rb_order).performClick();
        // Passes only when the other shop's buyer is listed and the first shop's buyer is gone,
        // proving the list was reloaded rather than appended to.
        waitUntil(() -> {
            layOut(pager);
            return find(pager, "Phet Louang") != null && find(pager, "Souk Inthavong") == null;
        });
    }

    @Test
    public void pickupNoticeIsPrefilledAndNeedsAPackageCount() throws Exception {
        View tab = ordersTab("shopowner01");
        waitUntil(() -> tab.findViewById(R.id.tv_ds_order_delivery_notify).isShown());
        tab.findViewById(R.id.tv_ds_order_delivery_notify).performClick();
        // The dialog's fields fill in asynchronously, so the name is awaited before the prefilled
        // count is read.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(dialog.findViewById(R.id.tv_dialog_delivery_notify_name), "Noy Vongsa");
        EditText count = dialog.findViewById(R.id.ed_dialog_delivery_notify_number);
        assertEquals("3", count.getText().toString());
        // Setting "0" leaves the field empty, as the next assertion shows, so pressing sure yields
        // the can't-be-empty toast.
        count.setText("0");
        assertEquals("", count.getText().toString());
        dialog.findViewById(R.id.tv_dialog_delivery_notify_sure).performClick();
        // The expected toast is built from three string resources joined by a full-width comma,
        // matching the app's message exactly.
        assertEquals(main.getString(R.string.text_title_estimated_number_of_packages) + main.getString(R.string.text_title_CanNotBeEmpty)
                + "，" + main.getString(R.string.text_title_PleaseFillInAgain), ShadowToast.getTextOfLatestToast());

        count.setText("5");
        dialog.findViewById(R.id.tv_dialog_delivery_notify_sure).performClick();
        // The server appends the notice to the shop's pickupNotices array; the wait on size 1
        // ensures the request has completed.
        JsonObject shop = seeded("shops", "shopId", "101");
        waitUntil(() -> shop.getAsJsonArray("pickupNotices").size() == 1);
        assertEquals("5", shop.getAsJsonArray("pickupNotices").get(0).getAsJsonObject().get("estimatePackages").getAsString());
        waitUntil(() -> main.getString(R.string.operation_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void onlineOrderDetailShowsStatusBuyerPinGoodsAndAmounts() throws Exception {
        DsOrderDetailActivity detail = detail("shopowner01", "Manee Keo");
        assertTrue(shows(detail.findViewById(R.id.top_status_tv), detail.getString(R.string.wait_revice_goods)));
        assertTrue(shows(detail.findViewById(R.id.phonenum_tv), "+856 2077723456"));
        assertTrue(shows(detail.findViewById(R.id.tip_tuan), detail.getString(R.string.make_tuan_success)));
        JsonObject order = seeded("ebusinessOrders", "orderNo", "DS20261215002");
        // The expected time runs the seeded endTime through DateUtils.formatFullTimestamp, so the
        // test follows the app's own formatting.
        assertTrue(shows(detail.findViewById(R.id.tuan_tip_time_tv), DateUtils.formatFullTimestamp(order.get("endTime").getAsString())));
        // The amount is the seeded string "64000" passed through formatDecimalString, with " LAK"
        // appended.
        assertTrue(shows(detail.findViewById(R.id.spje_tv), NumberFormatUtils.formatDecimalString("64000") + " LAK"));
        // The goods list binds its rows only after a layout pass.
        layOut(detail.getWindow().getDecorView());
        assertTrue(shows(detail.findViewById(R.id.rv), "Sticky rice basket"));
    }

    @Test
    public void overseasOrderShowsTheBuyersRealNameAndShipsFromTheBackOffice() throws Exception {
        DsOrderDetailActivity detail = detail("overseas01", "Anan Sukjai");
        assertTrue(detail.findViewById(R.id.order_detail_auth_new_info_layout).isShown());
        assertTrue(shows(detail.findViewById(R.id.order_detail_auth_new_nationality_tv), "Thailand"));
        assertTrue(shows(detail.findViewById(R.id.order_detail_auth_new_id_type_tv), detail.getString(R.string.passport)));
        // Every log line captured so far is scanned; the seeded value must not appear in any of
        // them.
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains("AA1234567"));
        }
        // For this order, pressing ship gives a toast pointing to the back office, and the seeded
        // deliveryStatus reads "1".
        detail.findViewById(R.id.fh_tv).performClick();
        assertEquals(detail.getString(R.string.please_go_to_merchant_management_backend_shipment), ShadowToast.getTextOfLatestToast());
        assertEquals("1", seeded("ebusinessOrders", "orderNo", "DS20261215201").get("deliveryStatus").getAsString());
    }

    /**
     * Opens the ship dialog, types the tracking number and confirms without waiting, so callers
     * wait for the result themselves.
     */
    private void shipByCourier(DsOrderDetailActivity detail, String number) {
        detail.findViewById(R.id.fh_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_number)).setText(number);
        dialog.findViewById(R.id.tv_pop_sure).performClick();
    }

    @Test
    public void courierOrderShipsWithItsTrackingNumber() throws Exception {
        DsOrderDetailActivity detail = detail("shopowner01", "Manee Keo");
        shipByCourier(detail, "LA-778899");
        waitFor(detail.findViewById(R.id.kddh_tv), "LA-778899");
        JsonObject order = seeded("ebusinessOrders", "orderNo", "DS20261215002");
        // After courier shipping, the server's row holds deliveryStatus "2" and the typed number
        // in deliveryNo.
        assertEquals("2", order.get("deliveryStatus").getAsString());
        assertEquals("LA-778899", order.get("deliveryNo").getAsString());
    }

    @Test
    public void courierOrderShipsWithoutATrackingNumber() throws Exception {
        DsOrderDetailActivity detail = detail("shopowner01", "Vanh Sone");
        // An empty tracking number is still accepted: the order ships, and the detail shows the
        // not-filled text in its place.
        shipByCourier(detail, "");
        waitFor(detail.findViewById(R.id.kddh_tv), detail.getString(R.string.text_title_NotFilled));
        assertEquals("2", seeded("ebusinessOrders", "orderNo", "DS20261215004").get("deliveryStatus").getAsString());
    }

    @Test
    public void flashOrderShipsThroughItsDialogAndAFailureToasts() throws Exception {
        DsOrderDetailActivity detail = detail("shopowner01", "Souk Inthavong");
        JsonObject order = seeded("ebusinessOrders", "orderNo", "DS20261215001");
        // With orderStatus set to "10", the server refuses the shipment. The dialog closes, and
        // the toast carries the server's message.
        order.addProperty("orderStatus", "10");
        detail.findViewById(R.id.fh_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.findViewById(R.id.tv_dialog_deliver_goods_number), "TH2612150001"));
        dialog.findViewById(R.id.tv_dialog_deliver_goods_sure).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals("The order can't be shipped", ShadowToast.getTextOfLatestToast());

        // Setting orderStatus back to "9" lets the second attempt through, and the typed remark is
        // saved as deliveryRemark.
        order.addProperty("orderStatus", "9");
        detail.findViewById(R.id.fh_tv).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(shows(again.findViewById(R.id.tv_dialog_deliver_goods_name), "Noy Vongsa"));
        ((EditText) again.findViewById(R.id.ed_dialog_deliver_goods_remark)).setText("Fragile");
        again.findViewById(R.id.tv_dialog_deliver_goods_sure).performClick();
        waitUntil(() -> "2".equals(order.get("deliveryStatus").getAsString()));
        assertEquals("Fragile", order.get("deliveryRemark").getAsString());
        // After shipping, the detail shows its logistics section and hides the ship button.
        waitUntil(() -> detail.findViewById(R.id.wlxx_ll).isShown() && !detail.findViewById(R.id.fh_tv).isShown());
    }

    @Test
    public void refundMovesTheOrderToRefunding() throws Exception {
        DsOrderDetailActivity detail = detail("shopowner01", "Souk Inthavong");
        // Refunding takes two clicks: the refund button opens a confirm dialog, and its tv_sure
        // sends the request.
        detail.findViewById(R.id.tk_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        waitFor(detail.findViewById(R.id.top_status_tv), detail.getString(R.string.tkz_text));
        assertEquals(detail.getString(R.string.tkcg), ShadowToast.getTextOfLatestToast());
        // The server's row holds orderStatus "5" after the refund is accepted.
        assertEquals("5", seeded("ebusinessOrders", "orderNo", "DS20261215001").get("orderStatus").getAsString());
    }

    @Test
    public void orderPaidByOnePayCannotBeRefunded() throws Exception {
        DsOrderDetailActivity detail = detail("shopowner01", "Kham Dara");
        // Here the refund is refused on the screen with a toast. The seeded orderStatus is "9",
        // not the "5" that an accepted refund sets.
        detail.findViewById(R.id.tk_tv).performClick();
        assertEquals(detail.getString(R.string.no_refund_OnePay), ShadowToast.getTextOfLatestToast());
        assertEquals("9", seeded("ebusinessOrders", "orderNo", "DS20261215003").get("orderStatus").getAsString());
    }

    @Test
    public void refundProgressShowsTheCompletedRefund() throws Exception {
        DsOrderDetailActivity detail = detail("shopowner01", "Onkeo Si");
        // The refund progress screen opens from the detail's refound_tv. Its completion time is
        // the seeded refundTime, formatted by DateUtils.
        detail.findViewById(R.id.refound_tv).performClick();
        DsOrderRefundProgress progress = opened(detail, DsOrderRefundProgress.class);
        waitFor(progress.findViewById(R.id.tkjd_tv), progress.getString(R.string.ds_ytk_text));
        String refunded = seeded("ebusinessOrders", "orderNo", "DS20261212001").get("refundTime").getAsString();
        assertTrue(shows(progress.findViewById(R.id.wcsj_tv), DateUtils.formatFullTimestamp(refunded)));
    }

    @Test
    public void logisticsShowTheTimeline() throws Exception {
        // The first entry has no message text.
        seeded("ebusinessOrders", "orderNo", "DS20261215005").getAsJsonArray("logisticsInfoList").get(0).getAsJsonObject().remove("logisticsInfo");
        // The edit above is made before the detail opens, so the logistics screen loads the
        // changed list.
        DsOrderDetailActivity detail = detail("shopowner01", "Bounmy Chan");
        detail.findViewById(R.id.ckwl_tv).performClick();
        DSLogisticsDetailActivity logistics = opened(detail, DSLogisticsDetailActivity.class);
        waitFor(logistics.findViewById(R.id.tv_act_ds_logistics_detail_head_consignee), "Bounmy Chan");
        layOut(logistics.getWindow().getDecorView());
        assertTrue(shows(logistics.findViewById(R.id.rv_act_ds_logistics_detail_logistics), "Out for delivery"));
        // The timeline must show both a seeded message and this status string, with the first
        // entry's message text removed.
        assertTrue(shows(logistics.findViewById(R.id.rv_act_ds_logistics_detail_logistics),
                logistics.getString(R.string.text_title_logistic_status_already_send_goods)));
    }

    @Test
    public void logisticsWithoutEntriesShowTheEmptyView() throws Exception {
        DsOrderDetailActivity detail = detail("shopowner01", "Ketsana Lo");
        detail.findViewById(R.id.ckwl_tv).performClick();
        DSLogisticsDetailActivity logistics = opened(detail, DSLogisticsDetailActivity.class);
        // For an order with no logistics entries, only the empty view is expected.
        waitUntil(() -> logistics.findViewById(R.id.empty_view).isShown());
    }
}
