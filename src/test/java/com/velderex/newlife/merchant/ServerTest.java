package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.velderex.newlife.common.net.utils.OkHttpUtils;
import com.velderex.newlife.common.widget.ClearEditTextView;
import com.velderex.newlife.common.widget.SeePwdView;
import com.velderex.newlife.merchant.ui.LoginActivity;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.merchant.ui.SplashActivity;

import merchantstub.MerchantServer;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Runs the merchant API stand-in in-process and points the app at it as a tester's device would:
 * urlType "0" (the plain-http dev host) in the app's preferences, and the JVM's HTTP proxy.
 */
public abstract class ServerTest extends AppTest {
    protected MerchantServer server;
    protected LoginActivity login;

    @Before
    public void startServer() throws Exception {
        server = MerchantServer.start(0, MerchantServer.DATA);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).edit().putString("urlType", "0").commit();
        Settings.System.putString(app.getContentResolver(), Settings.System.ANDROID_ID, "robolectric-device");
    }

    @After
    public void stopServer() throws Exception {
        // The app's HTTP client outlives the test: the requests a screen still has running are let
        // finish and their answers handled here, not in the next test.
        finishRequests();
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Logs in on the login screen as a person would and waits for the answer; the login screen
     * stays in {@link #login} for a next try.
     */
    protected void logIn(String account, String password) throws InterruptedException {
        if (login == null) {
            login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        }
        ((ClearEditTextView) login.findViewById(R.id.ed_username)).getFontEditTextView().setText(account);
        ((SeePwdView) login.findViewById(R.id.spv_pwd)).getFontEditTextView().setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil(() -> !loading.isShowing());
    }

    /** Logs in, then starts the app again from Splash, which routes to Main. */
    protected MainActivity launchLoggedIn(String account) throws InterruptedException {
        logIn(account, "pass1234");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    protected static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type + " not added");
    }

    protected static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits until the app's HTTP client has no request running, then handles the answers. */
    protected static void finishRequests() throws Exception {
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(OkHttpUtils.getInstance())).dispatcher();
        do { // an answer handled may start another request
            waitUntil(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0);
    }

    /** Runs the main looper until condition holds, for up to 10 s. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the latest toast says text. */
    protected static void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A finger put on the list near its top (pulling down) or its bottom (pushing up), drawn dy
     * pixels, held a moment and lifted.
     */
    protected static void drag(Activity activity, View list, int dy) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = dy > 0 ? at[1] + 5 : at[1] + list.getHeight() - 5;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * step / 10f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Lets a pull's animation run, the request it starts be answered and the list spring back. */
    protected static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        finishRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
