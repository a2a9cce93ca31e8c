/*
 * Shows a list of financial accounts in a bottom dialog and reports the user's choice. newInstance
 * stores the rows as JSON in the arguments. The rows are parsed lazily, and a trailing entry
 * flagged isEmptyType is appended to stand for adding an account. Tapping any row calls
 * onAddAccount or onAccountSelected on the listener, then dismisses. The background touch view and
 * the close icon dismiss without any callback.
 */
package app.account

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BaseBottomDialogFragment
import com.google.gson.reflect.TypeToken
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.adapter.AccountSelectAdapter
import com.velderex.newlife.moudle_user.model.FinancialAccountBean

class AccountSelectDialog : BaseBottomDialogFragment() {
    interface SelectListener {
        fun onAddAccount()
        fun onAccountSelected(bean: FinancialAccountBean)
    }

    var listener: SelectListener? = null
    /**
     * The item click listener is attached when the adapter is first created, which happens during
     * onViewCreated.
     */
    private val adapter: AccountSelectAdapter by lazy {
        AccountSelectAdapter().also {
            it.setOnItemClickListener(itemClickListener)
        }
    }
    /**
     * The rows are parsed into a mutable list so the extra entry can be appended, and a TypeToken
     * keeps the generic element type. When the argument is missing, rows is null and no add entry
     * is created.
     */
    private val rows: List<FinancialAccountBean>? by lazy {
        arguments?.getString("AccountSelectDialog")?.let {
            Gson().fromJson<MutableList<FinancialAccountBean>>(
                it,
                object : TypeToken<List<FinancialAccountBean>>() {}.type
            ).also {
                // Trailing empty entry that stands for "add a new account"
                val bean = FinancialAccountBean()
                bean.isEmptyType = true
                it.add(bean)
            }
        }
    }

    /**
     * The item is read from the adapter's own data at the tapped position. The dialog dismisses
     * after every tap, whichever callback ran.
     */
    private val itemClickListener: OnItemClickListener =
        OnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val bean: FinancialAccountBean = adapter.data[position] as FinancialAccountBean
            // With two saved accounts, positions 0 and 1 select an account and position 2 is the
            // appended add entry.
            if (bean.isEmptyType)
                listener?.onAddAccount()
            else
                listener?.onAccountSelected(bean)
            dismissAllowingStateLoss()
        }

    companion object {
        fun newInstance(rows: List<FinancialAccountBean>): AccountSelectDialog {
            val dialog = AccountSelectDialog()

            val data = Bundle()
            data.putString("AccountSelectDialog", Gson().toJson(rows))
            dialog.arguments = data

            return dialog
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_account_select
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before the adapter so the recycler can lay out rows as soon as
        // data arrives.
        requireView().findViewById<RecyclerView>(R.id.account_select_recycler).layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.account_select_recycler).adapter = adapter

        requireView().findViewById<View>(R.id.account_select_touch_view)
            .setOnClickListener { dismissAllowingStateLoss() }
        requireView().findViewById<ImageView>(R.id.account_select_close_iv)
            .setOnClickListener { dismissAllowingStateLoss() }
        requireView().findViewById<ImageView>(R.id.account_select_close_iv)
            .setColorFilter(Color.parseColor("#666666"))

        // The rows, including the appended add entry, are handed to the adapter only after the
        // recycler is set up.
        adapter.updateData(rows, true)
    }
}
