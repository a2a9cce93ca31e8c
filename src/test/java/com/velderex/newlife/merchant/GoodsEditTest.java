/*
 * Exercises the net-store goods form and the goods-group list by chaining activities by hand: a
 * click, then the intent the shadow recorded, then the next activity built from it, with results
 * from pick screens fed back through receiveResult. Intents between the edit form, the attributes
 * screen and the stock screen usually go through `parcelled`, so lists arrive as copies, as they
 * do on a device. Tests change the seeded JSON in `server.data` (spuGroups, the first merchant's
 * goods, e-business shops) before a step and check it afterwards, while `server.objects` holds
 * uploaded files. `slowClick` waits out a half-second click throttle on some views.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.account.UserFragment;
import app.common.LocaleUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.moudle_user.activity.ds.DSNetStoreActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsClassificationActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsCreateAttrActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsCreateGroupActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsEditTuanSizeActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsGoodsDetailActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsGoodsEditActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsGoodsInfoActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsLookGroupActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsPhotoViewActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsSetStockActivity;
import com.yuyh.library.imgsel.ui.ISListActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import widget.GroupPickerDialog;

/** Creating and editing net-store goods; goods groups. */
public class GoodsEditTest extends ServerTest {

    /**
     * Searches the shop's group array by id and returns the live object, so edits through it
     * change what the server serves; a missing id fails the test and names the id.
     */
    private JsonObject group(String shopId, String id) {
        for (JsonElement g : server.data.getAsJsonObject("spuGroups").getAsJsonArray(shopId)) {
            if (g.getAsJsonObject().get("id").getAsString().equals(id)) {
                return g.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    /** Mine → goods groups, with the shop's four groups listed. */
    private DsCreateGroupActivity openGroups() throws InterruptedException {
        MainActivity main = launchLoggedIn("shopowner01");
        main.findViewById(R.id.rb_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The goods-group tile belongs to the Mine tab's UserFragment, reached after the tab click
        // and a looper idle.
        fragment(main, UserFragment.class).requireView().findViewById(R.id.goods_group_ll).performClick();
        // The group screen is started from the main activity, so its intent is taken from that
        // activity's shadow.
        DsCreateGroupActivity groups = Robolectric.buildActivity(DsCreateGroupActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = groups.findViewById(R.id.rv_create_group);
        // Waits for all four seeded groups and for the last row to be bound, so callers can click
        // any row.
        waitUntil(() -> rv.getAdapter().getItemCount() == 4 && rv.findViewHolderForAdapterPosition(3) != null);
        return groups;
    }

    /**
     * The latest dialog may still be the previous picker; requiring a showing GroupPickerDialog
     * other than `before` waits for the new one. Pass null when no picker came before.
     */
    private static Dialog newPicker(Dialog before) throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GroupPickerDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The three fields take the Lao, Chinese and English names, in the argument order.
     */
    private static void names(Dialog picker, String lo, String zh, String en) {
        ((EditText) picker.findViewById(R.id.ed_create_group_content)).setText(lo);
        ((EditText) picker.findViewById(R.id.ed_create_group_content_zh)).setText(zh);
        ((EditText) picker.findViewById(R.id.ed_create_group_content_en)).setText(en);
    }

    @Test
    public void goodsGroupsAreCreatedRenamedAndSwitchedOff() throws Exception {
        DsCreateGroupActivity groups = openGroups();
        RecyclerView rv = groups.findViewById(R.id.rv_create_group);
        // A pull down by finger lists all four groups again, one renamed on the server meanwhile.
        group("101", "13").addProperty("spuGroupName", "ສະຫຼັດຜັກ");
        // A 300-pixel pull drives the refresh by touch rather than by calling the list.
        drag(groups, rv, 300);
        settle();
        // The reload replaces the rows: still four, and one shows the name changed on the server.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertTrue(shows(rv, "ສະຫຼັດຜັກ"));
        groups.findViewById(R.id.tv_create_group).performClick();
        Dialog create = newPicker(null);
        names(create, "ເຄື່ອງດື່ມ", "饮料", "Drinks");
        create.findViewById(R.id.tv_create_group_create).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals(groups.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        // The server gives the new group id 15 and status "1", with each language's name saved in
        // its own field.
        JsonObject created = group("101", "15");
        assertEquals("ເຄື່ອງດື່ມ", created.get("spuGroupName").getAsString());
        assertEquals("饮料", created.get("spuGroupNameZh").getAsString());
        assertEquals("Drinks", created.get("spuGroupNameEn").getAsString());
        assertEquals("1", created.get("spuGroupStatus").getAsString());

        // Tapping a row opens the picker filled with that group's names; only the English one is
        // changed here.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog rename = newPicker(create);
        assertEquals("酱料", ((EditText) rename.findViewById(R.id.ed_create_group_content_zh)).getText().toString());
        ((EditText) rename.findViewById(R.id.ed_create_group_content_en)).setText("Dips");
        rename.findViewById(R.id.tv_create_group_create).performClick();
        waitUntil(() -> "Dips".equals(group("101", "12").get("spuGroupNameEn").getAsString()));
        // A rename edits group 12 in place, so the shop still has five groups.
        assertEquals(5, server.data.getAsJsonObject("spuGroups").getAsJsonArray("101").size());

        // The switch on row 0 asks first; after confirming, group 11's status becomes "0".
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_switch).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_sure).performClick();
        waitUntil(() -> "0".equals(group("101", "11").get("spuGroupStatus").getAsString()));
    }

    @Test
    public void groupWithoutANameIsNotSaved() throws Exception {
        DsCreateGroupActivity groups = openGroups();
        groups.findViewById(R.id.tv_create_group).performClick();
        Dialog create = newPicker(null);
        // A Lao name of spaces counts as empty even though the other two names are filled.
        names(create, "  ", "饮料", "Drinks");
        create.findViewById(R.id.tv_create_group_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(groups.getString(R.string.group_picker_name_empty), ShadowToast.getTextOfLatestToast());
        // The refusal keeps the dialog open and sends nothing: the server still has four groups.
        assertTrue(create.isShowing());
        assertEquals(4, server.data.getAsJsonObject("spuGroups").getAsJsonArray("101").size());
    }

    /** Mine → net shop, as shopowner01. */
    private DSNetStoreActivity openNetStore() throws InterruptedException {
        MainActivity main = launchLoggedIn("shopowner01");
        main.findViewById(R.id.rb_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main, UserFragment.class).requireView().findViewById(R.id.net_shop_ll).performClick();
        // The net-shop screen is built from the intent the main activity started for the tile.
        return Robolectric.buildActivity(DSNetStoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Mine → net shop → create goods, past the e-business check. */
    private DsGoodsEditActivity openCreateGoods() throws InterruptedException {
        DSNetStoreActivity store = openNetStore();
        store.findViewById(R.id.creat_goods_ll).performClick();
        // A one-slot array lets the lambda store what it finds, since captured locals must be
        // effectively final; the intent is removed from the queue when read, so it has to be kept
        // on the first successful read.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(store).getNextStartedActivity()) != null);
        // Type "1" marks a new-goods form; the edit path further down passes "0".
        assertEquals("1", next[0].getStringExtra("type"));
        return Robolectric.buildActivity(DsGoodsEditActivity.class, next[0]).setup().get();
    }

    @Test
    public void categoryIsPickedFromTheTwoLevels() throws Exception {
        DsGoodsEditActivity edit = openCreateGoods();
        edit.findViewById(R.id.splm_ll).performClick();
        // The category screen is started for a result, so its intent comes from the for-result
        // queue and is reused to deliver the result.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        DsClassificationActivity categories = Robolectric.buildActivity(DsClassificationActivity.class, pick).setup().get();
        RecyclerView first = categories.findViewById(R.id.rv_classification_first);
        RecyclerView second = categories.findViewById(R.id.rv_classification_second);
        // Waits for five second-level entries and for the first two rows of both lists to be
        // bound.
        waitUntil(() -> second.getAdapter().getItemCount() == 5 && second.findViewHolderForAdapterPosition(1) != null
                && first.findViewHolderForAdapterPosition(1) != null);
        assertTrue(shows(first, "Household"));
        // The second first-level category has no children: the empty view shows and the second
        // list is hidden.
        first.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil(() -> categories.findViewById(R.id.rl_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, second.getVisibility());
        first.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> second.getVisibility() == View.VISIBLE && second.findViewHolderForAdapterPosition(1) != null);
        // Picking a second-level entry finishes the screen with its id, here "102".
        second.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(categories.isFinishing());
        Intent result = shadowOf(categories).getResultIntent();
        assertEquals("102", result.getStringExtra("id"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, result);
        // The form shows the picked name once the result is delivered.
        assertEquals("Condiments", ((TextView) edit.findViewById(R.id.splm_tv)).getText().toString());
    }

    @Test
    public void groupPickerListsTheEnabledGroupsInTheAppsLanguage() throws Exception {
        // The saved locale is Lao before the form opens, so group names come from their Lao
        // fields.
        LocaleUtils.saveLocale(new Locale("lo"));
        DsGoodsEditActivity edit = openCreateGoods();
        edit.findViewById(R.id.spfz_ll).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        DsLookGroupActivity picker = Robolectric.buildActivity(DsLookGroupActivity.class, pick).setup().get();
        RecyclerView rv = picker.findViewById(R.id.recycle_view);
        // Three of the four seeded groups are listed; the one not listed is the disabled one the
        // test name refers to.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(2) != null);
        assertTrue(shows(rv, "ນ້ຳຈິ້ມ"));
        // The Chinese name of the listed group does not appear, so the Lao field is the one used.
        assertTrue(!shows(rv, "ຕາມລະດູ") && !shows(rv, "酱料"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // The chosen row returns the group id, and the form shows the Lao name.
        assertEquals("12", result.getStringExtra("id"));
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("ນ້ຳຈິ້ມ", ((TextView) edit.findViewById(R.id.spfz_tv)).getText().toString());
    }

    /** A click on a view that lets one click through each half second (of the wall clock). */
    private static void slowClick(View view) throws InterruptedException {
        // Waiting 600 ms of real time and moving the looper clock on 600 ms clears the half-second
        // throttle whichever clock it reads.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Work posted by the click runs before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The intent as the receiving screen gets it on a device: through a parcel, so that its lists
     * are copies (this host hands the same objects over).
     */
    static Intent parcelled(Intent intent) {
        // Writing then reading a parcel copies every extra, so the receiving screen cannot change
        // the sender's lists.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read has to start where the write began; without rewinding it would start past the
        // data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Parcelable extras of app classes are unmarshalled through this loader when the copy's
        // bundle is first read.
        copy.setExtrasClassLoader(GoodsEditTest.class.getClassLoader());
        return copy;
    }

    /** The edit form's request for the attributes screen. */
    private Intent attrsIntent;

    /** Create goods → multi-spec → the attributes screen. */
    private DsCreateAttrActivity openAttributes(DsGoodsEditActivity edit) throws InterruptedException {
        // Switching to multi-spec is throttled, hence the slow click, before the spec-and-stock
        // entry opens the attributes screen for a result.
        slowClick(edit.findViewById(R.id.dgg_iv));
        edit.findViewById(R.id.ggykc_tv).performClick();
        attrsIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The screen gets a parcelled copy, so the form's own lists stay untouched until a result
        // comes back.
        return Robolectric.buildActivity(DsCreateAttrActivity.class, parcelled(attrsIntent)).setup().get();
    }

    /** Adds an attribute through the name dialog, then its values through the value dialog. */
    private static void addAttribute(DsCreateAttrActivity attrs, String name, String... values) throws InterruptedException {
        RecyclerView rv = attrs.findViewById(R.id.rv_create_attr);
        // The new attribute will land at this index, the current row count.
        int row = rv.getAdapter().getItemCount();
        if (row == 0) {
            // With no rows yet, only the screen's add button exists; afterwards the add link sits
            // in the last row.
            attrs.findViewById(R.id.ll_create_attr).performClick();
        } else {
            rv.findViewHolderForAdapterPosition(row - 1).itemView.findViewById(R.id.ll_item_create_attr).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_create_attr_content)).setText(name);
        dialog.findViewById(R.id.tv_create_attr_create).performClick();
        // Values can be added only once the new row is bound.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(row) != null);
        for (String value : values) {
            // The row's value list is looked up again for each value, because adding one rebinds
            // it.
            RecyclerView valueList = rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.rv_attr_value);
            int count = valueList.getAdapter().getItemCount();
            // The last item of the value list is the add tile, at count − 1.
            waitUntil(() -> valueList.findViewHolderForAdapterPosition(count - 1) != null);
            valueList.findViewHolderForAdapterPosition(count - 1).itemView.findViewById(R.id.tv_attr_value_add).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog valueDialog = ShadowDialog.getLatestDialog();
            ((EditText) valueDialog.findViewById(R.id.ed_attr_value)).setText(value);
            valueDialog.findViewById(R.id.tv_pop_create).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void attributesAreAddedWithValuesAndDeleted() throws Exception {
        DsCreateAttrActivity attrs = openAttributes(openCreateGoods());
        // Setting stock stays disabled until an attribute has values.
        assertTrue(!attrs.findViewById(R.id.tv_set_attr_stock).isEnabled());
        addAttribute(attrs, "Size", "Small", "Medium", "Large");
        addAttribute(attrs, "Taste", "Mild", "Hot");
        RecyclerView rv = attrs.findViewById(R.id.rv_create_attr);
        RecyclerView sizes = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_attr_value);
        // Deletes the middle value, Medium, at index 1; the other two remain.
        sizes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_delete_attr_value).performClick();
        waitUntil(() -> !shows(sizes, "Medium"));
        assertTrue(shows(sizes, "Small") && shows(sizes, "Large"));
        assertTrue(shows(rv, "Taste") && attrs.findViewById(R.id.tv_set_attr_stock).isEnabled());

        // Deleting a whole attribute asks first, with the delete prompt as the dialog text.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_delete_attr_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(attrs.getString(R.string.ds_attr_delete),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_sure).performClick();
        waitUntil(() -> !shows(rv, "Taste"));
        // Only Size is left.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w1000dp-h3000dp")
    public void aFourthAttributeAndA601stCombinationAreRefused() throws Exception {
        DsCreateAttrActivity attrs = openAttributes(openCreateGoods());
        // 10 × 10 × 7 = 700 combinations, more than the 600 allowed.
        addAttribute(attrs, "Size", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10");
        addAttribute(attrs, "Colour", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j");
        addAttribute(attrs, "Taste", "A", "B", "C", "D", "E", "F", "G");
        RecyclerView rv = attrs.findViewById(R.id.rv_create_attr);
        // After three attributes the last row's add link is hidden, so three is the limit.
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_item_create_attr).getVisibility());
        Dialog last = ShadowDialog.getLatestDialog();
        // The screen's own add button opens no dialog: the latest dialog is still the earlier one.
        attrs.findViewById(R.id.ll_create_attr).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() == last);

        // Earlier starts are cleared so the null check below sees only what the stock click
        // starts.
        shadowOf(attrs).clearNextStartedActivities();
        attrs.findViewById(R.id.tv_set_attr_stock).performClick();
        // Going on to stock with more than 600 combinations is refused with a toast, and no screen
        // starts.
        assertEquals(attrs.getString(R.string.attr_too_most), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(attrs).getNextStartedActivity());
    }

    /** Sets every SKU row at once through the batch dialog. */
    private static void batchSet(DsSetStockActivity stock, String price, String count, String weight) {
        // The batch dialog sets price, stock and weight on every SKU row at once.
        stock.findViewById(R.id.tv_set_stock_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog batch = ShadowDialog.getLatestDialog();
        ((EditText) batch.findViewById(R.id.ed_pop_set_sale_price)).setText(price);
        ((EditText) batch.findViewById(R.id.ed_pop_set_stock)).setText(count);
        ((EditText) batch.findViewById(R.id.ed_pop_weight)).setText(weight);
        batch.findViewById(R.id.tv_pop_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Attributes Size (Small, Large) and Taste (Mild, Hot) → price and stock: four rows set at
     * once, a small weight typed into the second, then saved back through the attributes screen
     * into the edit form.
     */
    private void setSkus(DsGoodsEditActivity edit) throws InterruptedException {
        DsCreateAttrActivity attrs = openAttributes(edit);
        addAttribute(attrs, "Size", "Small", "Large");
        addAttribute(attrs, "Taste", "Mild", "Hot");
        // The stock screen is started for a result from the attributes screen.
        attrs.findViewById(R.id.tv_set_attr_stock).performClick();
        Intent stockIntent = shadowOf(attrs).getNextStartedActivityForResult().intent;
        DsSetStockActivity stock = Robolectric.buildActivity(DsSetStockActivity.class, parcelled(stockIntent)).setup().get();
        RecyclerView rows = stock.findViewById(R.id.rv_set_stock);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(3) != null);
        // Two values times two values gives four rows, each named by its values joined with a
        // space.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertTrue(shows(rows, "Small Mild") && shows(rows, "Small Hot") && shows(rows, "Large Mild") && shows(rows, "Large Hot"));
        batchSet(stock, "18000", "30", "0.5");
        // The batch values reach row 3 only after it is rebound, hence the wait.
        waitUntil(() -> "18000".equals(((TextView) rows.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.ed_item_sale_price)).getText().toString()));
        ((EditText) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ed_item_sale_price)).setText("32000");
        EditText weight = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ed_item_weight);
        weight.setText("");
        // The weight is typed one character at a time, so each step (0, 0., 0.0, 0.05) passes
        // through the field's own input handling as it would on a device.
        for (char typed : "0.05".toCharArray()) {
            weight.append(String.valueOf(typed));
        }
        assertEquals("0.05", weight.getText().toString());
        stock.findViewById(R.id.tv_set_stock_sure).performClick();
        assertEquals(stock.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
        // Saving shows the success toast and finishes the stock screen.
        assertTrue(stock.isFinishing());
        // The results go back up the chain: stock to attributes, which finishes, then attributes
        // to the form, each parcelled.
        shadowOf(attrs).receiveResult(stockIntent, Activity.RESULT_OK, parcelled(shadowOf(stock).getResultIntent()));
        assertTrue(attrs.isFinishing());
        shadowOf(edit).receiveResult(attrsIntent, Activity.RESULT_OK, parcelled(shadowOf(attrs).getResultIntent()));
    }

    @Test
    @Config(qualifiers = "w1000dp-h3000dp")
    public void skuPriceStockAndWeightAreSetForEachCombination() throws Exception {
        DsGoodsEditActivity edit = openCreateGoods();
        setSkus(edit);
        // The spec entry reads "2" plus the count label, one for each of the two attributes.
        assertEquals("2" + edit.getString(R.string.type_size_count), ((TextView) edit.findViewById(R.id.ggykc_tv)).getText().toString());
        assertEquals(4, edit.getSkus().size());
        // Row 3 keeps its own price, row 0 keeps the batch weight 0.5, and row 1 keeps the typed
        // 0.05.
        assertEquals("32000", edit.getSkus().get(3).getSkuPrice());
        assertEquals("0.5", edit.getSkus().get(0).getSkuWeight());
        assertEquals("0.05", edit.getSkus().get(1).getSkuWeight());
    }

    @Test
    @Config(qualifiers = "w1000dp-h3000dp")
    public void anAttributeWithoutValuesIsLeftOutOfTheCombinations() throws Exception {
        DsCreateAttrActivity attrs = openAttributes(openCreateGoods());
        addAttribute(attrs, "Size", "Small", "Large");
        addAttribute(attrs, "Colour");
        addAttribute(attrs, "Taste", "Mild", "Hot");
        attrs.findViewById(R.id.tv_set_attr_stock).performClick();
        DsSetStockActivity stock = Robolectric.buildActivity(DsSetStockActivity.class,
                parcelled(shadowOf(attrs).getNextStartedActivityForResult().intent)).setup().get();
        RecyclerView rows = stock.findViewById(R.id.rv_set_stock);
        // The attribute without values adds no factor, so there are 2 × 2 = 4 rows, not zero.
        assertEquals(4, rows.getAdapter().getItemCount());
        waitUntil(() -> rows.findViewHolderForAdapterPosition(3) != null);
        assertTrue(shows(rows, "Small Mild") && shows(rows, "Large Hot"));
    }

    @Test
    public void skuRowWithAZeroPriceIsRefused() throws Exception {
        DsCreateAttrActivity attrs = openAttributes(openCreateGoods());
        addAttribute(attrs, "Size", "Small", "Large");
        attrs.findViewById(R.id.tv_set_attr_stock).performClick();
        DsSetStockActivity stock = Robolectric.buildActivity(DsSetStockActivity.class,
                shadowOf(attrs).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView rows = stock.findViewById(R.id.rv_set_stock);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(1) != null);
        batchSet(stock, "18000", "30", "0.5");
        waitUntil(() -> "18000".equals(((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.ed_item_sale_price)).getText().toString()));
        ((EditText) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ed_item_sale_price)).setText("0");
        stock.findViewById(R.id.tv_set_stock_sure).performClick();
        assertEquals(stock.getString(R.string.ds_sale_price_null_msg), ShadowToast.getTextOfLatestToast());
        // The refused save shows the price message and keeps the screen open.
        assertTrue(!stock.isFinishing());
    }

    /** The form's name, category (picked), stock, price and weight for single-spec goods. */
    private static void fillSingleSpec(DsGoodsEditActivity edit) {
        ((EditText) edit.findViewById(R.id.spmc_et)).setText("Pho kit");
        // The category screen is never built; its result is faked with the id and name extras that
        // screen returns.
        edit.findViewById(R.id.splm_ll).performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("id", "101").putExtra("name", "Instant noodles"));
        ((EditText) edit.findViewById(R.id.kc_et)).setText("10");
        ((EditText) edit.findViewById(R.id.xsj_et)).setText("25000");
        ((EditText) edit.findViewById(R.id.zl_et)).setText("0.4");
    }

    @Test
    public void goodsWithoutAMainImageAreNotCreated() throws Exception {
        DsGoodsEditActivity edit = openCreateGoods();
        // Counts the first merchant's goods before the attempt, to show nothing was added.
        int goods = server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("goods").size();
        fillSingleSpec(edit);
        ((EditText) edit.findViewById(R.id.spjs_et)).setText("Rice noodles and broth.");
        slowClick(edit.findViewById(R.id.tv_right));
        // With every field but the main image filled, saving asks for the image.
        assertEquals(edit.getString(R.string.please_uploade) + edit.getString(R.string.goods_list_photo),
                ShadowToast.getTextOfLatestToast());
        assertEquals(goods, server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("goods").size());
    }

    /**
     * The add tile of a photo grid → album → the named pictures → confirm, with the album's
     * counter; then their compression and upload.
     */
    private static void addPhotos(DsGoodsEditActivity edit, int gridId, List<String> photos, String counter,
                                  String... names) throws InterruptedException {
        RecyclerView rv = edit.findViewById(gridId);
        // The add tile follows the pictures already in the grid, so it sits at position
        // photos.size().
        int before = photos.size();
        slowClick(rv.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.camera_ll));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_file).performClick();
        Intent albumIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        ISListActivity album = Robolectric.buildActivity(ISListActivity.class, albumIntent).setup().get();
        // The album screen is a grid whose items are file paths.
        GridView grid = ShopLogoTest.findGrid(album.getWindow().getDecorView());
        for (String name : names) {
            // Holds the match across lambda calls; the loop keeps the last path ending in "/" plus
            // the name.
            int[] at = {-1};
            waitUntil(() -> {
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    at[0] = ((String) grid.getAdapter().getItem(i)).endsWith("/" + name) ? i : at[0];
                }
                return at[0] >= 0;
            });
            // An item click with a null view is enough for the album to toggle the selection.
            grid.performItemClick(null, at[0], 0);
        }
        ArrayList<View> done = new ArrayList<>();
        // The confirm button is found by the text it shares with R.string.sure, since its label
        // also carries the counter.
        album.getWindow().getDecorView().findViewsWithText(done, edit.getString(R.string.sure), View.FIND_VIEWS_WITH_TEXT);
        // The counter shows how many are picked out of the limit, for example "(3/10)".
        assertEquals(edit.getString(R.string.sure) + counter, ((TextView) done.get(0)).getText().toString());
        done.get(0).performClick();
        shadowOf(edit).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // Waits until the pictures are uploaded into the list and the add tile has moved to its
        // new position and is bound.
        waitUntil(() -> photos.size() == before + names.length && rv.findViewHolderForAdapterPosition(photos.size()) != null);
    }

    private JsonObject goods(int spuId) {
        // Searches the first merchant's goods by spuId and returns the live object; a missing id
        // fails the test.
        for (JsonElement g : server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("spuId").getAsInt() == spuId) {
                return g.getAsJsonObject();
            }
        }
        throw new AssertionError("no goods " + spuId);
    }

    @Test
    @Config(qualifiers = "w1000dp-h3000dp")
    public void goodsAreCreatedWithUploadedPhotosOffTheShelfThenOfferedAGroupBuy() throws Exception {
        ShopLogoTest.openMediaStore();
        // The main picture is larger than the others, which each get a width that differs by name.
        Uri main = ShopLogoTest.putInMediaStore("main.png", 400, 300);
        for (String name : new String[]{"a.png", "b.png", "c.png", "d.png"}) {
            ShopLogoTest.putInMediaStore(name, 120 + name.charAt(0), 90);
        }
        DsGoodsEditActivity edit = openCreateGoods();

        // Main image: gallery → the system crop screen, whose result is handed back as it hands
        // it (the crop written to the output it was given).
        slowClick(edit.findViewById(R.id.camera_ll));
        ShadowDialog.getLatestDialog().findViewById(R.id.open_file).performClick();
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(main));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The crop request asks for an 800-pixel output width.
        assertEquals(800, crop.getIntExtra("outputX", 0));
        // Plays the crop app's part: a 200 × 200 PNG is written to the URI the form gave as
        // EXTRA_OUTPUT.
        try (OutputStream out = edit.getContentResolver().openOutputStream(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The main image counts as set only once its upload has returned a URL.
        waitUntil(() -> !edit.getListImgUrl().isEmpty());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.photo_ll).getVisibility());

        // Publicity and introduction pictures, up to 10 each; drag, delete, view.
        List<String> publicity = edit.getPublicityImgs();
        // Three publicity pictures and one introduction picture, each grid allowing ten.
        addPhotos(edit, R.id.photo_rv1, publicity, "(3/10)", "a.png", "b.png", "c.png");
        addPhotos(edit, R.id.photo_rv2, edit.getIntroductionImgs(), "(1/10)", "d.png");
        String a = publicity.get(0), b = publicity.get(1);
        RecyclerView rv = edit.findViewById(R.id.photo_rv1);
        // ItemTouchHelper is attached as the grid's first item decoration; its callback is
        // private, so it is read by reflection to drive a drag without touch events.
        Field helperCallback = ItemTouchHelper.class.getDeclaredField("mCallback");
        helperCallback.setAccessible(true);
        ItemTouchHelper.Callback drag = (ItemTouchHelper.Callback) helperCallback.get(rv.getItemDecorationAt(0));
        // Moving row 0 onto row 1 swaps a and b; clearView ends the drag.
        drag.onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        drag.clearView(rv, rv.findViewHolderForAdapterPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting row 2 removes c, leaving two pictures plus the add tile.
        rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.delet_iv).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(1) != null);
        // The order and removal happen in the same list the form returns, so it now reads b, a.
        assertEquals(Arrays.asList(b, a), publicity);
        // Tapping the second picture opens the viewer at index 1 with the full URLs in the list
        // order.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DsPhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("index", -1));
        assertEquals(Arrays.asList("http://images.dev.api-host.example/" + b, "http://images.dev.api-host.example/" + a),
                viewer.getStringArrayListExtra("listUrl"));
        // Five uploads went to the merchant's folder: the main image plus four pictures, including
        // the deleted one.
        assertEquals(5, server.objects.keySet().stream().filter(path -> path.startsWith("/merchant/M1001/")).count());
        // The stored introduction picture has exactly the bytes of the file d.png.
        assertArrayEquals(Files.readAllBytes(new File(RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES), "d.png").toPath()),
                server.objects.get("/" + edit.getIntroductionImgs().get(0)));

        fillSingleSpec(edit);
        slowClick(edit.findViewById(R.id.tv_right));
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.goto_setting) != null);
        // The new goods get spuId 1022 and state 0, which is off the shelf.
        JsonObject created = goods(1022);
        assertEquals("Pho kit", created.get("spuName").getAsString());
        assertEquals(0, created.get("spuState").getAsInt());
        assertEquals(edit.getListImgUrl(), created.get("spuListImg").getAsString());
        // Publicity pictures are saved in the dragged order, b then a.
        assertEquals("[\"" + b + "\",\"" + a + "\"]", created.get("spuPublicityImgs").toString());
        assertEquals(1, created.getAsJsonArray("spuIntroductionImgs").size());

        // The dialog after saving offers the group-buy setup: it starts DsEditTuanSizeActivity
        // with the new spuId and the form finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.goto_setting).performClick();
        Intent tuan = shadowOf(edit).getNextStartedActivity();
        assertEquals(DsEditTuanSizeActivity.class.getName(), tuan.getComponent().getClassName());
        assertEquals("1022", tuan.getStringExtra("spuId"));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void goodsAreEditedFromTheDetailWhichClosesWithTheInfo() throws Exception {
        DSNetStoreActivity store = openNetStore();
        // Opens "Papaya salad set" from the store's tab "0" using NetStoreGoodsTest's helpers.
        NetStoreGoodsTest.rowNamed(NetStoreGoodsTest.tab(store, "0"), "Papaya salad set").performClick();
        DsGoodsInfoActivity info = NetStoreGoodsTest.next(store, DsGoodsInfoActivity.class);
        waitUntil(() -> shows(info.findViewById(R.id.goods_name_tv), "Papaya salad set"));
        info.findViewById(R.id.edit_tv).performClick();
        // Edit on the info screen passes the id under the lowercase key "spuid"; the test goes on
        // by way of the detail screen.
        assertEquals("1012", shadowOf(info).getNextStartedActivity().getStringExtra("spuid"));
        info.findViewById(R.id.good_info_ll).performClick();
        DsGoodsDetailActivity detail = NetStoreGoodsTest.next(info, DsGoodsDetailActivity.class);
        waitUntil(() -> "Papaya salad set".equals(NetStoreGoodsTest.text(detail, R.id.spmc_tv)));
        detail.findViewById(R.id.iv_right).performClick();
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        // Type "0" opens the form in edit mode, which loads the goods' fields from the server.
        assertEquals("0", editIntent.getStringExtra("type"));
        DsGoodsEditActivity edit = Robolectric.buildActivity(DsGoodsEditActivity.class, editIntent).setup().get();
        EditText name = edit.findViewById(R.id.spmc_et);
        waitUntil(() -> "Papaya salad set".equals(name.getText().toString()));
        assertEquals("30000", NetStoreGoodsTest.text(edit, R.id.xsj_et));
        assertEquals("Ready meals", NetStoreGoodsTest.text(edit, R.id.splm_tv));
        assertEquals(Arrays.asList("goods-green.png", "goods-red.png"), edit.getPublicityImgs());

        // Single → multi spec asks first; cancelled, the form stays single.
        slowClick(edit.findViewById(R.id.dgg_iv));
        // Cancelling the prompt keeps single-spec, so the stock field stays visible.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pop_exit).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.kc_ll).getVisibility());

        name.setText("Papaya salad, large");
        ((EditText) edit.findViewById(R.id.xsj_et)).setText("36000");
        slowClick(edit.findViewById(R.id.tv_right));
        // Saving an edit finishes the form, the info screen and the detail screen.
        waitUntil(edit::isFinishing);
        assertTrue(info.isFinishing() && detail.isFinishing());
        JsonObject edited = goods(1012);
        assertEquals("Papaya salad, large", edited.get("spuName").getAsString());
        assertEquals("36000", edited.get("skuPrice").getAsString());
        // The goods keep state 0 and both publicity pictures; only the name and price changed.
        assertEquals(0, edited.get("spuState").getAsInt());
        assertEquals(2, edited.getAsJsonArray("spuPublicityImgs").size());
    }

    @Test
    public void goodsAreNotCreatedWhileEbusinessIsNotOpen() throws Exception {
        // Removing the merchant's first open e-business shop makes creating goods refused.
        server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("ebusinessOpenShops").remove(0);
        DSNetStoreActivity store = openNetStore();
        store.findViewById(R.id.creat_goods_ll).performClick();
        waitUntil(() -> store.getString(R.string.getopenstate_netstore).equals(ShadowToast.getTextOfLatestToast()));
        // The refusal is a toast only; no screen starts.
        assertNull(shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void leavingTheFormAsksFirst() throws Exception {
        DsGoodsEditActivity edit = openCreateGoods();
        edit.findViewById(R.id.iv_left).performClick();
        // In the first prompt the sure button keeps the form open.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_sure).performClick();
        assertTrue(!edit.isFinishing());
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After the back key, the prompt's cancel button leaves the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_cancel).performClick();
        assertTrue(edit.isFinishing());
    }
}
