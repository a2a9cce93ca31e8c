package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.velderex.newlife.common.widget.ClearEditTextView;
import com.velderex.newlife.common.widget.HorRecycleView;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.moudle_user.activity.ActivityManagerListActivity;
import com.velderex.newlife.moudle_user.activity.ActivityPreviewDetailActivity;
import com.velderex.newlife.moudle_user.activity.SearchActivityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import app.account.GroupBuyListFragment;
import app.account.UserFragment;

/** J61-J67: group-buy and coupon activities, from Mine's activities tile. */
public class ActivitiesTest extends ServerTest {

    private ActivityManagerListActivity openActivities() throws InterruptedException {
        MainActivity main = launchLoggedIn("owner01");
        main.findViewById(R.id.rb_user).performClick();
        fragment(main, UserFragment.class).requireView().findViewById(R.id.activity_manage_ll).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityManagerListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityManagerListActivity.class, next).setup().get();
    }

    private static View tab(ActivityManagerListActivity list, String type) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof GroupBuyListFragment && type.equals(((GroupBuyListFragment) f).getType())) {
                return f.requireView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static int rows(View screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    private static View row(View screen, int position) {
        RecyclerView.ViewHolder holder = ((RecyclerView) screen.findViewById(R.id.rv)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** What a pull past the list's end does: the layout hands itself to its load-more listener. */
    private static void pullUp(SmartRefreshLayout layout) throws Exception {
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(layout)).onLoadMore(layout);
    }

    @Test
    public void browseByTypeAndRunStateLoadsMoreAndOpensTheRow() throws Exception {
        ActivityManagerListActivity list = openActivities();
        View groupBuy = tab(list, "1");
        waitUntil(() -> rows(groupBuy) == 10);
        pullUp(groupBuy.findViewById(R.id.refreshlayout));
        waitUntil(() -> rows(groupBuy) == 12);

        HorRecycleView strip = groupBuy.findViewById(R.id.hrv_settlement_detail);
        strip.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name).performClick();
        waitUntil(() -> rows(groupBuy) == 1 && row(groupBuy, 0) != null && shows(row(groupBuy, 0), "Winter hotpot"));
        row(groupBuy, 0).performClick();
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivityPreviewDetailActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("T1010", preview.getStringExtra("tuanId"));

        list.findViewById(R.id.right_ll).performClick();
        View coupons = tab(list, "2");
        waitUntil(() -> rows(coupons) == 4 && row(coupons, 0) != null);
        assertTrue(shows(row(coupons, 0), "Holiday voucher"));
    }

    @Test
    public void searchFindsByNameAndShowsTheEmptyViewWhenNothingMatches() throws Exception {
        ActivityManagerListActivity list = openActivities();
        list.findViewById(R.id.left_icon).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        SearchActivityActivity search = Robolectric.buildActivity(SearchActivityActivity.class, next).setup().get();
        View screen = search.getWindow().getDecorView();
        ClearEditTextView field = search.findViewById(R.id.search_et);
        field.getFontEditTextView().setText("noodle");
        search.findViewById(R.id.right_icon).performClick();
        waitUntil(() -> rows(screen) == 3 && row(screen, 0) != null);
        assertTrue(shows(row(screen, 0), "Lunch noodle combo"));
        row(screen, 0).performClick();
        assertEquals("T1008", shadowOf(search).getNextStartedActivity().getStringExtra("tuanId"));

        field.getFontEditTextView().setText("sushi");
        search.findViewById(R.id.right_icon).performClick();
        waitUntil(() -> search.findViewById(R.id.rl_empty_view).isShown());
    }
}
