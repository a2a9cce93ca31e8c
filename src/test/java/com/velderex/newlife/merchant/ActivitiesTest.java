/*
 * Drives the merchant app's activity management screens under Robolectric, from the list opened on
 * Mine through search, preview, tier editing, editing and creating an activity, checking both what
 * the screens show and what the test server stores. Every test begins with openActivities, and
 * each later screen is built from the Intent the previous tap recorded, so a helper such as next
 * or search only works right after the click that started that screen. Checks on stored data read
 * server.data, where the first merchant's "tuans" array holds the activities, looked up by tuanId
 * through tuan. The load-more and photo steps reach past the UI: pullUp calls the layout's
 * listener by reflection, and the crop step writes the cropped image itself.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.velderex.newlife.common.widget.ClearEditTextView;
import com.velderex.newlife.common.widget.HorRecycleView;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.moudle_user.activity.ActivityDetailActivity;
import com.velderex.newlife.moudle_user.activity.ActivityManagerListActivity;
import com.velderex.newlife.moudle_user.activity.EditTuanSizeActivity;
import com.velderex.newlife.moudle_user.activity.TuanSizeActivity;
import com.velderex.newlife.moudle_user.activity.ActivityPreviewDetailActivity;
import com.velderex.newlife.moudle_user.activity.SearchActivityActivity;
import com.velderex.newlife.moudle_user.activity.UseStoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import app.account.GroupBuyListFragment;
import app.account.UserFragment;

/** Group-buy and coupon activities, from Mine's activities tile. */
public class ActivitiesTest extends ServerTest {

    /**
     * Logs in as shopowner01, taps the user tab and then the activity tile on UserFragment. The
     * recorded Intent must target ActivityManagerListActivity, and setup() takes that screen
     * through create, start and resume so its tabs exist when this returns.
     */
    private ActivityManagerListActivity openActivities() throws InterruptedException {
        MainActivity main = launchLoggedIn("shopowner01");
        main.findViewById(R.id.rb_user).performClick();
        fragment(main, UserFragment.class).requireView().findViewById(R.id.activity_manage_ll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityManagerListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityManagerListActivity.class, next).setup().get();
    }

    /**
     * Returns the root view of the GroupBuyListFragment whose getType equals type; the tests use
     * "1" for group buys and "2" for coupons. It throws at once instead of returning null when no
     * such fragment has been added.
     */
    private static View tab(ActivityManagerListActivity list, String type) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupBuyListFragment && type.equals(((GroupBuyListFragment) f).getType())) {
                return f.requireView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /**
     * Counts the adapter's items, not the laid-out rows, so it can be larger than what is on
     * screen.
     */
    private static int rows(View screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    /**
     * Gives null while the position has no bound view holder, for example before layout or off
     * screen, which is why callers wait for a non-null row before tapping it.
     */
    private static View row(View screen, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Only types the query and taps right_icon to run it; it does not wait for results, so callers
     * poll rows or row afterwards.
     */
    private SearchActivityActivity search(ActivityManagerListActivity list, String name) {
        list.findViewById(R.id.left_icon).performClick();
        SearchActivityActivity search = Robolectric.buildActivity(SearchActivityActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((ClearEditTextView) search.findViewById(R.id.search_et)).getFontEditTextView().setText(name);
        search.findViewById(R.id.right_icon).performClick();
        return search;
    }

    /** Finds the activity by name and opens its preview, loaded. */
    private ActivityPreviewDetailActivity preview(String name) throws InterruptedException {
        SearchActivityActivity search = search(openActivities(), name);
        View screen = search.getWindow().getDecorView();
        waitUntil(() -> row(screen, 0) != null);
        row(screen, 0).performClick();
        ActivityPreviewDetailActivity preview = Robolectric.buildActivity(ActivityPreviewDetailActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // The name appearing in activity_name_et marks the detail as loaded, so callers can read
        // the other fields without waiting again.
        waitUntil(() -> shows(preview.findViewById(R.id.activity_name_et), name));
        return preview;
    }

    /**
     * getNextStartedActivity removes the Intent it returns, so two calls in a row see two
     * different starts.
     */
    private static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What a pull past the list's end does: the layout hands itself to its load-more listener. */
    private static void pullUp(SmartRefreshLayout layout) throws Exception {
        // Reads the layout's private listener field by name, so this breaks if the library renames
        // it. The pull gesture is skipped and the listener is called directly.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
    }

    @Test
    public void browseByTypeAndRunStateLoadsMoreAndOpensTheRow() throws Exception {
        ActivityManagerListActivity list = openActivities();
        View groupBuy = tab(list, "1");
        // The first page shows 10 rows; one load-more brings 2 more, for 12.
        waitUntil(() -> rows(groupBuy) == 10);
        pullUp(groupBuy.findViewById(R.id.refreshlayout));
        waitUntil(() -> rows(groupBuy) == 12);

        HorRecycleView strip = groupBuy.findViewById(R.id.hrv_settlement_detail);
        // The third entry of the filter strip narrows the tab to the single "Winter hotpot" row,
        // whose tap opens its preview with tuanId T1010.
        strip.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name).performClick();
        waitUntil(() -> rows(groupBuy) == 1 && row(groupBuy, 0) != null && shows(row(groupBuy, 0), "Winter hotpot"));
        row(groupBuy, 0).performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityPreviewDetailActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("T1010", preview.getStringExtra("tuanId"));

        // right_ll switches to the coupon tab, type "2", which loads 4 rows.
        list.findViewById(R.id.right_ll).performClick();
        View coupons = tab(list, "2");
        waitUntil(() -> rows(coupons) == 4 && row(coupons, 0) != null);
        assertTrue(shows(row(coupons, 0), "Holiday voucher"));
    }

    @Test
    public void searchFindsByNameAndShowsTheEmptyViewWhenNothingMatches() throws Exception {
        ActivityManagerListActivity list = openActivities();
        // "noodle" matches 3 activities; the first, "Lunch noodle combo", opens with tuanId T1008.
        SearchActivityActivity search = search(list, "noodle");
        View screen = search.getWindow().getDecorView();
        ClearEditTextView field = search.findViewById(R.id.search_et);
        waitUntil(() -> rows(screen) == 3 && row(screen, 0) != null);
        assertTrue(shows(row(screen, 0), "Lunch noodle combo"));
        row(screen, 0).performClick();
        assertEquals("T1008", shadowOf(search).getNextStartedActivity().getStringExtra("tuanId"));

        // Running a second query on the same screen with no match must show the empty view rather
        // than leave the old rows.
        field.getFontEditTextView().setText("sushi");
        search.findViewById(R.id.right_icon).performClick();
        waitUntil(() -> search.findViewById(R.id.rl_empty_view).isShown());
    }

    @Test
    public void pullingUpBeforeAnySearchStopsTheFooter() throws Exception {
        ActivityManagerListActivity list = openActivities();
        // The search screen is opened but no query is run before the drag.
        list.findViewById(R.id.left_icon).performClick();
        SearchActivityActivity search = next(list, SearchActivityActivity.class);
        SmartRefreshLayout layout = search.findViewById(R.id.refreshlayout);
        // A negative distance drags upward, the gesture that asks for more rows at the list's end.
        drag(search, search.findViewById(R.id.rv), -300);
        settle();
        // With no search run, the footer must fall back to None rather than stay loading, and no
        // rows appear.
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(0, rows(search.getWindow().getDecorView()));
    }

    @Test
    public void previewShowsEveryFieldWithPhotosAndOpensEditAndTiers() throws Exception {
        // "Beef noodle set" is activity T1001, whose preview has 2 inner photos, 2 stores and
        // group pricing turned on.
        ActivityPreviewDetailActivity preview = preview("Beef noodle set");
        // Category and subcategory are shown joined by four spaces.
        assertTrue(shows(preview.findViewById(R.id.type_tv), "Food    Noodles"));
        assertTrue(shows(preview.findViewById(R.id.csxl_et), "120"));
        assertTrue(shows(preview.findViewById(R.id.activity_type_tv), preview.getString(R.string.home_group_buy)));
        assertTrue(shows(preview.findViewById(R.id.use_time_tv), preview.getString(R.string.weekend_no_use)));
        assertEquals(2, ((RecyclerView) preview.findViewById(R.id.inner_photo_rv)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) preview.findViewById(R.id.store_rv)).getAdapter().getItemCount());
        assertTrue(shows(preview.findViewById(R.id.isopen_tuan), preview.getString(R.string.yes_sir)));

        preview.findViewById(R.id.tv_right).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(ActivityDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("T1001", edit.getStringExtra("tuanId"));
    }

    @Test
    public void tiersShowAndASetOfThreeIsSavedButNotAFourth() throws Exception {
        ActivityPreviewDetailActivity preview = preview("Beef noodle set");
        // ptgm_ll2 opens the tier list, which starts with 2 tiers.
        preview.findViewById(R.id.ptgm_ll2).performClick();
        TuanSizeActivity tiers = next(preview, TuanSizeActivity.class);
        RecyclerView rows = tiers.findViewById(R.id.rv);
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        assertTrue(shows(tiers.findViewById(R.id.isopen_tuan), tiers.getString(R.string.yes_sir)));

        tiers.findViewById(R.id.tv_right).performClick();
        EditTuanSizeActivity edit = next(tiers, EditTuanSizeActivity.class);
        RecyclerView editRows = edit.findViewById(R.id.rv);
        waitUntil(() -> editRows.getAdapter().getItemCount() == 2);
        // The first bottom_ll tap adds an empty third tier.
        edit.findViewById(R.id.bottom_ll).performClick();
        // Scrolling first makes the third row's view holder bound so its fields can be typed into.
        editRows.scrollToPosition(2);
        waitUntil(() -> editRows.findViewHolderForAdapterPosition(2) != null);
        View third = editRows.findViewHolderForAdapterPosition(2).itemView;
        ((TextView) third.findViewById(R.id.ptj_edit_et)).setText("30000");
        ((TextView) third.findViewById(R.id.ptrs_edit_et)).setText("10");
        ((TextView) third.findViewById(R.id.ptsj_edit_et)).setText("72");
        // A second bottom_ll tap would make a fourth tier; it is refused with the tuansize_maxnum
        // toast and the count stays at 3.
        edit.findViewById(R.id.bottom_ll).performClick();
        assertEquals(edit.getString(R.string.tuansize_maxnum), ShadowToast.getTextOfLatestToast());
        assertEquals(3, editRows.getAdapter().getItemCount());

        // Saving finishes the edit screen and stores 3 tiers, the third with pinPrice "30000".
        edit.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> edit.isFinishing());
        assertEquals(edit.getString(R.string.setting_success), ShadowToast.getTextOfLatestToast());
        JsonArray saved = tuan("T1001").getAsJsonArray("tuanPinScaleList");
        assertEquals(3, saved.size());
        assertEquals("30000", saved.get(2).getAsJsonObject().get("pinPrice").getAsString());
        // The tier list and the preview are finished too, and a new screen is started for T1001.
        assertTrue(tiers.isFinishing() && preview.isFinishing());
        assertEquals("T1001", shadowOf(edit).getNextStartedActivity().getStringExtra("tuanId"));
    }

    @Test
    public void editIsPrefilledAndTheSavedChangeShowsInThePreview() throws Exception {
        ActivityPreviewDetailActivity preview = preview("Beef noodle set");
        preview.findViewById(R.id.tv_right).performClick();
        ActivityDetailActivity edit = next(preview, ActivityDetailActivity.class);
        // The edit screen fills its fields from T1001 once its load returns, so the test waits for
        // the name before changing it.
        TextView name = edit.findViewById(R.id.activity_name_et);
        waitUntil(() -> "Beef noodle set".contentEquals(name.getText()));
        assertTrue(shows(edit.findViewById(R.id.type_tv), "Food    Noodles"));
        name.setText("Beef noodle feast");
        edit.findViewById(R.id.tv_right).performClick();
        waitUntil(() -> edit.isFinishing());
        assertEquals(edit.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Beef noodle feast", tuan("T1001").get("tuanName").getAsString());
        // Only the name changes; the stored photo list stays as it was.
        assertEquals("[\"activity-noodles.png\",\"activity-grill.png\"]", tuan("T1001").get("tuanImgList").toString());
        // The preview still running picks up the new name after the edit screen closes.
        waitUntil(() -> shows(preview.findViewById(R.id.activity_name_et), "Beef noodle feast"));
    }

    @Test
    public void createRefusesAMissingField() throws Exception {
        ActivityManagerListActivity list = openActivities();
        list.findViewById(R.id.right_icon).performClick();
        ActivityDetailActivity create = next(list, ActivityDetailActivity.class);
        waitUntil(() -> shows(create.getWindow().getDecorView(), create.getString(R.string.add_new_activity)));
        // Saving an empty form must stop at the first missing choice, the activity type, naming it
        // in the toast.
        create.findViewById(R.id.tv_right).performClick();
        String missing = create.getString(R.string.please_choose) + create.getString(R.string.activity_type);
        waitUntil(() -> missing.equals(ShadowToast.getTextOfLatestToast()));
        // The first merchant holds 16 activities to start with, so an equal count means nothing
        // was created.
        assertEquals(16, server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("tuans").size());
    }

    /** Taps a row of the form and confirms the picker it opens, with its wheels where they stand. */
    private static void pick(View row) {
        // Idling the main looper lets the click open the picker dialog before it is looked up.
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Pickers with a tv_finish button are confirmed through it; the others are confirmed by
        // tapping the text of the platform's OK string.
        if (picker.findViewById(R.id.tv_finish) != null) {
            picker.findViewById(R.id.tv_finish).performClick();
        } else {
            AnalysisTest.tapText(picker, picker.getContext().getString(android.R.string.ok));
        }
    }

    @Test
    public void createWithStoresAndAPhotoIsListedAndOffersTheScale() throws Exception {
        // Seeds the media store with a 400 by 300 picture that the album step will hand back.
        ShopLogoTest.openMediaStore();
        Uri picture = ShopLogoTest.putInMediaStore("grill.png", 400, 300);
        ActivityManagerListActivity list = openActivities();
        View groupBuy = tab(list, "1");
        list.findViewById(R.id.right_icon).performClick();
        ActivityDetailActivity create = next(list, ActivityDetailActivity.class);
        // Lets the form's starting requests finish before any picker is opened.
        finishRequests();
        // Each of these rows opens a picker that is confirmed with its wheels left where they
        // start.
        for (int row : new int[]{R.id.activity_type_ll, R.id.type_ll, R.id.starttime_ll, R.id.end_time_ll,
                R.id.term_of_validity_ll, R.id.use_time_ll, R.id.limit_but_style_ll}) {
            pick(create.findViewById(row));
        }
        int[] fields = {R.id.activity_name_et, R.id.original_price_et, R.id.present_price_et, R.id.serial_number_et,
                R.id.stock_et, R.id.activity_detail_et, R.id.use_rules_et};
        String[] values = {"Riverside grill", "80000", "65000", "SN2001", "30", "Grill for four", "Book a day ahead"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) create.findViewById(fields[i])).setText(values[i]);
        }
        // Flips the form's switch from its starting state.
        create.findViewById(R.id.switch_button).performClick();

        create.findViewById(R.id.use_for_stores_ll).performClick();
        // The store choice is started for a result; its Intent is passed through
        // GoodsEditTest.parcelled both on the way in and when its result is returned to the form.
        Intent storesIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        UseStoreActivity stores = Robolectric.buildActivity(UseStoreActivity.class, GoodsEditTest.parcelled(storesIntent)).setup().get();
        waitUntil(() -> row(stores.getWindow().getDecorView(), 1) != null);
        // Selecting the second store is what later stores shopIds as [102].
        row(stores.getWindow().getDecorView(), 1).findViewById(R.id.root).performClick();
        stores.findViewById(R.id.tv_right).performClick();
        shadowOf(create).receiveResult(storesIntent, Activity.RESULT_OK, GoodsEditTest.parcelled(shadowOf(stores).getResultIntent()));

        // Add photo → album (the device's picker hands back the media store's picture) → the
        // device's crop screen, whose output the test writes as it would.
        create.findViewById(R.id.camera_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // open_file in the photo dialog chooses the album; the album's result carries the media
        // store picture's Uri.
        ShadowDialog.getLatestDialog().findViewById(R.id.open_file).performClick();
        Intent album = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        // The album result makes the form start a crop Intent, and the test writes a 200 by 200
        // PNG to the Uri in its "output" extra before returning RESULT_OK.
        Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        try (OutputStream out = create.getContentResolver().openOutputStream(crop.getParcelableExtra("output"))) {
            ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The upload is done once the server holds an object whose key starts with
        // /merchant/M1001/.
        waitUntil(() -> server.objects.keySet().stream().anyMatch(path -> path.startsWith("/merchant/M1001/")));

        create.findViewById(R.id.tv_right).performClick();
        // After a successful save a dialog offering goto_setting appears; waiting for it means the
        // create request has returned.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.goto_setting) != null);
        JsonArray tuans = server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("tuans");
        // A new activity is added at the end of the tuans array, so the last element is the one
        // just created.
        JsonObject created = tuans.get(tuans.size() - 1).getAsJsonObject();
        assertEquals("Riverside grill", created.get("tuanName").getAsString());
        assertEquals("[102]", created.get("shopIds").toString());
        // The PNG left in the cache directory must match, byte for byte, the object stored under
        // "/" plus the first tuanImgList entry.
        File[] saved = create.getCacheDir().listFiles((dir, name) -> name.endsWith(".png"));
        assertArrayEquals(Files.readAllBytes(saved[0].toPath()),
                server.objects.get("/" + created.getAsJsonArray("tuanImgList").get(0).getAsString()));
        // The group-buy tab, still open underneath, reloads and shows the new activity as its
        // first row.
        waitUntil(() -> row(groupBuy, 0) != null && shows(row(groupBuy, 0), "Riverside grill"));

        // goto_setting opens the tier editor for the new activity's tuanId and finishes the create
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.goto_setting).performClick();
        Intent scale = shadowOf(create).getNextStartedActivity();
        assertEquals(EditTuanSizeActivity.class.getName(), scale.getComponent().getClassName());
        assertEquals(created.get("tuanId").getAsString(), scale.getStringExtra("tuanId"));
        assertTrue(create.isFinishing());
    }

    /**
     * Looks up the first merchant's activity with tuanId id and fails with that id as the message
     * when none has it.
     */
    private JsonObject tuan(String id) {
        for (JsonElement t : server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("tuans")) {
            if (t.getAsJsonObject().get("tuanId").getAsString().equals(id)) {
                return t.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }
}
