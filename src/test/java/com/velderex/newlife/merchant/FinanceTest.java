/*
 * Drives the merchant app's finance screens through the fake server whose JSON sits in
 * `server.data`. Each test logs in, reaches the financial centre through the Mine tab, then
 * follows each intent the app starts into the next activity. The helpers `open`, `row` and
 * `dialog` wait for asynchronous work (replies, list binding, dialog inflation) before handing
 * back a view, so clicks can be chained without fixed sleeps. Tests change the finance, merchant
 * and permission data before or between steps, then check both the screen text and the data the
 * app wrote back.
 */
package com.velderex.newlife.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velderex.newlife.common.widget.SeePwdView;
import com.velderex.newlife.merchant.ui.MainActivity;
import com.velderex.newlife.moudle_user.activity.AccountManageActivity;
import com.velderex.newlife.moudle_user.activity.AccountManageEditActivity;
import com.velderex.newlife.moudle_user.activity.FinancialCenterActivity;
import com.velderex.newlife.moudle_user.activity.WithdrawApplicationActivity;
import com.velderex.newlife.moudle_user.activity.WithdrawDetailActivity;
import com.velderex.newlife.moudle_user.activity.WithdrawRecordActivity;
import com.velderex.newlife.moudle_user.activity.WithdrawSucceedActivity;

import com.contrarywind.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.DateUtils;
import app.common.NumberFormatUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/** The financial centre, withdrawal accounts, withdrawing and the withdrawal records. */
public class FinanceTest extends ServerTest {

    /** The activity the app started last, created with its intent. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type) throws InterruptedException {
        // Robolectric records every activity start on the application's shadow, not on the
        // activity that started it, so starts from any screen are found here.
        Application app = RuntimeEnvironment.getApplication();
        // The start can come from a reply callback, so this waits until one is recorded; the peek
        // leaves it queued.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The intent is taken off the queue, so the next call to open only sees later starts.
        Intent next = shadowOf(app).getNextStartedActivity();
        // A start of a different screen fails here, where the click that caused it is still
        // obvious.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building with the recorded intent hands the screen its extras, and setup runs the
        // lifecycle up to resumed, so its views exist on return.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Logs in, goes to Mine and taps the financial centre tile. */
    private ActivityController<FinancialCenterActivity> financialCentre(String account) throws InterruptedException {
        MainActivity main = launchLoggedIn(account);
        main.findViewById(R.id.rb_user).performClick();
        // Running queued main-looper work lets the Mine tab's fragment attach before its tile is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.financial_center_ll).performClick();
        ActivityController<FinancialCenterActivity> centre = open(FinancialCenterActivity.class);
        View amount = centre.get().findViewById(R.id.financial_amount_tv);
        // The balance shows "0.00" until the reply arrives, so a change of text marks the load as
        // done; a seeded balance that also shows "0.00" would keep this waiting.
        waitUntil(() -> !shows(amount, "0.00"));
        return centre;
    }

    /**
     * A view holder exists only after the adapter has the item and the list has laid it out, so
     * the wait avoids reading itemView from null.
     */
    private static View row(Activity activity, int recycler, int position) throws InterruptedException {
        RecyclerView list = activity.findViewById(recycler);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Dialog fragments are found by their tag, and their view is inflated after the fragment is
     * added, so both must be present before requireView.
     */
    private static View dialog(FragmentActivity activity, String tag) throws InterruptedException {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView() != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
    }

    /**
     * Returns the live object, so edits made here change later replies and writes by the app show
     * up here.
     */
    private JsonObject finance() {
        return server.data.getAsJsonObject("finance");
    }

    @Test
    public void financialCentreShowsTheBalanceAndChannelAndReloadsOnResume() throws Exception {
        ActivityController<FinancialCenterActivity> centre = financialCentre("shopowner01");
        FinancialCenterActivity activity = centre.get();
        View withdraw = activity.findViewById(R.id.financial_withdraw_tv);
        // The seeded balance of 2500000 must appear formatted the same way NumberFormatUtils
        // formats it.
        assertTrue(shows(activity.findViewById(R.id.financial_amount_tv), NumberFormatUtils.formatDecimal(2500000)));
        assertTrue(shows(activity.findViewById(R.id.financial_account_tv), "NewPay"));
        assertTrue(withdraw.isShown() && withdraw.isEnabled());

        // Zeroing balance "101" and going through pause and resume shows that the centre asks
        // again on resume and that a zero balance disables withdrawing.
        finance().getAsJsonObject("balances").addProperty("101", "0");
        centre.pause().resume();
        waitUntil(() -> !withdraw.isEnabled());
        assertTrue(shows(activity.findViewById(R.id.financial_amount_tv), "0"));
    }

    @Test
    public void withdrawNeedsItsPermission() throws Exception {
        // Finds cashier01 in the first merchant's accounts and grants it the fund-centre
        // permission, so the centre opens for that account.
        for (JsonElement account : server.data.getAsJsonArray("merchants").get(0).getAsJsonObject().getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("account").getAsString().equals("cashier01")) {
                account.getAsJsonObject().getAsJsonArray("permissions").add("my:fund:center");
            }
        }
        FinancialCenterActivity activity = financialCentre("cashier01").get();
        // Even with that permission the withdraw button is gone, so withdrawing is gated apart
        // from the centre itself.
        assertEquals(View.GONE, activity.findViewById(R.id.financial_withdraw_tv).getVisibility());
    }

    @Test
    public void accountManagementListsTheBoundAccountAndAnAddSlot() throws Exception {
        financialCentre("shopowner01").get().findViewById(R.id.financial_manage_layout).performClick();
        AccountManageActivity manage = open(AccountManageActivity.class).get();
        // The bound account is row 0 and the add slot comes after it at row 1.
        assertTrue(shows(row(manage, R.id.account_manager_recycler, 0), "+856 2077712345"));
        assertTrue(row(manage, R.id.account_manager_recycler, 1).findViewById(R.id.item_account_add_layout).isShown());
        assertTrue(shows(manage.findViewById(R.id.actionbar), manage.getString(R.string.text_title_Administer)));
    }

    @Test
    public void bindingANewPayAccountFoundByPhone() throws Exception {
        financialCentre("shopowner01").get().findViewById(R.id.financial_manage_layout).performClick();
        AccountManageActivity manage = open(AccountManageActivity.class).get();
        row(manage, R.id.account_manager_recycler, 1).performClick();
        View add = dialog(manage, "account");
        // The add dialog starts with the +856 area code already chosen.
        assertTrue(shows(add.findViewById(R.id.account_area_code_text), "+856"));

        // The tip for users without the payment app leads out of the app through an ACTION_VIEW
        // intent.
        add.findViewById(R.id.without_newpay_tip_tv).performClick();
        Application app = RuntimeEnvironment.getApplication();
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://download.newpay.example/app", browser.getDataString());

        EditText phone = add.findViewById(R.id.account_phone_edit);
        // Seven digits fail a local check: the error toast appears at once and nothing is sent.
        phone.setText("2099988");
        add.findViewById(R.id.account_add_next_tv).performClick();
        assertEquals(manage.getString(R.string.user_phone_error), ShadowToast.getTextOfLatestToast());
        // A well-formed number with no account behind it is refused by the server, whose message
        // appears as a toast.
        phone.setText("20111111");
        add.findViewById(R.id.account_add_next_tv).performClick();
        waitForToast("No NewPay account uses this phone number");

        add.findViewById(R.id.account_area_select_layout).performClick();
        // The area-code picker is a popup window; its +86 entry switches the prefix used for the
        // next lookup.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_86).performClick();
        phone.setText("13800138000");
        add.findViewById(R.id.account_add_next_tv).performClick();
        // A number that is found opens a confirm dialog with the holder's name and the full
        // number.
        View confirm = dialog(manage, "account confirm");
        assertTrue(shows(confirm, "Li Wei"));
        assertTrue(shows(confirm, "+86 13800138000"));
        confirm.findViewById(R.id.confirm_account_next_tv).performClick();
        waitForToast(manage.getString(R.string.operation_success));
        // The list grows from the account plus the add slot to three rows once the binding
        // succeeds.
        waitUntil(() -> ((RecyclerView) manage.findViewById(R.id.account_manager_recycler)).getAdapter().getItemCount() == 3);
        // The new account takes row 1, before the add slot, and the server's bindings now hold its
        // id.
        assertTrue(shows(row(manage, R.id.account_manager_recycler, 1), "+86 13800138000"));
        assertTrue(finance().getAsJsonArray("bindings").toString().contains("NP5003"));
    }

    @Test
    public void unbindingTheOnlyAccountClosesTheEditorAndWithdrawAsksToBind() throws Exception {
        ActivityController<FinancialCenterActivity> centre = financialCentre("shopowner01");
        centre.get().findViewById(R.id.financial_manage_layout).performClick();
        AccountManageActivity manage = open(AccountManageActivity.class).get();
        // Waits for the list to bind before tapping edit, so the editor opens with loaded data.
        row(manage, R.id.account_manager_recycler, 1);
        manage.findViewById(R.id.tv_right).performClick();
        AccountManageEditActivity edit = open(AccountManageEditActivity.class).get();
        // Selects the only account, taps the delete button and confirms in the dialog that
        // follows.
        row(edit, R.id.account_edit_recycler, 0).performClick();
        edit.findViewById(R.id.account_edit_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_tv).performClick();
        // With no account left the editor closes by itself.
        waitUntil(edit::isFinishing);
        // The server keeps the binding and sets its status to 0 instead of removing it.
        assertEquals(0, finance().getAsJsonArray("bindings").get(0).getAsJsonObject().get("bindingStatus").getAsInt());

        centre.pause().resume();
        View channel = centre.get().findViewById(R.id.financial_account_tv);
        // After the reload the channel text is empty because no binding is active.
        waitUntil(() -> shows(channel, ""));
        // Withdrawing without an account asks first; confirming leads to account management.
        centre.get().findViewById(R.id.financial_withdraw_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_tv).performClick();
        open(AccountManageActivity.class);
    }

    @Test
    public void withdrawingChecksTheAmountAndThePassword() throws Exception {
        financialCentre("shopowner01").get().findViewById(R.id.financial_withdraw_tv).performClick();
        WithdrawApplicationActivity apply = open(WithdrawApplicationActivity.class).get();
        // The amount field is in row 1 of the application list.
        EditText amount = row(apply, R.id.withdraw_application_recycler, 1).findViewById(R.id.withdraw_detail_input_edit);
        // A zero amount counts as not entered and is refused with the please-input message.
        amount.setText("0");
        apply.findViewById(R.id.withdraw_next_btn).performClick();
        assertEquals(apply.getString(R.string.please_input) + apply.getString(R.string.text_title_withdraw_amount), ShadowToast.getTextOfLatestToast());
        // 3000000 is above the 2500000 balance, so the over-balance alert is shown.
        amount.setText("3000000");
        apply.findViewById(R.id.withdraw_next_btn).performClick();
        assertEquals(apply.getString(R.string.text_alert_withdraw_amount), ShadowToast.getTextOfLatestToast());
        // Tapping the content part of the amount row fills in the whole balance; the list is
        // rebound, so the wait reads the field through the current holder.
        row(apply, R.id.withdraw_application_recycler, 1).findViewById(R.id.withdraw_detail_content).performClick();
        RecyclerView rows = apply.findViewById(R.id.withdraw_application_recycler);
        waitUntil(() -> "2500000".equals(((EditText) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.withdraw_detail_input_edit)).getText().toString()));
        // The field is fetched again after the rebind instead of reusing `amount`.
        EditText all = row(apply, R.id.withdraw_application_recycler, 1).findViewById(R.id.withdraw_detail_input_edit);

        // Row 3 opens the account selection dialog, which lists the bound account.
        row(apply, R.id.withdraw_application_recycler, 3).performClick();
        View select = dialog(apply, "accountSelect");
        assertTrue(shows(select, "+856 2077712345"));
        ((RecyclerView) select.findViewById(R.id.account_select_recycler)).findViewHolderForAdapterPosition(1).itemView.performClick();
        open(AccountManageActivity.class);

        // 999999.5 is below the balance, so the confirm sheet opens and shows it formatted by the
        // default locale's NumberFormat.
        all.setText("999999.5");
        apply.findViewById(R.id.withdraw_next_btn).performClick();
        View sheet = dialog(apply, "confirm");
        assertEquals(NumberFormat.getInstance().format(999999.5), ((TextView) sheet.findViewById(R.id.confirm_withdraw_amount)).getText().toString());
        EditText password = ((SeePwdView) sheet.findViewById(R.id.confirm_withdraw_edit)).getFontEditTextView();
        // A wrong password shows the server's error and clears the field for another try.
        password.setText("000000");
        sheet.findViewById(R.id.confirm_withdraw_confirm_tv).performClick();
        waitForToast("Wrong transaction password");
        assertEquals("", password.getText().toString());
        password.setText("135790");
        sheet.findViewById(R.id.confirm_withdraw_confirm_tv).performClick();
        WithdrawSucceedActivity succeed = open(WithdrawSucceedActivity.class).get();
        // The server deducts the amount: 2500000 − 999999.5 = 1500000.5, stored as a string.
        assertEquals("1500000.5", finance().getAsJsonObject("balances").get("101").getAsString());

        // The finish button leads to the main screen, while the back arrow leads to the financial
        // centre.
        succeed.findViewById(R.id.withdraw_succeed_finish_btn).performClick();
        open(MainActivity.class);
        succeed.findViewById(R.id.iv_left).performClick();
        open(FinancialCenterActivity.class);
    }

    /** Opens the records from the financial centre, with one seeded withdrawal moved to now. */
    private WithdrawRecordActivity recordsWithOneMadeNow(String id) throws InterruptedException {
        // Gives the chosen record the current time, so it falls in the current month, which is the
        // month the records screen loads first.
        for (JsonElement record : finance().getAsJsonArray("withdrawals")) {
            if (record.getAsJsonObject().get("id").getAsString().equals(id)) {
                record.getAsJsonObject().addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            }
        }
        financialCentre("shopowner01").get().findViewById(R.id.financial_record_layout).performClick();
        return open(WithdrawRecordActivity.class).get();
    }

    @Test
    public void recordsOfTheCurrentMonthThenAnEmptyMonth() throws Exception {
        WithdrawRecordActivity records = recordsWithOneMadeNow("WR1001");
        View list = records.findViewById(R.id.withdraw_records_recycler);
        // The record's amount, 400000, shows with the LAK unit.
        waitUntil(() -> shows(list, NumberFormatUtils.formatDecimal(400000) + " LAK"));
        // The month header starts at the current month.
        assertTrue(shows(records.findViewById(R.id.withdraw_records_date_tv), DateUtils.formatMonthYear(System.currentTimeMillis())));

        records.findViewById(R.id.withdraw_records_date_layout).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A tap far above the middle of a wheel picks its first item: the year 2021, then January.
        for (int wheel = 0; wheel < 2; wheel++) {
            View w = descendants(picker, WheelView.class).get(wheel);
            w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, -100000, 0));
            w.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, -100000, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The picker's confirm button is found by the platform's OK text, since no view id is used
        // for it.
        for (View text : descendants(picker, TextView.class)) {
            if (shows(text, records.getString(android.R.string.ok))) {
                text.performClick();
            }
        }
        // After the pick the header reads 01/2021, and that month has no records, so the empty
        // view shows.
        waitUntil(() -> shows(records.findViewById(R.id.withdraw_records_date_tv), "01/2021"));
        waitUntil(() -> records.findViewById(R.id.rl_empty_view) != null && records.findViewById(R.id.rl_empty_view).isShown());
    }

    /**
     * Walks the tree depth-first in child order and includes the root when it matches, so list
     * indexes follow the layout order.
     */
    private static List<View> descendants(View view, Class<? extends View> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(descendants(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void aCnyRecordsDetailShowsLakWithTheCnyAmount() throws Exception {
        // Moves record WR1003 to now; its row shows a bank card instead of a phone account.
        WithdrawRecordActivity records = recordsWithOneMadeNow("WR1003");
        waitUntil(() -> shows(records.findViewById(R.id.withdraw_records_recycler), "ICBC 6222 0212 3456 7890"));
        row(records, R.id.withdraw_records_recycler, 0).performClick();
        WithdrawDetailActivity detail = open(WithdrawDetailActivity.class).get();
        View total = detail.findViewById(R.id.withdraw_detail_total_amount);
        // The total shows the LAK amount with the CNY amount in brackets, both formatted by
        // NumberFormatUtils.
        waitUntil(() -> shows(total, NumberFormatUtils.formatDecimal(3050000) + " (" + NumberFormatUtils.formatDecimal(1000) + " CNY)"));
        View rows = detail.findViewById(R.id.withdraw_detail_recycler);
        // The detail rows show the shop name, the card and the completed status.
        assertTrue(shows(rows, "Mekong Noodles Downtown"));
        assertTrue(shows(rows, "ICBC 6222 0212 3456 7890"));
        assertTrue(shows(rows, detail.getString(R.string.text_title_Completed)));
    }
}
