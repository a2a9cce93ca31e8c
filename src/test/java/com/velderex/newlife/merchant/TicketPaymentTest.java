/*
 * Robolectric tests that run the Home tab's ticket and payment flows against the server from
 * ServerTest, following each screen the app starts. next consumes the application's next started
 * intent, checks its class and builds that activity from it, recording the controller so the
 * @After method can destroy it. showCamera writes a QR picture under the camera manager's frame
 * file name, and scanner fires the preview's surface callbacks so scanning begins. Tests then read
 * server.data to see tickets, bills and wallets change.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velderex.newlife.common.widget.ClearEditTextView;
import com.velderex.newlife.common.zxing.activity.ScanActivity;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.modul_home.ui.activity.HomeInputCodeActivity;
import com.velderex.newlife.modul_home.ui.activity.PaySucActivity;
import com.velderex.newlife.modul_home.ui.activity.TicketInfoActivity;
import com.velderex.newlife.modul_home.ui.activity.TicketResultActivity;
import com.velderex.newlife.modul_home.ui.activity.WaitPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import app.common.NumberFormatUtils;
import camera.CameraManager;

/**
 * Tickets scanned or typed and written off, payments taken, waited for,
 * cancelled and shown, from the Home tab.
 */
public class TicketPaymentTest extends ServerTest {
    /**
     * Controllers built by next, in start order. The static started method below shares the name
     * but does not use this list.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** The device plays the scanner's beep. */
    @Before
    public void playSounds() {
        // Every media source reports a 300 ms duration and no preparation delay, so playing the
        // beep succeeds in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** WaitPay's poll thread runs until its screen is destroyed. */
    @After
    public void destroyScreens() {
        // Destroying each screen stops work that would otherwise outlive the test, such as the
        // poll thread noted above.
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /** The next screen the app starts, of the type expected. */
    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        // Starts can come from a background callback, so this polls until one is recorded on the
        // application, then consumes exactly one. Calls therefore match starts one for one, in
        // order.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Building from the captured intent keeps its extras, which the tests read back through
        // getIntent.
        ActivityController<T> controller = Robolectric.buildActivity(type, started(type)).setup();
        started.add(controller);
        return controller.get();
    }

    /** Puts a QR code of text before the camera (stand-in: the picture in the app's files). */
    private static void showCamera(String text) throws Exception {
        // Encodes text as a 360 by 360 matrix; set modules are painted black and the rest white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 360, 360);
        BufferedImage image = new BufferedImage(360, 360, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 360; x++) {
            for (int y = 0; y < 360; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File files = RuntimeEnvironment.getApplication().getFilesDir();
        // The picture is written under another name and then renamed, so the frame file only ever
        // exists complete and a reader never sees half a PNG.
        File picture = new File(files, "next-frame.png");
        ImageIO.write(image, "png", picture);
        assertTrue(picture.renameTo(new File(files, CameraManager.FRAME_FILE)));
    }

    /** The scanner, its preview surface made as the display does. */
    private ScanActivity scanner() throws InterruptedException {
        ScanActivity scanner = next(ScanActivity.class);
        SurfaceView preview = scanner.findViewById(R.id.capture_preview);
        // The callback list is copied before the loop, so a callback that adds or removes
        // callbacks while handling surfaceCreated cannot break the iteration.
        for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
            callback.surfaceCreated(preview.getHolder());
        }
        return scanner;
    }

    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Takes the latest dialog, so this must run after the dialog to confirm has been shown.
        dialog.findViewById(R.id.comfirm_tv).performClick();
    }

    private JsonObject ticket(String code) {
        // Searches the first merchant's tickets by code. An unknown code fails the test with the
        // code as the message instead of returning null.
        for (JsonElement t : server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("tickets")) {
            if (t.getAsJsonObject().get("ticketCode").getAsString().equals(code)) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError(code);
    }

    private JsonObject shop101() {
        return server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("shops").get(0).getAsJsonObject();
    }

    @Test
    public void scannerOpensTheTicketOfAValidCodeOnly() throws Exception {
        MainActivity main = launchLoggedIn("shopowner01");
        // A code that is not a ticket is shown first, so the scanner must answer with the
        // no-shop-code toast and stay open.
        showCamera("not a ticket!");
        main.findViewById(R.id.tv_home_scan).performClick();
        ScanActivity scanner = scanner();
        waitForToast(main.getString(R.string.no_shop_code2));

        // Replacing the frame while the same scanner runs lets it read the valid code next.
        showCamera("TK20261201");
        TicketInfoActivity info = next(TicketInfoActivity.class);
        assertEquals("TK20261201", info.getIntent().getStringExtra("code"));

        scanner.findViewById(R.id.tv_home_hand_input).performClick();
        // Manual input opened from the scanner is started with type 0.
        assertEquals(0, next(HomeInputCodeActivity.class).getIntent().getIntExtra("type", -1));
    }

    @Test
    public void typedTicketCodeIsWrittenOffOnce() throws Exception {
        MainActivity main = launchLoggedIn("shopowner01");
        main.findViewById(R.id.tv_home_input_code).performClick();
        HomeInputCodeActivity input = next(HomeInputCodeActivity.class);
        TextView code = ((ClearEditTextView) input.findViewById(R.id.ced_input_code)).getFontEditTextView();
        code.setText("TK20261201");
        assertTrue(code.getTextSize() > 0);
        input.findViewById(R.id.btn_code_sure).performClick();
        TicketInfoActivity info = next(TicketInfoActivity.class);
        waitUntil(() -> shows(info.findViewById(R.id.tv_ticket_info_name), "Noodle soup set for two"));
        assertTrue(shows(info.findViewById(R.id.tv_ticket_info_use_status), info.getString(R.string.no_use)));

        info.findViewById(R.id.tv_home_write_off).performClick();
        confirm();
        TicketResultActivity result = next(TicketResultActivity.class);
        assertTrue(shows(result.findViewById(R.id.tv_result_code), "TK20261201"));
        assertTrue(shows(result.findViewById(R.id.tv_result_user_id), "U3001"));
        assertEquals("2", ticket("TK20261201").get("ticketStatus").getAsString());

        // The same info screen is used a second time, so the used-ticket toast has to come from
        // the server's answer.
        info.findViewById(R.id.tv_home_write_off).performClick();
        confirm();
        waitForToast("This ticket has already been used");
    }

    @Test
    public void expiredTicketClosesTheTicketAndTheScanner() throws Exception {
        MainActivity main = launchLoggedIn("shopowner01");
        showCamera("TK20250601");
        main.findViewById(R.id.tv_home_scan).performClick();
        ScanActivity scanner = scanner();
        TicketInfoActivity info = next(TicketInfoActivity.class);
        waitUntil(() -> shows(info.findViewById(R.id.tv_ticket_info_name), "Summer drinks voucher"));

        info.findViewById(R.id.tv_home_write_off).performClick();
        confirm();
        waitForToast("This ticket has expired");
        // Both the ticket screen and the scanner under it finish. The stored status stays "1"
        // because nothing was written off.
        assertTrue(info.isFinishing());
        assertTrue(scanner.isFinishing());
        assertEquals("1", ticket("TK20250601").get("ticketStatus").getAsString());
    }

    /** Types the amount on the number keyboard, then has the customer's pay code scanned. */
    private WaitPayActivity collect(MainActivity main, String amount, String payCode) throws Exception {
        main.findViewById(R.id.tv_home_pay).performClick();
        HomeInputCodeActivity input = next(HomeInputCodeActivity.class);
        GridView keys = input.findViewById(R.id.gv_keybord);
        for (char digit : amount.toCharArray()) {
            // Maps a digit to its key position: '1' to '9' sit at 0 to 8 and '0' at 10. For
            // "25000" this presses 1, 4, 10, 10 and 10.
            int position = digit == '0' ? 10 : digit - '1';
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
        input.findViewById(R.id.btn_code_sure).performClick();
        // The pay code is shown before the scanner starts, so the first frame it reads carries it.
        showCamera(payCode);
        ScanActivity scanner = scanner();
        // The typed digits must reach the scanner unchanged as its amount extra.
        assertEquals(amount, scanner.getIntent().getStringExtra("amount"));
        return next(WaitPayActivity.class);
    }

    @Test
    public void collectedPaymentEndsInItsReceipt() throws Exception {
        MainActivity main = launchLoggedIn("shopowner01");
        WaitPayActivity waitPay = collect(main, "25000", "281000000000000001");
        // Taken from the waiting screen's intent so the receipt can be matched to this order.
        String orderNo = waitPay.getIntent().getStringExtra("order_id");
        assertTrue(shows(waitPay.findViewById(R.id.mv_amount), NumberFormatUtils.formatDecimalString("25000")));

        PaySucActivity receipt = next(PaySucActivity.class);
        assertTrue(shows(receipt.findViewById(R.id.mv_suc_amount), NumberFormatUtils.formatDecimalString("25000")));
        assertTrue(shows(receipt.findViewById(R.id.tv_suc_code), orderNo));
        // The serial shown is "SN" followed by the order number without its first two characters;
        // for "PB1234" it would be "SN1234".
        assertTrue(shows(receipt.findViewById(R.id.tv_suc_water_code), "SN" + orderNo.substring(2)));
        assertTrue(((TextView) receipt.findViewById(R.id.tv_suc_pay_time)).getText().length() > 0);
        assertEquals("1975000", server.data.getAsJsonArray("wallets").get(0).getAsJsonObject().get("balance").getAsString());

        receipt.findViewById(R.id.tv_suc_back_home).performClick();
        started(MainActivity.class);
    }

    @Test
    public void refusedPaymentIsCancelledAndGoesHome() throws Exception {
        MainActivity main = launchLoggedIn("shopowner01");
        WaitPayActivity waitPay = collect(main, "25000", "281000000000000002");
        // Waits for the failure dialog's title because the refusal arrives from the server after
        // the waiting screen opens.
        waitUntil(() -> shows(ShadowDialog.getLatestDialog().findViewById(R.id.tv_title), waitPay.getString(R.string.home_pay_failed)));
        confirm();
        started(MainActivity.class);
        // The cancellation is recorded on the bill rather than removing it, so both fields are
        // read from it.
        JsonObject bill = shop101().getAsJsonArray("payBills").get(1).getAsJsonObject();
        assertEquals("0", bill.get("transStatus").getAsString());
        assertTrue(bill.get("cancelled").getAsBoolean());
    }

    /** The Home tab offers the shop's unfinished payment, and its waiting screen opens. */
    private WaitPayActivity resume() throws Exception {
        launchLoggedIn("shopowner01");
        // The resume offer appears only after the Home tab has loaded, so this waits until a
        // dialog with the confirm button exists before clicking it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_tv) != null);
        confirm();
        WaitPayActivity waitPay = next(WaitPayActivity.class);
        assertEquals("PB20261216001", waitPay.getIntent().getStringExtra("order_id"));
        assertTrue(shows(waitPay.findViewById(R.id.mv_amount), NumberFormatUtils.formatDecimalString("85000")));
        return waitPay;
    }

    @Test
    public void paymentStillWaitingIsAskedAgainAndShowsItsReceiptOnceConfirmed() throws Exception {
        resume();
        finishRequests(); // the first answer: still waiting for the customer
        // Flipping this flag on the third wallet between polls is what lets a later poll find the
        // payment done.
        server.data.getAsJsonArray("wallets").get(2).getAsJsonObject().addProperty("confirmOnPhone", false);
        // Six seconds of looper time lets the waiting screen's delayed re-ask run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        PaySucActivity receipt = next(PaySucActivity.class);
        assertTrue(shows(receipt.findViewById(R.id.tv_suc_code), "PB20261216001"));
    }

    @Test
    public void unfinishedPaymentResumesAndIsCancelledToCollectAgain() throws Exception {
        WaitPayActivity waitPay = resume();
        waitPay.findViewById(R.id.tv_pay_again).performClick();
        confirm();
        // Pay-again closes the waiting screen only once the cancel is done, so the test waits for
        // it to finish.
        waitUntil(waitPay::isFinishing);
        assertTrue(shop101().getAsJsonArray("payBills").get(0).getAsJsonObject().get("cancelled").getAsBoolean());
    }

    @Test
    public void billPaidMeanwhileIsNotCancelledButShowsItsReceipt() throws Exception {
        WaitPayActivity waitPay = resume();
        // The customer confirms on the phone.
        server.data.getAsJsonArray("wallets").get(2).getAsJsonObject().addProperty("confirmOnPhone", false);
        // Back is sent straight to onKeyDown, which asks whether to cancel. Because the bill was
        // paid first, the confirm leads to the receipt and transStatus reads "1".
        waitPay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        confirm();
        PaySucActivity receipt = next(PaySucActivity.class);
        assertTrue(shows(receipt.findViewById(R.id.tv_suc_code), "PB20261216001"));
        assertEquals("1", shop101().getAsJsonArray("payBills").get(0).getAsJsonObject().get("transStatus").getAsString());
    }
}
