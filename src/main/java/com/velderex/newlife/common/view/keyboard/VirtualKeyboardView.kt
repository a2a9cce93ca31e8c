/*
 * Shows a 12-key numeric keypad in a FrameLayout, slides it in and out with animations, and sends
 * each key press to an OnKeyClickListener. setKeyboardMode is the hub: it rebuilds valueList from
 * keyboardMode, splitEnabled and splitNumber, then makes a new GridViewAdapter and rebinds the
 * grid listeners. So those settings must be set before it runs, as setup and bindEditText do.
 * bindEditText installs EditTextKeyboardListener, which edits the text directly. The host Activity
 * passes its touch events to setOnActivityTouchEvent so that a tap outside the keypad and the
 * focused EditText hides it.
 */
package com.velderex.newlife.common.view.keyboard

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import adapter.GridViewAdapter

import com.velderex.newlife.common.base.R

class VirtualKeyboardView : FrameLayout {
    private var keyboardView: View? = null

    /**
     * 自定义键盘View
     */
    var gridView: GridView? = null
        private set

    /**
     * 数据集合
     */
    var valueList: ArrayList<Map<String, String>>? = null
        private set

    /**
     * 取消图层
     */
    var layoutBack: RelativeLayout? = null

    /**
     * 安全提示
     */
    private var safetyText: TextView? = null

    /**
     * 安全图片
     */
    private var safetyIcon: ImageView? = null

    /**
     * 取消Icon
     */
    private var backIcon: ImageView? = null

    /**
     * 键盘按键监听
     */
    private var keyListener: OnKeyClickListener? = null

    /**
     * 键盘按键类型
     */
    private var keyboardMode = MODE_DEFAULT

    /**
     * 是否显示取消图层
     */
    private var showLayoutBack = true

    /**
     * 第四排左按键分隔符(小数点)
     */
    private var splitNumber = "."

    /**
     * 第四牌左按键分隔符是否存在
     */
    private var splitEnabled = false

    private var ready = true

    /**
     * 键盘动画
     */
    // 显示动画
    private var showAnimation: Animation? = null

    // 隐藏动画
    private var hideAnimation: Animation? = null

    /**
     * 键局View
     */
    var view: View?
        get() = keyboardView
        set(keyboardView) {
            // Only swaps the stored reference; gridView, layoutBack and the other child fields
            // still point into the view inflated by initView.
            this.keyboardView = keyboardView
        }

    /**
     * 显示监听器
     */
    var onKeyboardShowListener: OnKeyboardShowListener? = null

    interface OnKeyboardShowListener {
        /**
         * Called about 50 ms after show or hide changes visibility; height is this view's current
         * height, not a value from the layout file.
         */
        fun onKeyboardShow(visibility: Boolean, height: Int)
    }

    /**
     * 按键监听
     */
    interface OnKeyClickListener{
        /**
         * type is one of ACTION_INSERT, ACTION_DELETE or ACTION_CLEAR; for delete and clear, key
         * is VALUE_DELETE.
         */
        fun onKeyClick(key: String?, type: Int)
    }

    /**
     * Only stores the separator; the grid shows it after the next setKeyboardMode, and only when
     * splitEnabled is true.
     */
    fun setSplitNumber(mSplitNumber: String) {
        splitNumber = mSplitNumber
    }

    /**
     * 启动键盘方法
     */
    @JvmOverloads
    fun setup(keyboardMode: Int, listener: OnKeyClickListener, splitNumber: String, splitEnabled: Boolean) {
        // The listener, splitEnabled and the separator are stored before setKeyboardMode because
        // fillValueList reads them while building the keys.
        this.keyListener = listener
        this.splitEnabled = splitEnabled
        this.setSplitNumber(splitNumber)
        this.setKeyboardMode(keyboardMode)
    }

    @JvmOverloads
    fun bindEditText(editText: EditText, showHiddenLayout: Boolean = true) {
        // Set before setKeyboardMode so the cancel layer is shown in simple mode; when false, the
        // layer's visibility is left as it was.
        showLayoutBack = showHiddenLayout
        keyListener = EditTextKeyboardListener(editText)
        this.setKeyboardMode(MODE_SIMPLE)
    }

    /**
     * 数据填充
     */
    private fun fillValueList() {
        // valueList is always a fresh list from setKeyboardMode, so clear only guards repeated
        // calls; each mode adds exactly 12 maps, one per grid cell.
        valueList!!.clear()
        // Simple layout: 1 to 9, an empty key at position 10 (ignored by the click handler), 0,
        // then delete.
        if (keyboardMode == MODE_SIMPLE) {
            for (i in 1..12) {
                val checkMap: MutableMap<String, String> = HashMap()
                when (i) {
                    12 -> {
                        checkMap[KEY_NAME] = VALUE_DELETE
                    }
                    10 -> {
                        checkMap[KEY_NAME] = ""
                    }
                    11 -> {
                        checkMap[KEY_NAME] = "0"
                    }
                    else -> {
                        checkMap[KEY_NAME] = i.toString()
                    }
                }
                valueList!!.add(checkMap)
            }
        } else {
            // 键值列表
            for (i in 1..12) {
                val checkMap: MutableMap<String, String> = HashMap()
                when (i) {
                    12 -> {
                        checkMap[KEY_NAME] = VALUE_DELETE
                    }
                    10 -> {
                        // With splitEnabled and the separator ".", the last row is ". 0 delete";
                        // without it, the row is "0 00 delete".
                        if (splitEnabled) {
                            checkMap[KEY_NAME] = splitNumber
                        } else {
                            checkMap[KEY_NAME] = "0"
                        }
                    }
                    11 -> {
                        if (splitEnabled) {
                            checkMap[KEY_NAME] = "0"
                        } else {
                            checkMap[KEY_NAME] = "00"
                        }
                    }
                    else -> {
                        checkMap[KEY_NAME] = i.toString()
                    }
                }
                valueList!!.add(checkMap)
            }
        }
    }

    /**
     * Each constructor inflates the layout, builds the grid in MODE_DEFAULT, then loads the bottom
     * slide-in and slide-out animations used by show and hide.
     */
    constructor(context: Context) : super(context) {
        this.initView()
        this.setKeyboardMode(keyboardMode)
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out)
    }

    /**
     * 设置键盘模式
     */
    private fun setKeyboardMode(mode: Int) {
        // Rebuilding the list and adapter together keeps each grid position matched to the
        // valueList entry that onGridItemClick reads back by index.
        this.keyboardMode = mode
        valueList = ArrayList()
        this.fillValueList()
        this.bindGridListeners()
        // MODE_DEFAULT always hides the cancel layer; other modes show it only when showLayoutBack
        // is true.
        if (this.keyboardMode == MODE_DEFAULT) {
            layoutBack?.visibility = View.GONE
        } else {
            if (showLayoutBack) {
                layoutBack?.visibility = View.VISIBLE
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.initView()
        this.setKeyboardMode(keyboardMode)
        // Every constructor loads the show and hide animations.
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.initView()
        this.setKeyboardMode(keyboardMode)
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_out)
    }

    /**
     * 初始化view
     */
    private fun initView() {
        // Inflated with no parent and then added as the only child; the casts throw if any of
        // these ids is missing or has another view type.
        keyboardView = inflate(context, R.layout.new_layout_virtual_keyboard, null)
        gridView = keyboardView?.findViewById<View>(R.id.gv_keybord) as GridView
        safetyIcon = keyboardView?.findViewById<View>(R.id.iv_safety) as ImageView
        safetyText = keyboardView?.findViewById<View>(R.id.tv_safety) as TextView
        layoutBack = keyboardView?.findViewById<View>(R.id.layoutBack) as RelativeLayout
        backIcon = keyboardView?.findViewById<View>(R.id.imgBack) as ImageView
        addView(keyboardView)
    }

    /**
     * 判断是否点击在键盘区域
     *
     * @param ev
     * @return
     */
    private fun isTouchInsideKeyboard(ev: MotionEvent): Boolean {
        // getLocationOnScreen gives the top-left corner in screen pixels, which matches rawX and
        // rawY in the event.
        val keyboardLocation = intArrayOf(0, 0)
        this.getLocationOnScreen(keyboardLocation)
        val keyboardX = keyboardLocation[0]
        val keyboardY = keyboardLocation[1]
        val keyboardHeight = height
        val keyboardWidth = width
        // The bounds are strict: for a keypad at y 1000 with height 600, a touch at rawY 1000 or
        // 1600 counts as outside.
        val insideKeyboard = ev.rawX > keyboardX && ev.rawX < keyboardX + keyboardWidth
                && ev.rawY > keyboardY && ev.rawY < keyboardY + keyboardHeight
        return insideKeyboard
    }

    /**
     * 判断是否点击在输入框或键盘区域
     *
     * @param view
     * @param ev
     * @return
     */
    private fun isTouchInsideEditOrKeyboard(view: View?, ev: MotionEvent): Boolean {
        // Only an EditText that has focus extends the safe area; any other focused view, or none,
        // leaves only the keypad bounds.
        if (view is EditText) {
            val editLocation = intArrayOf(0, 0)
            view.getLocationOnScreen(editLocation)
            val editY = editLocation[1]
            val editX = editLocation[0]
            val editHeight = view.getHeight()
            val editWidth = view.getWidth()
            val insideEditText = ev.rawX > editX && ev.rawX < editX + editWidth && ev.rawY > editY && ev.rawY < editY + editHeight
            return insideEditText || isTouchInsideKeyboard(ev)
        }
        return isTouchInsideKeyboard(ev)
    }

    /**
     * 数字安全键盘点击范围事件
     */
    fun setOnActivityTouchEvent(ev: MotionEvent?) {
        if (ev != null) {
            // Throws ClassCastException if the view's context is not an Activity, for example a
            // ContextWrapper.
            val activity = context as Activity
            if (activity.isFinishing) {
                return
            }
            // Only ACTION_DOWN is tested, so a drag that starts on the keypad and ends outside
            // does not hide it.
            if (ev.action != MotionEvent.ACTION_DOWN) {
                return
            }
            if (!isTouchInsideEditOrKeyboard(activity.currentFocus, ev)) {
                // 点击在空白区，隐藏键盘
                this.hide()
            }
        }
    }

    private fun onKeyHandled() {
    }

    /**
     * 隐藏键盘
     */
    fun hide() {
        // 如果view已经隐藏，则是返回
        if (visibility == View.GONE) {
            return
        }
        // 显示隐藏动画
        startAnimation(hideAnimation)
        // Visibility is set right after the animation starts; the early return above keeps
        // repeated calls from replaying it or notifying twice.
        visibility = View.GONE
        // 通过view延迟执行回调
        postDelayed(Runnable { notifyHidden() }, 50)
    }

    /**
     * 显示键盘
     */
    fun show() {
        // 如果view为显示状态，则返回
        if (visibility == View.VISIBLE) {
            return
        }
        startAnimation(showAnimation)
        // Mirrors hide: the early return stops a second show from restarting the animation, and
        // the listener hears about it after the post delay.
        visibility = View.VISIBLE
        // 通过View延迟执行回调
        postDelayed(Runnable { notifyShown() }, 50)
    }

    private fun notifyHidden() {
        if (onKeyboardShowListener != null) {
            // Reports false with the view's current height; the posted delay gives layout a chance
            // to settle first.
            onKeyboardShowListener!!.onKeyboardShow(false, height)
        }
    }

    private fun notifyShown() {
        if (onKeyboardShowListener != null) {
            onKeyboardShowListener!!.onKeyboardShow(true, height)
        }
    }

    fun setClickShowCurrentView(editText: EditText) {
        // Replaces any focus listener the EditText already had; both focus gain and a touch-down
        // show a hidden keypad.
        editText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onEditFocusChange(v, hasFocus) }
        editText.setOnTouchListener { v, event -> onEditTouch(v, event) }
    }

    private fun onEditFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus && visibility == View.GONE) {
            this@VirtualKeyboardView.show()
        }
    }

    private fun onEditTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN && visibility == View.GONE) {
            this@VirtualKeyboardView.show()
        }
        // Returning false lets the EditText still handle the touch, so focus and cursor placement
        // work normally.
        return false
    }

    /**
     * 绑定grid控件
     */
    private fun bindGridListeners() {
        // A new adapter is made on every mode change; listeners are set on the grid, not on the
        // adapter.
        val adapter = GridViewAdapter(context, valueList, keyboardMode)
        gridView!!.adapter = adapter
        // 点击监听
        gridView!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> onGridItemClick(parent, view, position, id) }
        // 长按监听
        gridView!!.onItemLongClickListener = AdapterView.OnItemLongClickListener { parent, view, position, id -> onGridItemLongClick(parent, view, position, id) }
    }

    private fun onGridItemClick(
            parent: AdapterView<*>?,
            view: View,
            position: Int,
            id: Long) {
        if (keyListener == null) {
            return
        }
        // position indexes valueList directly, which holds because the adapter was built from the
        // same list.
        val key = valueList!![position][KEY_NAME]
        // A blank key, the empty cell in simple mode, matches neither branch, so tapping it sends
        // nothing.
        if (!TextUtils.isEmpty(key) && VALUE_DELETE != key) {
            keyListener?.onKeyClick(key, ACTION_INSERT)
            this@VirtualKeyboardView.onKeyHandled()
        } else if (!TextUtils.isEmpty(key) && VALUE_DELETE == key) {
            keyListener?.onKeyClick(key, ACTION_DELETE)
            this@VirtualKeyboardView.onKeyHandled()
        }
    }

    private fun onGridItemLongClick(
            parent: AdapterView<*>?,
            view: View,
            position: Int,
            id: Long): Boolean {
        if (keyListener == null) {
            return false
        }
        val key = valueList!![position][KEY_NAME]
        // Only a long press on delete does anything, sending ACTION_CLEAR; returning false leaves
        // the event unconsumed for the view system.
        if (!TextUtils.isEmpty(key) && VALUE_DELETE == key) {
            keyListener?.onKeyClick(key, ACTION_CLEAR)
        }
        // 不消费长按事件
        return false
    }


    internal class EditTextKeyboardListener(private val editText: EditText) : OnKeyClickListener {
        override fun onKeyClick(key: String?, type: Int) {
            // Whitespace is trimmed before appending: "12 " plus key "3" becomes "123", and the
            // cursor moves to the end.
            if (type == ACTION_INSERT) {
                // 插入内容
                val content = editText.text.toString().trim { it <= ' ' } + key
                editText.setText(content)
                editText.setSelection(editText.text!!.length)
            } else if (type == ACTION_DELETE) {
                // 删除内容
                var content = editText.text.toString()
                // Trims first and then drops one character, so "45 " becomes "4"; empty text is
                // left untouched.
                content = content.trim()
                if (content.isNotEmpty()) {
                    content = content.substring(0, content.length - 1)
                    editText.setText(content)
                    editText.setSelection(editText.text!!.length)
                }
            } else if (type == ACTION_CLEAR) {
                // 清除内容
                editText.setText("")
            }
        }

    }

    companion object {
        // 键盘模式
        @JvmField
        var MODE_SIMPLE = 0
        @JvmField
        var MODE_DEFAULT = 1

        // 键盘按键类型
        @JvmField
        var ACTION_INSERT = 0
        @JvmField
        var ACTION_DELETE = 1
        @JvmField
        var ACTION_CLEAR = 2

        /**
         * Key入参
         */
        @JvmField
        var KEY_NAME = "name"

        /**
         * Value 删除
         */
        @JvmField
        var VALUE_DELETE = "delete"
    }

    @JvmOverloads
    fun setTypePwd(editText: EditText) {
        // Same as bindEditText with the cancel layer shown, switching the grid to MODE_SIMPLE.
        bindEditText(editText)
    }
}
