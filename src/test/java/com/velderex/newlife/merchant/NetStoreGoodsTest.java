/*
 * Exercises the net-store goods screens against the fixture server: the store's state tabs, paging
 * and refresh, each goods item's figures, stock edits, putting goods on and off sale, pin price
 * tiers, the read-only detail and the photo viewer. openNetStore reaches the store from the Mine
 * tab as shopowner01 and keeps it in store, so that tests can return to its tab lists after acting
 * on a deeper screen. tab, row and rowNamed find list rows and lay them out, and goodsInfo chains
 * them to open one goods item's figures. Each action is checked both on screen and on the server
 * record that goods returns, usually after waitUntil, because replies arrive asynchronously.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.velderex.newlife.common.widget.FontEditTextView;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.moudle_user.activity.ds.DSNetStoreActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsEditTuanSizeActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsGoodsDetailActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsGoodsInfoActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsLookAttrActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsPhotoViewActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsSetStockActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsTuanSizeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.common.EventBusUtils;
import com.velderex.newlife.common.bean.Event;
import ui.netstore.NetStoreListFragment;

/** Net-store goods: browse, figures, stock, on/off sale, pin tiers, detail, photos. */
public class NetStoreGoodsTest extends ServerTest {
    /**
     * Set by openNetStore; tests that start from goodsInfo use it to reach the tab lists after a
     * change.
     */
    private DSNetStoreActivity store;

    /** Mine → net shop, as shopowner01. */
    private DSNetStoreActivity openNetStore() throws InterruptedException {
        MainActivity main = launchLoggedIn("shopowner01");
        main.findViewById(R.id.rb_user).performClick();
        // Drains the looper so the Mine fragment is showing before its net shop tile is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.net_shop_ll).performClick();
        store = next(main, DSNetStoreActivity.class);
        return store;
    }

    /**
     * Takes the last intent this activity started, checks its target class and builds that screen
     * through create, start and resume with the intent, so its extras reach it.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list of the tab for the goods state ("1" on sale, "0" off shelf, "2" frozen), loaded. */
    static RecyclerView tab(DSNetStoreActivity store, String state) throws InterruptedException {
        // Matches the NetStoreListFragment whose getType equals the state and waits for its first
        // load; a state with no such fragment fails at once.
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (f instanceof NetStoreListFragment && state.equals(((NetStoreListFragment) f).getType())) {
                RecyclerView rv = f.requireView().findViewById(R.id.rv);
                waitUntil(() -> rv.getAdapter().getItemCount() > 0);
                return rv;
            }
        }
        throw new AssertionError("no tab " + state);
    }

    static View row(RecyclerView rv, int position) {
        // A RecyclerView binds holders only during layout, so scrolling and then measuring and
        // laying out at a fixed 720×1280 makes the holder at that position exist before it is
        // looked up.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View rowNamed(RecyclerView rv, String name) {
        // Lays out every position in turn and returns the first row showing the name; the match is
        // laid out again for the return value.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (shows(row(rv, i), name)) {
                return row(rv, i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Net shop → the tab → the goods row → its figures. */
    private DsGoodsInfoActivity goodsInfo(String state, String name) throws InterruptedException {
        DSNetStoreActivity store = openNetStore();
        rowNamed(tab(store, state), name).performClick();
        DsGoodsInfoActivity info = next(store, DsGoodsInfoActivity.class);
        // Waits until the figures screen shows the name, which means its own request has
        // completed.
        waitUntil(() -> shows(info.findViewById(R.id.goods_name_tv), name));
        return info;
    }

    /**
     * Finds the goods record by spuId in the first merchant's goods array, so tests can change the
     * server's copy or read what was saved.
     */
    private JsonObject goods(int spuId) {
        for (JsonElement g : server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("spuId").getAsInt() == spuId) {
                return g.getAsJsonObject();
            }
        }
        throw new AssertionError("no goods " + spuId);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void browsesGoodsByStatePageByPageAndRefreshesOnEvents() throws Exception {
        DSNetStoreActivity store = openNetStore();
        RecyclerView onSale = tab(store, "1");
        // The first page holds 10 on-sale goods; the next page adds an 11th, and the off-shelf and
        // frozen tabs hold 2 and 1.
        assertEquals(10, onSale.getAdapter().getItemCount());
        View first = row(onSale, 0);
        assertTrue(shows(first, "Beef noodle soup kit"));
        assertTrue(shows(first, "120"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.pintuan_tag).getVisibility());

        // Calls loadNextPage directly, only on the on-sale tab's fragment.
        for (Fragment f : store.getSupportFragmentManager().getFragments()) {
            if (f instanceof NetStoreListFragment && "1".equals(((NetStoreListFragment) f).getType())) {
                ((NetStoreListFragment) f).loadNextPage();
            }
        }
        waitUntil(() -> onSale.getAdapter().getItemCount() == 11);
        assertEquals(2, tab(store, "0").getAdapter().getItemCount());
        assertEquals(1, tab(store, "2").getAdapter().getItemCount());
        assertTrue(shows(row(tab(store, "2"), 0), "Herbal drink"));

        // After goods 1003 is renamed on the server, the refresh_goods_list2 event reloads the
        // list from page one, so the count drops from 11 back to 10 and row 2 shows the new name.
        goods(1003).addProperty("spuName", "Pork noodle soup kit, family size");
        EventBusUtils.postEvent(new Event<>("refresh_goods_list2"));
        waitUntil(() -> onSale.getAdapter().getItemCount() == 10 && shows(row(onSale, 2), "Pork noodle soup kit, family size"));

        // A row tap starts the goods screen with that goods item's spuId, here 1002, as the "id"
        // extra.
        rowNamed(onSale, "Chili paste jar").performClick();
        assertEquals("1002", shadowOf(store).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsTheNextPageAgainAndAgain() throws Exception {
        DSNetStoreActivity store = openNetStore();
        RecyclerView onSale = tab(store, "1");
        // The refresh layout wraps the list, so it is the RecyclerView's parent.
        SmartRefreshLayout layout = (SmartRefreshLayout) onSale.getParent();
        // Down from the top, twice, each time showing what the server changed meanwhile.
        for (String name : new String[]{"Beef noodle soup kit, large", "Beef noodle soup kit, family size"}) {
            goods(1001).addProperty("spuName", name);
            // A downward drag of 300 from the top shows the refreshing header until settle; the
            // list then shows the new name, and the layout is back in state None.
            drag(store, onSale, 300);
            assertTrue(shows(layout.getRefreshHeader().getView(), store.getString(R.string.srl_header_refreshing)));
            settle();
            assertTrue(shows(onSale, name));
            assertEquals(RefreshState.None, layout.getState());
        }

        // Up through the list to its end and on past it: the next page comes, then no more.
        for (int i = 0; i < 10 && onSale.getAdapter().getItemCount() == 10; i++) {
            drag(store, onSale, -300);
            settle();
        }
        assertEquals(11, onSale.getAdapter().getItemCount());
        assertTrue(shows(onSale, "Tamarind candy"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // One more pull past the 11th row finds no more pages: the toast appears, the count stays
        // 11, and the footer returns to its pulling text.
        drag(store, onSale, -300);
        settle();
        waitForToast(store.getString(R.string.srl_footer_no_more));
        assertEquals(11, onSale.getAdapter().getItemCount());
        assertEquals(RefreshState.None, layout.getState());
        assertTrue(shows(layout.getRefreshFooter().getView(), store.getString(R.string.srl_footer_pulling)));
    }

    @Test
    public void goodsFiguresFollowTheDateOption() throws Exception {
        DsGoodsInfoActivity info = goodsInfo("1", "Beef noodle soup kit");
        assertEquals("Mekong Noodles Downtown", text(info, R.id.store_name_tv));
        assertEquals(View.VISIBLE, info.findViewById(R.id.pintuan_tag).getVisibility());
        // Figures for the default date option; here the total stock 140 equals the 120 plain stock
        // plus the 20 activity stock, and moneyview2 stays GONE for this single-spec goods item.
        assertEquals("4", text(info, R.id.sc_num_tv));
        assertEquals("140", text(info, R.id.qbkc_num_tv));
        assertEquals("120", text(info, R.id.kc_num_tv));
        assertEquals("20", text(info, R.id.hdkc_num_tv));
        assertEquals(View.GONE, info.findViewById(R.id.moneyview2).getVisibility());

        // Each date option asks for figures again: the seven-day option gives 31 and fund 1, the
        // all-time option gives 260 and fund 2.
        info.findViewById(R.id.seven_day).performClick();
        waitUntil(() -> "31".equals(text(info, R.id.sc_num_tv)));
        assertEquals("1", text(info, R.id.fund_num_tv));
        info.findViewById(R.id.allday).performClick();
        waitUntil(() -> "260".equals(text(info, R.id.sc_num_tv)));
        assertEquals("2", text(info, R.id.fund_num_tv));
    }

    private static void changeStock(DsGoodsInfoActivity info, boolean reduce, String amount) throws InterruptedException {
        // Sleeps 600 ms of wall-clock time before tapping, so back-to-back changes in one test are
        // spaced apart; reduce switches the dialog to taking away before the amount is typed and
        // committed.
        Thread.sleep(600);
        info.findViewById(R.id.edit_pen).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (reduce) {
            dialog.findViewById(R.id.reduceiv).performClick();
        }
        ((EditText) dialog.findViewById(R.id.et)).setText(amount);
        dialog.findViewById(R.id.commit_tv).performClick();
    }

    @Test
    public void stockIsAddedAndTakenAwayButNotBelowZero() throws Exception {
        DsGoodsInfoActivity info = goodsInfo("1", "Beef noodle soup kit");
        RecyclerView onSale = tab(store, "1");
        // Adding 30 to 120 gives 150 on screen, on the server and, after the store list refreshes,
        // in the on-sale row.
        changeStock(info, false, "30");
        waitUntil(() -> "150".equals(text(info, R.id.kc_num_tv)));
        assertEquals(info.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        assertEquals(150, goods(1001).get("skuStock").getAsInt());
        waitUntil(() -> shows(row(onSale, 0), "150"));

        // Taking 200 from 150 is refused by the server with the stock unchanged; taking exactly
        // 150 is accepted and leaves 0.
        changeStock(info, true, "200");
        waitForToast("Not enough stock to take away");
        assertEquals(150, goods(1001).get("skuStock").getAsInt());
        changeStock(info, true, "150");
        waitUntil(() -> "0".equals(text(info, R.id.kc_num_tv)));
        assertEquals(0, goods(1001).get("skuStock").getAsInt());
    }

    @Test
    public void multiSpecGoodsTakeNoStockHere() throws Exception {
        // A multi-spec goods item shows moneyview2 and its 75 stock, while the stock pen and the
        // pin-tier button only answer with toasts.
        DsGoodsInfoActivity info = goodsInfo("1", "Chili paste jar");
        assertEquals(View.VISIBLE, info.findViewById(R.id.moneyview2).getVisibility());
        assertEquals("75", text(info, R.id.kc_num_tv));
        info.findViewById(R.id.edit_pen).performClick();
        assertEquals(info.getString(R.string.long_hint_specType), ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.edit_tuan).performClick();
        assertEquals(info.getString(R.string.only_setting_tuan_type), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsGoOnSaleAndOffSaleBetweenTheTabs() throws Exception {
        // Goods 1012 starts off shelf with the button reading up_jia; confirming puts it on sale
        // (spuState 1, button xj, off-shelf tab down to 1), and a second round reverses that to 0
        // and 2.
        DsGoodsInfoActivity info = goodsInfo("0", "Papaya salad set");
        RecyclerView offShelf = tab(store, "0");
        assertEquals(info.getString(R.string.up_jia), text(info, R.id.close_tv));
        info.findViewById(R.id.close_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(() -> info.getString(R.string.xj).equals(text(info, R.id.close_tv)));
        assertEquals(1, goods(1012).get("spuState").getAsInt());
        assertEquals(info.getString(R.string.isshoping), text(info, R.id.type_tv));
        waitUntil(() -> offShelf.getAdapter().getItemCount() == 1);

        info.findViewById(R.id.close_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitUntil(() -> info.getString(R.string.up_jia).equals(text(info, R.id.close_tv)));
        assertEquals(0, goods(1012).get("spuState").getAsInt());
        waitUntil(() -> offShelf.getAdapter().getItemCount() == 2);
    }

    @Test
    public void goodsStayOffShelfWhileEbusinessIsNotOpen() throws Exception {
        // With the first shop removed from ebusinessOpenShops, putting goods on sale is refused
        // with the getopenstate_netstore toast, and spuState stays 0.
        server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("ebusinessOpenShops").remove(0);
        DsGoodsInfoActivity info = goodsInfo("0", "Papaya salad set");
        info.findViewById(R.id.close_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitForToast(info.getString(R.string.getopenstate_netstore));
        assertEquals(0, goods(1012).get("spuState").getAsInt());
    }

    @Test
    public void frozenGoodsRefuseEveryAction() throws Exception {
        DsGoodsInfoActivity info = goodsInfo("2", "Herbal drink");
        assertEquals(info.getString(R.string.cold), text(info, R.id.type_tv));
        String refused = info.getString(R.string.long_hint_cold);
        // The dialog captured before the taps proves that no tap opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.close_tv, R.id.edit_tv, R.id.edit_tuan}) {
            ShadowToast.reset();
            info.findViewById(id).performClick();
            assertEquals(refused, ShadowToast.getTextOfLatestToast());
            assertEquals(before, ShadowDialog.getLatestDialog());
            assertEquals(null, shadowOf(info).getNextStartedActivity());
        }
        info.findViewById(R.id.good_info_ll).performClick();
        DsGoodsDetailActivity detail = next(info, DsGoodsDetailActivity.class);
        waitUntil(() -> "Herbal drink".equals(text(detail, R.id.spmc_tv)));
        ShadowToast.reset();
        // The detail's edit action is refused in the same way, and the server keeps state 2.
        detail.findViewById(R.id.iv_right).performClick();
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertEquals(2, goods(1014).get("spuState").getAsInt());
    }

    /**
     * Sets a tier field's text directly, without any key events.
     */
    private static void typeInto(View row, int id, String text) {
        ((FontEditTextView) row.findViewById(id)).setText(text);
    }

    @Test
    public void pinTiersAreSetUpToThreeAndShown() throws Exception {
        DsGoodsInfoActivity info = goodsInfo("1", "Beef noodle soup kit");
        info.findViewById(R.id.edit_tuan).performClick();
        DsEditTuanSizeActivity edit = next(info, DsEditTuanSizeActivity.class);
        RecyclerView tiers = edit.findViewById(R.id.rv);
        // Two tiers exist; bottom_ll adds an empty third, saving with it fails on the empty field,
        // and another add is refused with tuansize_maxnum, so three is the limit.
        waitUntil(() -> tiers.getAdapter().getItemCount() == 2);
        edit.findViewById(R.id.bottom_ll).performClick();
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals(edit.getString(R.string.please_input_toast) + edit.getString(R.string.ptj_lak), ShadowToast.getTextOfLatestToast());
        edit.findViewById(R.id.bottom_ll).performClick();
        assertEquals(edit.getString(R.string.tuansize_maxnum), ShadowToast.getTextOfLatestToast());
        // Row 2 is the added tier, whose three fields are filled before saving.
        View added = row(tiers, 2);
        typeInto(added, R.id.ptj_edit_et, "36000");
        typeInto(added, R.id.ptrs_edit_et, "10");
        typeInto(added, R.id.ptsj_edit_et, "72");
        edit.findViewById(R.id.tv_right).performClick();
        // A successful save finishes the edit screen; the server then holds three tiers, the third
        // priced 36000.
        waitUntil(edit::isFinishing);
        assertEquals(edit.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
        // Expected prices in row order; the first two are the tiers already in the data.
        List<String> prices = Arrays.asList("40000", "38000", "36000");
        assertEquals(3, goods(1001).getAsJsonArray("ebusinessPinScaleList").size());
        assertEquals("36000", goods(1001).getAsJsonArray("ebusinessPinScaleList").get(2).getAsJsonObject().get("pinPrice").getAsString());

        info.findViewById(R.id.good_info_ll).performClick();
        DsGoodsDetailActivity detail = next(info, DsGoodsDetailActivity.class);
        // The detail's tier text then contains 3, and the tier viewer lists the three tiers with
        // their prices.
        waitUntil(() -> text(detail, R.id.tuansize_tv).contains("3"));
        detail.findViewById(R.id.tuan_size_hll).performClick();
        DsTuanSizeActivity view = next(detail, DsTuanSizeActivity.class);
        assertEquals(view.getString(R.string.yes_sir), text(view, R.id.isopen_tuan));
        RecyclerView shown = view.findViewById(R.id.rv);
        waitUntil(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(shows(row(shown, i), prices.get(i)));
        }
    }

    @Test
    public void detailShowsEveryFieldAndOpensThePhotos() throws Exception {
        DsGoodsInfoActivity info = goodsInfo("1", "Beef noodle soup kit");
        info.findViewById(R.id.good_info_ll).performClick();
        DsGoodsDetailActivity detail = next(info, DsGoodsDetailActivity.class);
        waitUntil(() -> "Beef noodle soup kit".equals(text(detail, R.id.spmc_tv)));
        assertEquals("Instant noodles", text(detail, R.id.splm_tv));
        assertEquals("Mekong Noodles Downtown", text(detail, R.id.sxdp_tv));
        assertEquals("Noodles", text(detail, R.id.spfz_tv));
        assertEquals(detail.getString(R.string.yes_sir), text(detail, R.id.is_open_tuan));
        assertEquals("120", text(detail, R.id.kc_tv));
        assertEquals("0.8", text(detail, R.id.zl_tv));
        assertEquals("5", text(detail, R.id.xgsl_tv));
        assertEquals("Rice noodles, beef broth paste and herbs for two bowls.", text(detail, R.id.spjs_tv));
        // photo_rv1 shows three publicity images and photo_rv2 shows two.
        RecyclerView publicity = detail.findViewById(R.id.photo_rv1);
        assertEquals(3, publicity.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.photo_rv2)).getAdapter().getItemCount());

        // Tapping the second photo starts the viewer from the application context with index 1 and
        // all three URLs in listUrl.
        row(publicity, 1).findViewById(R.id.iv).performClick();
        Intent photos = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DsPhotoViewActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getIntExtra("index", -1));
        assertEquals(Arrays.asList("http://images.dev.api-host.example/goods-red.png",
                "http://images.dev.api-host.example/goods-yellow.png", "http://images.dev.api-host.example/goods-green.png"),
                photos.getStringArrayListExtra("listUrl"));

    }

    @Test
    public void multiSpecDetailShowsItsSpecsReadOnly() throws Exception {
        // The multi-spec detail reads "2" plus type_size_count and hides kc_ll; through the
        // attribute screen, the stock screen lists 4 rows (the fourth has price 32000 and stock 8)
        // with its bottom bar not shown.
        DsGoodsInfoActivity multi = goodsInfo("1", "Chili paste jar");
        multi.findViewById(R.id.good_info_ll).performClick();
        DsGoodsDetailActivity multiDetail = next(multi, DsGoodsDetailActivity.class);
        String specs = "2" + multi.getString(R.string.type_size_count);
        waitUntil(() -> specs.equals(text(multiDetail, R.id.ggykc_tv)));
        assertEquals(View.GONE, multiDetail.findViewById(R.id.kc_ll).getVisibility());
        multiDetail.findViewById(R.id.ggykc_tv).performClick();
        DsLookAttrActivity attrs = next(multiDetail, DsLookAttrActivity.class);
        attrs.findViewById(R.id.tv_look_attr_stock).performClick();
        DsSetStockActivity skus = next(attrs, DsSetStockActivity.class);
        RecyclerView rows = skus.findViewById(R.id.rv_set_stock);
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("32000", ((TextView) row(rows, 3).findViewById(R.id.ed_item_sale_price)).getText().toString());
        assertEquals("8", ((TextView) row(rows, 3).findViewById(R.id.ed_item_set_stock)).getText().toString());
        assertFalse(skus.findViewById(R.id.ll_set_stock_bottom).isShown());
    }

    private static void touch(View view, int action, long downTime) {
        // Dispatches one synthetic touch at the view's centre; a shared downTime ties a down and
        // an up into one gesture, and the event is recycled after use.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void photosPageWithACounterAndSaveOnLongPress() throws Exception {
        DsGoodsInfoActivity info = goodsInfo("1", "Beef noodle soup kit");
        info.findViewById(R.id.good_info_ll).performClick();
        DsGoodsDetailActivity detail = next(info, DsGoodsDetailActivity.class);
        RecyclerView publicity = detail.findViewById(R.id.photo_rv1);
        waitUntil(() -> publicity.getAdapter() != null);
        row(publicity, 1).findViewById(R.id.iv).performClick();
        Intent photos = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The viewer is built from the captured intent; its counter is index plus one over the
        // count, so 1 reads "2/3", and jumping to item 2 without animation reads "3/3".
        DsPhotoViewActivity viewer = Robolectric.buildActivity(DsPhotoViewActivity.class, photos).setup().get();
        assertEquals("2/3", text(viewer, R.id.leftTv));
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.vp);
        pager.setCurrentItem(2, false);
        assertEquals("3/3", text(viewer, R.id.leftTv));

        // The write permission and an existing camera directory let the long-press save write its
        // PNG there.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File camera = new File(app.widget.BitmapSaver.getCameraDirectory());
        assertTrue(camera.mkdirs() || camera.isDirectory());
        View photo = currentPhoto(pager);
        long down = SystemClock.uptimeMillis();
        // The looper is advanced past the long-press timeout plus 100 ms between down and up,
        // which makes a long press: the save toast shows, and exactly one .png is written.
        touch(photo, MotionEvent.ACTION_DOWN, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        touch(photo, MotionEvent.ACTION_UP, down);
        assertEquals(viewer.getString(R.string.text_tip_save_image), ShadowToast.getTextOfLatestToast());
        assertEquals(1, camera.listFiles((dir, name) -> name.endsWith(".png")).length);

        // A second's gap separates the next tap; after a single down and up, idling past the
        // double-tap timeout confirms a single tap, which closes the viewer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        down = SystemClock.uptimeMillis();
        touch(photo, MotionEvent.ACTION_DOWN, down);
        touch(photo, MotionEvent.ACTION_UP, down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
        assertTrue(viewer.isFinishing());
    }

    private static View currentPhoto(androidx.viewpager.widget.ViewPager pager) {
        // Returns the child whose left edge equals the pager's scroll offset, that is, the page on
        // screen, instead of picking a child by index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no current page");
    }
}
