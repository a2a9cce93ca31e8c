/*
 * Drives the Mine tab and the screens behind it through Robolectric, against a server fixture
 * whose JSON data each test edits before acting and reads back afterwards to see what the app
 * sent. Most tests start from mine, which launches Main logged in and switches to the user tab, or
 * from settings, which goes one screen further. next then checks which screen was started last and
 * builds it so the test can act on it. Main-looper work is drained with idle, while server
 * replies, which arrive asynchronously, are awaited with waitUntil or waitForToast.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velderex.newlife.common.utils.UserWebActivity;
import com.velderex.newlife.common.view.UpDataActivity;
import com.velderex.newlife.common.widget.ClearEditTextView;
import com.velderex.newlife.merchant.service.MyFirebaseMessagingService;
import com.velderex.newlife.merchant.ui.LoginActivity;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.moudle_user.activity.AboutUsActivity;
import com.velderex.newlife.moudle_user.activity.ChangePwdActivity;
import com.velderex.newlife.moudle_user.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import app.account.UserFragment;
import app.common.LocaleUtils;
import app.prefs.UserPrefs;

/** The Mine tab, Settings, the password, the language, About, logging out. */
public class MineTest extends ServerTest {
    /**
     * Set by mine; tests later read what it started and whether it is finishing.
     */
    private MainActivity main;

    /**
     * Finds the account record with the given login name in the first merchant of the fixture
     * data, so a test can read what the server stored (password, push token) or change it before
     * the app reloads it; an unknown name fails the test with that name as the message.
     */
    private JsonObject account(String name) {
        for (JsonElement a : server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("account").getAsString().equals(name)) {
                return a.getAsJsonObject();
            }
        }
        throw new AssertionError(name);
    }

    /**
     * Runs the queued main-looper tasks, so click handlers that post work (tab switch, popup
     * dismissal) have finished before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, running. */
    private static <T extends Activity> T next(android.content.ContextWrapper from, Class<T> type) {
        // Taking the intent removes it from the shadow's queue, so the same start is not seen
        // twice; setup drives the built screen through create, start and resume with the real
        // intent, so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Logs in as the account, taps the user radio button and returns the root view of the
     * UserFragment now shown, which is where every tile check looks.
     */
    private View mine(String account) throws InterruptedException {
        main = launchLoggedIn(account);
        main.findViewById(R.id.rb_user).performClick();
        idle();
        return fragment(main, UserFragment.class).requireView();
    }

    /**
     * Always as shopowner01, the account whose records the settings tests read back.
     */
    private SettingActivity settings() throws InterruptedException {
        mine("shopowner01").findViewById(R.id.setting_iv).performClick();
        return next(main, SettingActivity.class);
    }

    @Test
    public void mineShowsTheProfileAndItsShopPopupSwitchesEveryTab() throws Exception {
        // Marked overseas before login, so the profile loads with the overseas label visible.
        server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().addProperty("overseas", true);
        View mine = mine("shopowner01");

        assertTrue(shows(mine, "Noy Vongsa"));
        assertTrue(shows(mine, "Owner"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.overseas_merchant_tv).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.net_shop_ll).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.goods_group_ll).getVisibility());
        assertTrue(shows(mine, "Mekong Noodles Downtown"));

        mine.findViewById(R.id.changed_shop_ll).performClick();
        idle();
        // The shop switcher is a PopupWindow, which Robolectric tracks on the application shadow
        // rather than on main.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView shops = popup.getContentView().findViewById(R.id.rv);
        // Row 1 is the second shop; picking it must close the popup, store shop id 102 as current,
        // and rename both the Mine header and the work tab's shop label.
        shops.getChildAt(1).findViewById(R.id.tv_shop_name).performClick();
        idle();

        assertFalse(popup.isShowing());
        assertEquals("102", UserPrefs.getInstance().getCurrentShopId());
        assertTrue(shows(mine, "Mekong Noodles Riverside"));
        assertEquals("Mekong Noodles Riverside", ((TextView) main.findViewById(R.id.tv_work_change_shop)).getText().toString());
    }

    @Test
    public void tilesOfAnAccountWithoutTheirPermissionsRefuse() throws Exception {
        // cashier01 lacks the permissions: the overseas label is GONE, the net shop and
        // goods-group tiles are INVISIBLE (keeping their layout space), and each restricted tile
        // answers with the no-permission toast.
        View mine = mine("cashier01");

        assertEquals(View.GONE, mine.findViewById(R.id.overseas_merchant_tv).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.net_shop_ll).getVisibility());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.goods_group_ll).getVisibility());
        for (int tile : new int[]{R.id.financial_center_ll, R.id.shopinfo_ll, R.id.settlement_manage_ll,
                R.id.account_manage_ll, R.id.activity_manage_ll, R.id.logo_iv}) {
            // Reset each round, so the assert proves that this tile produced the toast and not an
            // earlier one.
            ShadowToast.reset();
            mine.findViewById(tile).performClick();
            idle();
            assertEquals(main.getString(R.string.no_permission_msg), ShadowToast.getTextOfLatestToast());
        }
        // None of the taps may have started a screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void settingsOpensTheAgreementAndTellsTheVersionOnTheEleventhTap() throws Exception {
        SettingActivity settings = settings();

        // Ten taps show nothing; only the eleventh shows the version "1.0.0" as a toast, so the
        // threshold is tested exactly.
        for (int i = 0; i < 10; i++) {
            settings.findViewById(R.id.version_view).performClick();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.version_view).performClick();
        assertEquals("1.0.0", ShadowToast.getTextOfLatestToast());

        // The agreement opens in the web screen; both its header title and the URL the WebView
        // last loaded are checked.
        settings.findViewById(R.id.merchant_agreement_ll).performClick();
        UserWebActivity web = next(settings, UserWebActivity.class);
        assertTrue(shows(web.findViewById(R.id.rl_browser_header), web.getString(R.string.merchant_agreement)));
        assertEquals("https://about.shop-platform.example/index.html#/la/platform",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Fills the three fields through the inner edit text of each ClearEditTextView, then submits
     * with the right-hand title action.
     */
    private static void fill(Activity screen, String oldPassword, String newPassword, String again)
            throws InterruptedException {
        // The screen ignores a tap that comes within 500 ms (wall clock) of the one before.
        Thread.sleep(600);
        ((ClearEditTextView) screen.findViewById(R.id.ced_old_pwd)).getFontEditTextView().setText(oldPassword);
        ((ClearEditTextView) screen.findViewById(R.id.ced_new_pwd)).getFontEditTextView().setText(newPassword);
        ((ClearEditTextView) screen.findViewById(R.id.ced_new_pwd_again)).getFontEditTextView().setText(again);
        screen.findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void changedPasswordIsStoredAndTheNextLoginUsesIt() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.change_password_ll).performClick();
        ChangePwdActivity change = next(settings, ChangePwdActivity.class);

        fill(change, "pass1234", "newpass99", "newpass99");
        // Waiting on retry_login_tv tells the password-changed dialog apart from any other dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.retry_login_tv) != null);
        assertEquals("newpass99", account("shopowner01").get("password").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.retry_login_tv).performClick();
        idle();

        // Tapping it logs out and starts Login from the application context; next therefore reads
        // from the application shadow, and the screen goes into the login field that logIn drives.
        assertFalse(UserPrefs.getInstance().isLogin());
        login = next(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // The server now refuses the old password with its own message and accepts the new one.
        logIn("shopowner01", "pass1234");
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        logIn("shopowner01", "newpass99");
        assertTrue(UserPrefs.getInstance().isLogin());
    }

    @Test
    public void passwordChecksRunInOrderAndSendNothing() throws Exception {
        // newbie01 gets a dialog at login whose confirm button leads to the password change, so
        // that screen is started from the login activity.
        logIn("newbie01", "pass1234");
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_tv).performClick();
        ChangePwdActivity change = next(login, ChangePwdActivity.class);

        // Each call breaks one rule and expects its toast, in this order: empty old password,
        // empty new password, mismatched repeat, then a new password like "new-pass" that fails
        // the character rule.
        fill(change, "", "newpass99", "newpass99");
        assertEquals(change.getString(R.string.user_pwd_hint), ShadowToast.getTextOfLatestToast());
        fill(change, "pass1234", "", "newpass99");
        assertEquals(change.getString(R.string.set_new_pwd_hint), ShadowToast.getTextOfLatestToast());
        fill(change, "pass1234", "newpass99", "newpass98");
        assertEquals(change.getString(R.string.pwd_set_msg), ShadowToast.getTextOfLatestToast());
        fill(change, "pass1234", "new-pass", "new-pass");
        assertEquals(change.getString(R.string.pwd_set_msg2), ShadowToast.getTextOfLatestToast());
        // Once the looper is drained, the stored password is unchanged and no password-changed
        // dialog appeared, so no check let a request through.
        idle();
        assertEquals("pass1234", account("newbie01").get("password").getAsString());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.retry_login_tv));

        // Opened from login, back goes to Main.
        change.findViewById(R.id.iv_left).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.change_password_ll).performClick();
        ChangePwdActivity change = next(settings, ChangePwdActivity.class);

        fill(change, "guess1234", "newpass99", "newpass99");
        waitUntil(() -> "The old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pass1234", account("shopowner01").get("password").getAsString());
        assertTrue(UserPrefs.getInstance().isLogin());
    }

    @Test
    public void languageChangeReloadsTheShopsAndPushTokenAndRestartsAtMain() throws Exception {
        // A token fed to the messaging service is uploaded once logged in; the wait confirms it
        // arrived, and it is then removed to see whether the language change sends it again.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("device-token-9");
        SettingActivity settings = settings();
        waitUntil(() -> account("shopowner01").has("pushToken"));
        account("shopowner01").remove("pushToken");
        // A new role and shop name on the server show whether the language switch reloads them
        // into UserPrefs.
        account("shopowner01").addProperty("roleName", "Director");
        server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("shops").get(0)
                .getAsJsonObject().addProperty("shopName", "Mekong Noodles Central");

        settings.findViewById(R.id.changed_language_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_chinese).performClick();
        // The restart at Main is started from the application context; peek waits for it there and
        // leaves the intent for the assert below.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LocaleUtils.isChinese());
        assertEquals("device-token-9", account("shopowner01").get("pushToken").getAsString());
        assertEquals("Director", UserPrefs.getInstance().getRoleName());
        assertEquals("Mekong Noodles Central", UserPrefs.getInstance().getCurrentShopName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.about_us_ll).performClick();
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertEquals("Version 1.0.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        about.findViewById(R.id.check_updata).performClick();
        waitUntil(() -> about.getString(R.string.it_is_very_new).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(about).getNextStartedActivity());

        // Raising the server's versionCode makes the second check find an update and start
        // UpDataActivity instead of showing the toast.
        server.data.getAsJsonObject("appVersion").addProperty("versionCode", "2");
        about.findViewById(R.id.check_updata).performClick();
        waitUntil(() -> shadowOf(about).peekNextStartedActivity() != null);
        assertEquals(UpDataActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutDropsThePushTokenAndShowsLogin() throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("device-token-8");
        SettingActivity settings = settings();
        waitUntil(() -> account("shopowner01").has("pushToken"));

        settings.findViewById(R.id.exit_login_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_exit).performClick();
        // The server-side removal of the token and the local logged-out state are each awaited, as
        // both arrive asynchronously.
        waitUntil(() -> !account("shopowner01").has("pushToken"));
        waitUntil(() -> !UserPrefs.getInstance().isLogin());

        // Logout leaves an empty user token, starts Login and finishes both Settings and Main.
        assertEquals("", UserPrefs.getInstance().getUserToken());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void failedLogOutLeavesTheDialogOpen() throws Exception {
        SettingActivity settings = settings();
        // An unknown token makes the logout request fail with "Please log in again", which must
        // leave the dialog showing, the user logged in and Settings open.
        UserPrefs.getInstance().setUserToken("expired-token");

        settings.findViewById(R.id.exit_login_ll).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_pop_exit).performClick();
        finishRequests();
        waitForToast("Please log in again");

        assertTrue(dialog.isShowing());
        assertTrue(UserPrefs.getInstance().isLogin());
        assertFalse(settings.isFinishing());
    }
}
