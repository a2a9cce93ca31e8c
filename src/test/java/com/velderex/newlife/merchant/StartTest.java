/*
 * Robolectric tests of the launch screens: the splash is built and the main looper clock advanced
 * so its delayed routing runs, then the started intent, the locale and the stored first-open flag
 * are checked, and the login form is checked by typing into its fields.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;


import com.velderex.newlife.common.widget.ClearEditTextView;
import com.velderex.newlife.common.widget.SeePwdView;
import com.velderex.newlife.merchant.ui.LoginActivity;
import com.velderex.newlife.merchant.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.common.LocaleUtils;
import app.prefs.UserPrefs;

/** The start path: splash, first-run locale, routing, and the login form. */
public class StartTest extends AppTest {

    @Test
    public void firstLaunchWithoutSessionStoresLaoAndOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper's clock by 1500 ms runs whatever the splash posted with a
        // delay up to that time; without it no next activity would be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(LocaleUtils.isLao());
        assertFalse(UserPrefs.getInstance().isFirstOpen());
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is torn down before the clock moves, so the later idle shows that its delayed
        // start is dropped once the screen is gone.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void loginButtonWaitsForBothFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Button button = login.findViewById(R.id.btn_login);
        ClearEditTextView user = login.findViewById(R.id.ed_username);
        SeePwdView pwd = login.findViewById(R.id.spv_pwd);

        assertFalse(button.isEnabled());
        // Text goes into the edit text each widget wraps, since the button follows those fields.
        // Clearing the name at the end checks that the button turns off again, not just on.
        user.getFontEditTextView().setText("merchant");
        assertFalse(button.isEnabled());
        pwd.getFontEditTextView().setText("secret1");
        assertTrue(button.isEnabled());
        user.getFontEditTextView().setText("");
        assertFalse(button.isEnabled());
    }
}
