package widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.velderex.newlife.common.widget.FontEditTextView
import com.velderex.newlife.common.widget.FontTextView
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.DsGroupBean
import toast.ToastUtils

/**
 * 新增 / 编辑商品分组
 *
 * Asks for the group's names (spuGroupName, shown under the Lao locale and as the fallback, plus
 * the Chinese and English names) and its status ("1" on, "0" off). Confirm hands back a new
 * DsGroupBean with code 0; the edited group itself is never changed here.
 */
class GroupPickerDialog private constructor(
    activity: Activity,
    private val group: DsGroupBean?,
    private val callback: (Int, Any) -> Unit
) : Dialog(activity, R.style.common_ui_dialog_fullscreen_day) {

    /**
     * The constructor is private, so create is the only way to build this dialog.
     */
    companion object {
        /**
         * group null creates a new group (status on); otherwise the dialog starts from its names
         * and status.
         */
        @JvmStatic
        fun create(activity: Activity, group: DsGroupBean?, callback: (Int, Any) -> Unit): GroupPickerDialog {
            return GroupPickerDialog(activity, group, callback)
        }
    }

    // 当前选择的状态，"1" 开启，"0" 关闭
    private var status = "1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_group_picker)
        setupWindow()
        fillFields()
        bindListeners()
    }

    /**
     * 填入已有分组的信息
     */
    private fun fillFields() {
        val title = findViewById<FontTextView>(R.id.tv_create_group_title)
        if (group == null) {
            title.setText(R.string.ds_add_group)
            status = "1"
        } else {
            title.setText(R.string.group_picker_edit_title)
            findViewById<FontEditTextView>(R.id.ed_create_group_content).setText(group.spuGroupName ?: "")
            findViewById<FontEditTextView>(R.id.ed_create_group_content_zh).setText(group.spuGroupNameZh ?: "")
            findViewById<FontEditTextView>(R.id.ed_create_group_content_en).setText(group.spuGroupNameEn ?: "")
            // Only "1" counts as on; any other value, including null, starts as off.
            status = if (group.spuGroupStatus == "1") "1" else "0"
        }
        showStatus()
    }

    private fun bindListeners() {
        findViewById<FontTextView>(R.id.tv_group_open).setOnClickListener {
            status = "1"
            showStatus()
        }
        findViewById<FontTextView>(R.id.tv_group_close).setOnClickListener {
            status = "0"
            showStatus()
        }
        findViewById<FontTextView>(R.id.tv_create_group_cancel).setOnClickListener { dismiss() }
        findViewById<FontTextView>(R.id.tv_create_group_create).setOnClickListener(::onSureClicked)
    }

    /**
     * The chosen status is drawn with the blue outline, the other one greyed.
     */
    private fun showStatus() {
        val open = findViewById<FontTextView>(R.id.tv_group_open)
        val close = findViewById<FontTextView>(R.id.tv_group_close)
        val selected = if (status == "1") open else close
        val unselected = if (status == "1") close else open
        selected.setBackgroundResource(R.drawable.bg_corners_5460fe_stroke_20dp)
        selected.setTextColor(context.resources.getColor(R.color.color_5460FE))
        unselected.setBackgroundResource(R.drawable.bg_input_f9)
        unselected.setTextColor(context.resources.getColor(R.color.color_999999))
    }

    /**
     * 点击确定：组名不能为空，中英文名可以为空
     */
    private fun onSureClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val name = findViewById<FontEditTextView>(R.id.ed_create_group_content).text.toString().trim()
        val nameZh = findViewById<FontEditTextView>(R.id.ed_create_group_content_zh).text.toString().trim()
        val nameEn = findViewById<FontEditTextView>(R.id.ed_create_group_content_en).text.toString().trim()
        if (name.isEmpty()) {
            ToastUtils.show(R.string.group_picker_name_empty)
            // Stays open so the name can be typed in.
            return
        }
        val bean = DsGroupBean()
        // An edited group keeps its id; a new one has none (the caller sends "").
        bean.id = group?.id ?: ""
        bean.spuGroupName = name
        bean.spuGroupNameZh = nameZh
        bean.spuGroupNameEn = nameEn
        bean.spuGroupStatus = status
        dismiss()
        callback(0, bean)
    }

    /**
     * Same window as the other full-screen dialogs: the activity's size, a transparent background,
     * and the keyboard resizing the window so the inputs stay visible.
     */
    private fun setupWindow() {
        val window = window ?: return
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
