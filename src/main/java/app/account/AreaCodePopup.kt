/*
 * Shows a drop-down below a given view offering two fixed area codes, +856 and +86. Tapping one
 * passes that code to clickItem and then dismisses the popup. The popup is focusable and wraps its
 * content.
 */
package app.account

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R

class AreaCodePopup(
    private var activity: Activity,
    var clickItem: (String) -> Unit
) : PopupWindow() {
    init {
        val layoutInflater = LayoutInflater.from(activity)
        // Inflated with no parent; the popup's size comes from the WRAP_CONTENT values set at the
        // end of init.
        val v = layoutInflater.inflate(R.layout.popup_changeareacode_layout,null)
        contentView = v

        v.findViewById<FontTextView>(R.id.tv_856).setOnClickListener {
            clickItem("+856")
            dismiss()
        }
        v.findViewById<FontTextView>(R.id.tv_86).setOnClickListener {
            clickItem("+86")
            dismiss()
        }
        isFocusable = true
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun showAt(target: View) {
        showAsDropDown(target)
    }
}
