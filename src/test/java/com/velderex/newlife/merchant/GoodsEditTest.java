package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import app.account.UserFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.moudle_user.activity.ds.DsCreateGroupActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import widget.GroupPickerDialog;

/** J69-J75 creating and editing net-store goods; J81 goods groups. */
public class GoodsEditTest extends ServerTest {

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
        MainActivity main = launchLoggedIn("owner01");
        main.findViewById(R.id.rb_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment(main, UserFragment.class).requireView().findViewById(R.id.goods_group_ll).performClick();
        DsCreateGroupActivity groups = Robolectric.buildActivity(DsCreateGroupActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = groups.findViewById(R.id.rv_create_group);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4 && rv.findViewHolderForAdapterPosition(3) != null);
        return groups;
    }

    private static Dialog newPicker(Dialog before) throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GroupPickerDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void names(Dialog picker, String lo, String zh, String en) {
        ((EditText) picker.findViewById(R.id.ed_create_group_content)).setText(lo);
        ((EditText) picker.findViewById(R.id.ed_create_group_content_zh)).setText(zh);
        ((EditText) picker.findViewById(R.id.ed_create_group_content_en)).setText(en);
    }

    @Test
    public void goodsGroupsAreCreatedRenamedAndSwitchedOff() throws Exception {
        DsCreateGroupActivity groups = openGroups();
        RecyclerView rv = groups.findViewById(R.id.rv_create_group);
        groups.findViewById(R.id.tv_create_group).performClick();
        Dialog create = newPicker(null);
        names(create, "ເຄື່ອງດື່ມ", "饮料", "Drinks");
        create.findViewById(R.id.tv_create_group_create).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals(groups.getString(R.string.operation_success), ShadowToast.getTextOfLatestToast());
        JsonObject created = group("S101", "15");
        assertEquals("ເຄື່ອງດື່ມ", created.get("spuGroupName").getAsString());
        assertEquals("饮料", created.get("spuGroupNameZh").getAsString());
        assertEquals("Drinks", created.get("spuGroupNameEn").getAsString());
        assertEquals("1", created.get("spuGroupStatus").getAsString());

        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Dialog rename = newPicker(create);
        assertEquals("酱料", ((EditText) rename.findViewById(R.id.ed_create_group_content_zh)).getText().toString());
        ((EditText) rename.findViewById(R.id.ed_create_group_content_en)).setText("Dips");
        rename.findViewById(R.id.tv_create_group_create).performClick();
        waitUntil(() -> "Dips".equals(group("S101", "12").get("spuGroupNameEn").getAsString()));
        assertEquals(5, server.data.getAsJsonObject("spuGroups").getAsJsonArray("S101").size());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_switch).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_group_sure).performClick();
        waitUntil(() -> "0".equals(group("S101", "11").get("spuGroupStatus").getAsString()));
    }

    @Test
    public void groupWithoutANameIsNotSaved() throws Exception {
        DsCreateGroupActivity groups = openGroups();
        groups.findViewById(R.id.tv_create_group).performClick();
        Dialog create = newPicker(null);
        names(create, "  ", "饮料", "Drinks");
        create.findViewById(R.id.tv_create_group_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(groups.getString(R.string.group_picker_name_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(create.isShowing());
        assertEquals(4, server.data.getAsJsonObject("spuGroups").getAsJsonArray("S101").size());
    }
}
