/*
 * Exercises the shop owner's profile screens through Robolectric against the test server's JSON
 * data. These are the shop info screen and its edit form, the phone area list, the shop's
 * collection QR code, and the staff list with its add and edit form. Screens are reached from the
 * Mine tab and built from the intents their predecessors start. Results of screens opened for a
 * result are handed back by hand with returnResult. Saves are checked both in the server's stored
 * JSON and on the screen that reloads it. Native graphics mode gives real bitmap pixels so the QR
 * code can be decoded.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velderex.newlife.common.widget.SlideBarView;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.moudle_user.activity.AccountDetailActivity;
import com.velderex.newlife.moudle_user.activity.AccountListActivity;
import com.velderex.newlife.moudle_user.activity.ChooseStoreActivity;
import com.velderex.newlife.moudle_user.activity.CollectionCodeActivity;
import com.velderex.newlife.moudle_user.activity.EditShopInfoAcitivity;
import com.velderex.newlife.moudle_user.activity.PhoneAreaActivity;
import com.velderex.newlife.moudle_user.activity.ShopInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.account.UserFragment;
import app.common.DimenUtils;

/** The shop info, its edit form and collection code, the phone area, staff. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopAndStaffTest extends ServerTest {

    /**
     * The first merchant in the server's stored data, read live so assertions see what the app
     * saved. It is static, so the test is passed in.
     */
    private static JsonObject merchant(ServerTest test) {
        return test.server.data.getAsJsonArray("merchants").get(0).getAsJsonObject();
    }

    /**
     * First shop of that merchant: the shop whose stored fields the edit tests check after saving.
     */
    private JsonObject shop101() {
        return merchant(this).getAsJsonArray("shops").get(0).getAsJsonObject();
    }

    /**
     * Linear search over the merchant's accounts by login name. It returns null when none matches,
     * which the refusal test relies on.
     */
    private JsonObject account(String name) {
        for (var a : merchant(this).getAsJsonArray("accounts")) {
            if (a.getAsJsonObject().get("account").getAsString().equals(name)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** The activity from started, built from the intent it started. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Pops the intent from the started-activity queue, so a second call needs a second start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands what child finished with back to the activity that started it for a result. */
    private static void returnResult(Activity parent, Activity child, Intent request) {
        // The request intent tells the parent which startActivityForResult call is being answered.
        // The child's result code and data are passed on as the child set them.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static <T extends Activity> T fromMine(MainActivity main, int tile, Class<T> type) {
        main.findViewById(R.id.rb_user).performClick();
        // Idling lets the tab switch attach the fragment's view before the tile is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main, UserFragment.class).requireView().findViewById(tile).performClick();
        return next(main, type);
    }

    private static View row(RecyclerView rv, int position) {
        // A pass fixed at 1080 px wide and at most 4000 px tall lays out the list so view holders
        // exist. A position beyond what fits there has no holder, and the lookup throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row (its "root" view where the row has one, as the adapters listen there). */
    private static void clickRow(RecyclerView rv, int position) {
        View row = row(rv, position);
        View root = row.findViewById(R.id.root);
        (root != null ? root : row).performClick();
    }

    private static void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Confirms the picker dialog that is showing, with its wheels where they stand. */
    private static void confirmPicker() {
        // The button is found by the platform's OK label rather than an id. If a dialog lacks that
        // label, the lookup yields null and the click throws.
        View ok = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(android.R.string.ok));
        ok.performClick();
    }

    private static View findText(View view, String text) {
        // Pre-order and depth-first, returning the first view whose whole text matches character
        // by character.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ShopInfoActivity openShopInfo() throws Exception {
        ShopInfoActivity info = fromMine(launchLoggedIn("shopowner01"), R.id.shopinfo_ll, ShopInfoActivity.class);
        // Waits for the shop to load, so callers can read its fields from the screen.
        waitUntil(() -> info.getShopInfo() != null);
        return info;
    }

    private EditShopInfoAcitivity openEditor(ShopInfoActivity info) {
        // The title bar's right action opens the editor.
        info.findViewById(R.id.tv_right).performClick();
        return next(info, EditShopInfoAcitivity.class);
    }

    @Test
    public void shopInfoShowsTheShop() throws Exception {
        ShopInfoActivity info = openShopInfo();
        View root = info.findViewById(android.R.id.content);
        // Each expected text is also its own failure message.
        for (String shown : new String[]{"Restaurant", "Vientiane Capital", "Chanthabouly", "12 Samsenthai Rd, Vientiane",
                "+856", "2055512345", "Noodle soups and grilled dishes.", "08:00-21:00"}) {
            assertTrue(shown, shows(root, shown));
        }
    }

    @Test
    public void editedShopInfoIsStoredAndShown() throws Exception {
        ShopInfoActivity info = openShopInfo();
        EditShopInfoAcitivity edit = openEditor(info);
        set(edit, R.id.phonenum_et, "2099911122");
        set(edit, R.id.shop_describe_et, "Open late.");
        // The description counter: "Open late." is 10 characters against a limit of 1000.
        assertEquals("10/1000", text(edit, R.id.range_tv));
        // Adds a second opening-time row, which sits at position 1 after the loaded one.
        edit.findViewById(R.id.add_iv).performClick();
        RecyclerView rows = edit.findViewById(R.id.rv);
        clickRow(rows, 1);
        // Confirming without turning the wheels keeps the picker's preset, which the stored array
        // shows as 10:00-20:00.
        confirmPicker();
        edit.findViewById(R.id.tv_right).performClick();

        waitUntil(edit::isFinishing);
        // Both ranges are stored as a JSON array in row order.
        assertEquals("[\"08:00-21:00\",\"10:00-20:00\"]", shop101().get("openingTime").toString());
        assertEquals("Open late.", shop101().get("introductionText").getAsString());
        View root = info.findViewById(android.R.id.content);
        // The info screen shows the saved phone and time after the editor finishes.
        waitUntil(() -> shows(root, "2099911122") && shows(root, "10:00-20:00"));
    }

    @Test
    public void shopFormRefusesAShortPhoneAndASixthOpeningTime() throws Exception {
        EditShopInfoAcitivity edit = openEditor(openShopInfo());
        // Five taps on top of the loaded row stop at five rows, so the last tap is refused.
        for (int i = 0; i < 5; i++) {
            edit.findViewById(R.id.add_iv).performClick();
        }
        assertEquals(5, ((RecyclerView) edit.findViewById(R.id.rv)).getAdapter().getItemCount());

        set(edit, R.id.phonenum_et, "12");
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals(edit.getString(R.string.please_input_corrent_phone), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The refused save leaves the stored phone as it was loaded.
        assertEquals("2055512345", shop101().get("telephone").getAsString());
    }

    @Test
    public void phoneAreaPickedIsShownWithAPlus() throws Exception {
        EditShopInfoAcitivity edit = openEditor(openShopInfo());
        edit.findViewById(R.id.contry_num_choose_ll).performClick();
        // Peeked before next() pops the same intent. The request is kept so it can be answered.
        Intent request = shadowOf(edit).peekNextStartedActivityForResult().intent;
        PhoneAreaActivity areas = next(edit, PhoneAreaActivity.class);
        RecyclerView list = areas.findViewById(R.id.rv_phone);
        assertTrue(shows(row(list, 0), "Australia"));
        // Tapping the last row picks it and finishes the list. Its code shows as +84 once the
        // result is handed back.
        clickRow(list, list.getAdapter().getItemCount() - 1);
        assertTrue(areas.isFinishing());
        returnResult(edit, areas, request);
        assertEquals("+84", text(edit, R.id.area_tv));
    }

    @Test
    public void phoneAreaIndexBarFollowsItsEntriesAndTakesNoTouchWhenEmpty() throws Exception {
        EditShopInfoAcitivity edit = openEditor(openShopInfo());
        edit.findViewById(R.id.contry_num_choose_ll).performClick();
        PhoneAreaActivity areas = next(edit, PhoneAreaActivity.class);
        SlideBarView bar = areas.findViewById(R.id.sbv_phone);
        // Two entries. Idling 100 ms lets the bar's layout change run before its height is read.
        bar.setIndex(new ArrayList<>(Arrays.asList("A", "B")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // With two entries the bar is 36 dp tall.
        assertEquals(DimenUtils.dpToPx(36f), bar.getHeight());
        bar.setIndex(new ArrayList<>());
        // A down touch at (5, 5) on an empty bar must not bring up the initial overlay.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(areas.findViewById(R.id.tv_initial).isShown());
    }

    @Test
    public void collectionCodeShowsTheShopsQrAndSavesIt() throws Exception {
        ShopInfoActivity info = openShopInfo();
        info.findViewById(R.id.code_button).performClick();
        CollectionCodeActivity code = next(info, CollectionCodeActivity.class);
        assertEquals("Mekong Noodles Downtown", text(code, R.id.name_tv));
        ImageView qr = code.findViewById(R.id.code_iv);
        // ZXing reads the ARGB pixels through a luminance source and a hybrid binarizer.
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        assertEquals("demo_payee", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());

        // The save needs the storage permission. The long press writes the code and shows a
        // success toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.performLongClick();
        assertEquals(code.getString(R.string.code_save_success), ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles();
        // Exactly one non-empty PNG lands in the camera folder.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png") && saved[0].length() > 0);
    }

    private AccountListActivity openAccounts() throws Exception {
        AccountListActivity list = fromMine(launchLoggedIn("shopowner01"), R.id.account_manage_ll, AccountListActivity.class);
        // Waits for a known account to show, so the list has loaded.
        waitUntil(() -> shows(list.findViewById(R.id.rv), "Kham Sisoulath"));
        return list;
    }

    @Test
    public void employeeListShowsTheMerchantsAccounts() throws Exception {
        AccountListActivity list = openAccounts();
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.rl_empty_view).getVisibility());
    }

    /** Opens the add form from the list and fills it, the role picked, the shop not yet chosen. */
    private AccountDetailActivity fillNewAccount(AccountListActivity list, String account, String password) throws Exception {
        // The title bar's right icon opens an empty form.
        list.findViewById(R.id.iv_right).performClick();
        AccountDetailActivity form = next(list, AccountDetailActivity.class);
        set(form, R.id.name_et, "Dao Keo");
        // The role tile is tapped on each poll until a dialog with an OK button is showing, so the
        // confirm that follows finds its button.
        waitUntil(() -> {
            form.findViewById(R.id.identity_ll).performClick();
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && findText(shown.getWindow().getDecorView(),
                    form.getString(android.R.string.ok)) != null;
        });
        // The role wheel's preset is kept, and the add test reads it back as Owner.
        confirmPicker();
        set(form, R.id.phone_et, "2055500009");
        set(form, R.id.account_et, account);
        set(form, R.id.password_et, password);
        return form;
    }

    @Test
    public void addedEmployeeIsListedAndCanLogIn() throws Exception {
        AccountListActivity list = openAccounts();
        AccountDetailActivity form = fillNewAccount(list, "daokeo01", "abc12345");
        assertEquals("Owner", text(form, R.id.identity_tv));
        form.findViewById(R.id.responsible_stores).performClick();
        // The store chooser is opened for a result. Its request intent is peeked before next()
        // pops it.
        Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
        ChooseStoreActivity stores = next(form, ChooseStoreActivity.class);
        // Row 1 is the second shop, which is stored as id 102.
        clickRow(stores.findViewById(R.id.rv), 1);
        stores.findViewById(R.id.tv_right).performClick();
        returnResult(form, stores, request);
        form.findViewById(R.id.tv_right).performClick();

        waitUntil(form::isFinishing);
        // Only the chosen shop is stored.
        assertEquals("[102]", account("daokeo01").get("shopIds").toString());
        RecyclerView rows = list.findViewById(R.id.rv);
        // The new account appears as the fourth row, after the three loaded.
        waitUntil(() -> rows.getAdapter().getItemCount() == 4 && shows(row(rows, 3), "Dao Keo"));
        login = null;
        logIn("daokeo01", "abc12345");
        // A successful login moves on to the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void employeeFormRefusesShortAccountsWeakPasswordsAndNoShop() throws Exception {
        AccountListActivity list = openAccounts();
        // A five-character login is refused first, for its length.
        AccountDetailActivity form = fillNewAccount(list, "dao01", "abc12345");
        form.findViewById(R.id.tv_right).performClick();
        assertEquals(form.getString(R.string.tip_account_length), ShadowToast.getTextOfLatestToast());

        set(form, R.id.account_et, "daokeo01");
        set(form, R.id.password_et, "abcdefgh");
        // Letters only with no digit is refused as a weak password.
        form.findViewById(R.id.tv_right).performClick();
        assertEquals(form.getString(R.string.pwd_set_msg2), ShadowToast.getTextOfLatestToast());

        set(form, R.id.password_et, "abc12345");
        // With valid credentials, the missing shop is the last refusal, and nothing is stored.
        form.findViewById(R.id.tv_right).performClick();
        assertEquals(form.getString(R.string.please_choose) + form.getString(R.string.responsible_for_stores),
                ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(null, account("daokeo01"));
    }

    @Test
    public void editedEmployeeShowsAndKeepsItsStore() throws Exception {
        AccountListActivity list = openAccounts();
        // Row 1 is the cashier account, opened for editing.
        clickRow(list.findViewById(R.id.rv), 1);
        AccountDetailActivity form = next(list, AccountDetailActivity.class);
        assertEquals("cashier01", text(form, R.id.account_et));
        // The form lists the account's current shop.
        assertTrue(shows(row(form.findViewById(R.id.rv), 0), "Mekong Noodles Downtown"));
        set(form, R.id.phone_et, "2055500012");
        form.findViewById(R.id.tv_right).performClick();

        waitUntil(form::isFinishing);
        assertEquals("2055500012", account("cashier01").get("telephone").getAsString());
        // Saving without touching the store list keeps the stored shop ids.
        assertEquals("[101]", account("cashier01").get("shopIds").toString());
    }

    @Test
    public void frozenEmployeeCanNoLongerLogIn() throws Exception {
        AccountListActivity list = openAccounts();
        // Row 2 is the third account.
        clickRow(list.findViewById(R.id.rv), 2);
        AccountDetailActivity form = next(list, AccountDetailActivity.class);
        assertEquals("Bee Phomma", text(form, R.id.name_et));
        // The password is shown masked as six asterisks.
        assertEquals("******", text(form, R.id.password_et));
        // The switch freezes the account, which is stored as freezed = 1.
        form.findViewById(R.id.switch_button).performClick();
        form.findViewById(R.id.tv_right).performClick();

        waitUntil(form::isFinishing);
        assertEquals(1, account("newbie01").get("freezed").getAsInt());
        // The masked text is not saved over the stored password.
        assertEquals("pass1234", account("newbie01").get("password").getAsString());
        login = null;
        logIn("newbie01", "pass1234");
        // The login screen shows the server's refusal message as the toast.
        assertEquals("This account is frozen", ShadowToast.getTextOfLatestToast());
    }
}
