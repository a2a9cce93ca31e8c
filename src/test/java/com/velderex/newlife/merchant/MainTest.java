/*
 * Launches the main screen already logged in as a given account through the inherited
 * launchLoggedIn, then polls with waitUntil until the server's answers show. The server's JSON in
 * server.data can be changed before launch or inspected afterwards. The tests cover the Home
 * revenue, tab switching limited by permissions, the launch-time version check and the push token
 * upload.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;


import com.velderex.newlife.common.view.UpDataActivity;
import com.velderex.newlife.modul_home.ui.fragment.HomeFragment;
import com.velderex.newlife.merchant.service.MyFirebaseMessagingService;
import com.velderex.newlife.merchant.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import app.account.UserFragment;
import app.analysis.AnalysisFragment;
import app.common.NumberFormatUtils;

/** Logged in, the tabs, the Home figures, the update check and the push token. */
public class MainTest extends ServerTest {

    @Test
    public void loggedInLaunchShowsHomeWithTheShopsRevenue() throws Exception {
        MainActivity main = launchLoggedIn("shopowner01");
        View money = main.findViewById(R.id.mv_home_money);
        // The expected text goes through the app's own formatter, so the check holds for whatever
        // grouping it applies to 1890000.
        String all = NumberFormatUtils.formatDecimalString("1890000");
        // Polled because the figure only appears after the launch's request returns.
        waitUntil(() -> shows(money, all));
        assertTrue(main.findViewById(R.id.rv_home_wait_order).isShown());
    }

    @Test
    public void analysisTabNeedsItsPermission() throws Exception {
        MainActivity main = launchLoggedIn("cashier01");
        main.findViewById(R.id.rb_analysis).performClick();

        // For cashier01 the tap is refused with a toast, and Home stays the visible tab.
        assertEquals(main.getString(R.string.hit_permission_restrict), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment(main, AnalysisFragment.class).isHidden());
        assertFalse(fragment(main, HomeFragment.class).isHidden());
        // Idling between taps lets the refused switch settle before the user tab, which this
        // account may open, is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rb_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment(main, UserFragment.class).isHidden());
        assertTrue(fragment(main, HomeFragment.class).isHidden());
    }

    @Test
    public void newerServerVersionOpensTheUpdateScreen() throws Exception {
        // Raising the server's versionCode to "2" before launch makes the startup check see a
        // newer build.
        server.data.getAsJsonObject("appVersion").addProperty("versionCode", "2");
        MainActivity main = launchLoggedIn("shopowner01");
        // peek leaves the intent queued, so the get below still finds it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(UpDataActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sameServerVersionOpensNothing() throws Exception {
        MainActivity main = launchLoggedIn("shopowner01");
        View money = main.findViewById(R.id.mv_home_money);
        // Waiting for the revenue gives the launch's requests time to answer before asserting that
        // nothing was started.
        waitUntil(() -> shows(money, NumberFormatUtils.formatDecimalString("1890000")));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pushTokenReachesTheServer() throws Exception {
        // The token reaches the service before any session exists; the wait shows it still ends up
        // in the server data once logged in.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("device-token-7");
        launchLoggedIn("shopowner01");
        waitUntil(() -> server.data.toString().contains("device-token-7"));
    }
}
