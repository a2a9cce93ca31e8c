/*
 * Drives the login screen and checks what each outcome leaves behind: the next started activity,
 * whether the screen is finishing, the UserPrefs singleton, the latest toast or dialog and the
 * captured log lines. The inherited logIn helper leaves the activity in the login field, which
 * later checks and a second logIn reuse. The language test instead walks splash to login twice,
 * advancing the main looper so the splash's pending start has happened before its intent is read.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velderex.newlife.common.widget.ClearEditTextView;
import com.velderex.newlife.merchant.ui.LoginActivity;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.merchant.ui.SplashActivity;
import com.velderex.newlife.moudle_user.activity.ChangePwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.Duration;

import app.common.AesUtils;
import app.common.DimenUtils;
import app.common.LocaleUtils;
import app.prefs.UserPrefs;

/** Logging in and the language switch, against the stand-in server. */
public class LoginTest extends ServerTest {

    @Test
    public void rightPasswordStoresTheSessionAndOpensMain() throws Exception {
        // Credentials the server accepts; the checks below cover the started intent, the finishing
        // screen and each session value written to UserPrefs.
        logIn("shopowner01", "pass1234");

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        UserPrefs prefs = UserPrefs.getInstance();
        assertTrue(prefs.isLogin());
        assertFalse(prefs.getUserToken().isEmpty());
        assertEquals("M1001", prefs.getMerchantId());
        assertEquals("101", prefs.getCurrentShopId());
        assertEquals("Mekong Noodles Downtown", prefs.getCurrentShopName());
        // The stored shop list holds more than the current shop, so "102" appears even though
        // "101" is the one selected.
        assertTrue(prefs.getShopListJson().contains("\"102\""));
        assertTrue(prefs.getPermissionsJson().contains("*:*:*"));
        assertEquals("Owner", prefs.getRoleName());
        assertEquals("Noy Vongsa", prefs.getUserName());
        // The password, as typed or as sent (encrypted under the app's fixed key), is in no log line.
        String sent = AesUtils.encrypt("pass1234", "YOUR_AES_KEY_16B");
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            // Each log line is checked against the plain password, the ciphertext and its
            // URL-encoded form, and the offending line becomes the assertion message.
            for (String password : new String[]{"pass1234", sent, URLEncoder.encode(sent, "UTF-8")}) {
                assertFalse(line.msg, line.msg.contains(password));
            }
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndLetsThePersonRetry() throws Exception {
        logIn("shopowner01", "wrong999");

        // The toast shows the server's own error text, not a string from the app's resources.
        assertEquals("Wrong account or password", ShadowToast.getTextOfLatestToast());
        // No activity was started and the screen stays open, so the person can try again on the
        // same fields.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(UserPrefs.getInstance().isLogin());

        // The retry on the same activity must succeed after the failed attempt.
        logIn("shopowner01", "pass1234");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountThatMustChangeItsPasswordIsOfferedTheChange() throws Exception {
        logIn("newbie01", "pass1234");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(R.string.login_change_title),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The session is already stored while the dialog is still open, before the person chooses
        // to change the password.
        assertTrue(UserPrefs.getInstance().isLogin());
        dialog.findViewById(R.id.comfirm_tv).performClick();

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ChangePwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("from"));
    }

    @Test
    public void languageSwitchRestartsAtSplashAndShowsLoginInThatLanguage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper 1.5 seconds lets the splash's scheduled work run, so its next
        // started activity, the login intent, can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();

        login.findViewById(R.id.tv_change_language).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_change_chinese).performClick();
        // Runs what the language choice posted, including the app restart checked below.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LocaleUtils.isChinese());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The restarted splash goes through the same 1.5-second wait, so the login built next runs
        // under the Chinese locale.
        splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The label comes out in Chinese, showing that the new login screen loaded its strings in
        // that language.
        assertEquals("切换语言（中文）", ((TextView) login.findViewById(R.id.tv_change_language)).getText().toString());
    }

    @Test
    public void tappingTheAccountFieldMovesTheLayoutUpAndFocusesTheField() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View account = ((ClearEditTextView) login.findViewById(R.id.ed_username)).getFontEditTextView();

        account.performClick();
        // 300 ms on the main looper lets the work the tap scheduled run before the layout and
        // focus are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The whole login layout is stretched to the full screen height that DimenUtils reports
        // for this activity.
        assertEquals(DimenUtils.getScreenHeight(login), login.findViewById(R.id.ll_login_whole).getLayoutParams().height);
        assertTrue(account.hasFocus());
    }
}
