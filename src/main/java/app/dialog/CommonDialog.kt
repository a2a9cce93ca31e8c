/*
 * Shows a centered, non-cancelable alert with two buttons and reports the user's choice through a
 * ResultCallback. show configures DialogBuilder with a fixed layout and style, and its view binder
 * fills in the texts and wires up the buttons. Each button click reports its result first and then
 * dismisses the dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.velderex.newlife.common.base.R
import com.velderex.newlife.common.widget.FontTextView
import keyboard.ResultCallback

class CommonDialog {
    companion object factory {

        /**
         * leftStr labels the cancel button and rightStr labels the confirm button. The callback
         * receives onFailure for the cancel button and onSuccess for the confirm button.
         */
        fun show(context: Context, title: String, content: String, leftStr: String, rightStr: String, onDialogClickListener: ResultCallback) {
            DialogBuilder
                .create()
                .setLayoutId(R.layout.pop_base_alterdialog_layout)
                .setCancelable(false)
                .setStyle(R.style.BottomDialog)
                .setDimAmount(0.6f)
                .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewBinder { dialog, view, position ->
                    bindContent(title, content, leftStr, rightStr, onDialogClickListener, dialog, view, position)
                }
                .build(context)
                .show(Gravity.CENTER)
        }

        private fun bindContent(title: String,
                                content: String,
                                leftStr: String,
                                rightStr: String,
                                onDialogClickListener: ResultCallback,
                                dialog: Dialog,
                                view: View,
                                position: Int) {
            // The layout must contain these four FontTextView ids. If one is missing, findViewById
            // returns null and the setText call that follows throws.
            val tv_title = view.findViewById<FontTextView>(R.id.tv_title)
            val tv_content = view.findViewById<FontTextView>(R.id.tv_content)
            val cancel_tv = view.findViewById<FontTextView>(R.id.cancel_tv)
            val comfirm_tv = view.findViewById<FontTextView>(R.id.comfirm_tv)

            tv_title.setText(title)
            tv_content.setText(content)
            cancel_tv.setText(leftStr)
            comfirm_tv.setText(rightStr)

            cancel_tv.setOnClickListener { v -> onCancelClick(onDialogClickListener, dialog, v) }

            comfirm_tv.setOnClickListener { v -> onConfirmClick(onDialogClickListener, dialog, v) }


        }

        private fun onCancelClick(onDialogClickListener: ResultCallback, dialog: Dialog, view: View?) {

            // Both handlers pass an empty string, so a caller can tell the buttons apart only by
            // which method fires. The callback runs before the dialog is dismissed.
            onDialogClickListener.onFailure("")
            dialog.dismiss()
        }

        private fun onConfirmClick(onDialogClickListener: ResultCallback, dialog: Dialog, view: View?) {
            onDialogClickListener.onSuccess("")
            dialog.dismiss()
        }




    }


}
