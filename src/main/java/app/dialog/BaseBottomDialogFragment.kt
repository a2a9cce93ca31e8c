/*
 * Base for dialog fragments that inflate a layout chosen by the subclass and then stretch the
 * dialog window to fill the screen on a transparent background. onCreateView inflates
 * getLayoutId(), and each onStart resizes the window once the dialog exists.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment

abstract class BaseBottomDialogFragment : AppCompatDialogFragment() {
    override fun onStart() {
        super.onStart()
        // 调整弹窗大小
        resizeWindow()
    }
    /**
     * 调整弹窗大小
     */
    private fun resizeWindow() {
        // The dialog is null until the fragment creates it, so every step here uses safe calls and
        // does nothing when there is no window.
        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
    }

    /**
     * 获取布局文件
     */
    abstract fun getLayoutId(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }
}
