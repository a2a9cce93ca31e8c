/*
 * Checks the message centre and its lists against the server's first merchant, and how a push
 * leads to the list of its category. openCentre launches the main screen logged in, taps the
 * message icon and builds the centre from the intent it started. openList then opens a category
 * the same way. The push tests log in first and drop the MainActivity start, so that
 * openedCategory finds the list start caused by a notification or new intent.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.velderex.newlife.merchant.service.MyFirebaseMessagingService;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.modul_home.ui.activity.MessageCenterActivity;
import com.velderex.newlife.modul_home.ui.activity.MessageListActivity;
import com.velderex.newlife.module_order.ui.activity.DsOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The message centre, the messages of a category, a push that opens its list, also on
 * the running main screen. */
public class MessagesTest extends ServerTest {

    private MessageCenterActivity openCentre() throws InterruptedException {
        MainActivity main = launchLoggedIn("shopowner01");
        main.findViewById(R.id.img_message).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MessageCenterActivity.class, next).setup().get();
    }

    /**
     * The row id picks the category; the list is built from the intent the tap started, so it gets
     * whatever extras the centre put there.
     */
    private static MessageListActivity openList(Activity centre, int row) {
        centre.findViewById(row).performClick();
        return Robolectric.buildActivity(MessageListActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
    }

    @Test
    public void homeMessageIconOpensTheCentreWithUnreadCounts() throws Exception {
        MessageCenterActivity centre = openCentre();
        TextView system = centre.findViewById(R.id.xttz_tv);
        // The counts load after the centre opens, so the wait is on the badge becoming visible.
        waitUntil(() -> system.isShown());
        assertEquals("1", system.getText().toString());
        // The hdtz_tv badge is hidden, matching the empty category checked in
        // emptyCategoryShowsTheEmptyView.
        assertFalse(centre.findViewById(R.id.hdtz_tv).isShown());
        assertEquals("2", ((TextView) centre.findViewById(R.id.fhtz_tv)).getText().toString());
    }

    @Test
    public void readingDeliveryNoticesOpensTheOrderLowersTheCountAndLoadsNoMore() throws Exception {
        MessageCenterActivity centre = openCentre();
        TextView delivery = centre.findViewById(R.id.fhtz_tv);
        waitUntil(() -> delivery.isShown());
        MessageListActivity list = openList(centre, R.id.fhtz_ll);
        assertTrue(shows(list.getWindow().getDecorView(), list.getString(R.string.fhtz_text)));
        RecyclerView rv = list.findViewById(R.id.rv);
        // Waits until the first row is bound, which means the first page has loaded.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals(4, rv.getAdapter().getItemCount());
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(shows(first, "New order to ship"));
        // The red dot marks the first message as unread before it is opened.
        assertTrue(first.findViewById(R.id.img_red_dot).isShown());

        first.performClick();
        // The tap opens that message's order, passing its id as "order_id".
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DsOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("DS20261215002", order.getStringExtra("order_id"));
        // Both marks clear without reopening anything: the row's red dot and the fhtz_tv badge on
        // the centre that is still open.
        waitUntil(() -> !rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_red_dot).isShown());
        waitUntil(() -> !delivery.isShown());
        // On the first merchant, a message in category "1" must still have hasRead "0" and any
        // other, for example category "3", must now have "1".
        for (JsonElement m : server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("messages")) {
            assertEquals("1".equals(m.getAsJsonObject().get("messageCategory").getAsString()) ? "0" : "1",
                    m.getAsJsonObject().get("hasRead").getAsString());
        }

        // Asking the four-item list for a further page yields the no-more toast and leaves the
        // count at 4.
        list.loadNextPage();
        String noMore = list.getString(R.string.srl_footer_no_more);
        waitUntil(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void emptyCategoryShowsTheEmptyView() throws Exception {
        MessageListActivity list = openList(openCentre(), R.id.hdtz_ll);
        assertTrue(shows(list.getWindow().getDecorView(), list.getString(R.string.hdtz_text)));
        // Polled since the empty view appears only after the empty answer arrives.
        waitUntil(() -> list.findViewById(R.id.rl_empty_view).isShown());
    }

    @Test
    public void eachPushOpensItsOwnCategory() throws Exception {
        logIn("shopowner01", "pass1234");
        // Takes the MainActivity start off the queue so openedCategory later reads the list start
        // first.
        shadowOf(login).getNextStartedActivity();
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("MessageCategory", "3");
        // A message with only the category and no gcm.n. keys posts no notification at all.
        service.onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        push(service, "3", "New order to ship");
        // Looked up by the id the service posts under; the second push below is found under the
        // same id.
        Notification shown = shadowOf(notifications).getNotification(-999);
        assertEquals("New order to ship", shadowOf(shown).getContentTitle().toString());
        // Launching the main screen with the notification's saved intent does what opening the
        // notification does; it must start the list of category "3".
        Robolectric.buildActivity(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        assertEquals("3", openedCategory());

        push(service, "2", "Group buy starts");
        shown = shadowOf(notifications).getNotification(-999);
        // The second notification has to carry "2", not the category of the first push.
        Robolectric.buildActivity(MainActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        assertEquals("2", openedCategory());
    }

    @Test
    public void pushReachingTheRunningMainScreenOpensItsCategory() throws Exception {
        logIn("shopowner01", "pass1234");
        shadowOf(login).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // In singleTask mode a second launch reaches the running instance as a new intent, which
        // main.newIntent delivers here.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                main.get().getPackageManager().getActivityInfo(main.get().getComponentName(), 0).launchMode);
        main.newIntent(new Intent(main.get(), MainActivity.class).putExtra("MessageCategory", "1"));
        assertEquals("1", openedCategory());
    }

    /**
     * The gcm.n. keys give the RemoteMessage a notification part with this title and body, which
     * the bare bundle in eachPushOpensItsOwnCategory lacks.
     */
    private static void push(MyFirebaseMessagingService service, String category, String title) {
        Bundle push = new Bundle();
        push.putString("MessageCategory", category);
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", title);
        push.putString("gcm.n.body", "Order DS20261215002 is paid");
        service.onMessageReceived(new RemoteMessage(push));
    }

    private static String openedCategory() {
        // Read from the application, since the start may come from an activity the test holds no
        // reference to.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), list.getComponent().getClassName());
        return list.getStringExtra("messageCategory");
    }
}
