package dialog

import android.app.Activity
import app.dialog.CommonDialog
import com.velderex.newlife.common.base.R
import keyboard.ResultCallback

/**
 * The questions the ticket and payment screens ask before they act. The callback gets the button
 * chosen: 0 to confirm, 1 to cancel.
 */
class ConfirmDialog {

    /** Asks before a ticket is written off. */
    fun show(activity: Activity, callback: (Int) -> Unit) {
        show(activity, activity.getString(R.string.tip), activity.getString(R.string.home_write_off_msg), callback)
    }

    fun show(activity: Activity, title: String, callback: (Int) -> Unit) {
        show(activity, activity.getString(R.string.tip), title, callback)
    }

    /** Tells that the payment failed and offers to cancel it. */
    fun showPayFailed(activity: Activity, callback: (Int) -> Unit) {
        show(activity, activity.getString(R.string.home_pay_failed), activity.getString(R.string.home_pay_failed_msg), callback)
    }

    private fun show(activity: Activity, title: String, content: String, callback: (Int) -> Unit) {
        CommonDialog.show(activity, title, content, activity.getString(R.string.cancel), activity.getString(R.string.sure),
            object : ResultCallback {
                override fun onSuccess(data: Any?) = callback(0)

                override fun onFailure(data: Any?) = callback(1)
            })
    }
}
