package com.velderex.newlife.common.view.amountinput

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input for a money amount: digits with at most one decimal point and two decimals, never above
 * the max value. Anything else in the text (for example the grouping commas of "1,234.5" put in
 * with setText) is dropped, so the field always holds a plain amount such as "1234.5".
 */
class AmountEditText : AppCompatEditText {

    /**
     * Told the amount after every change of the text; an empty field reports 0.0.
     */
    interface AmountChangeListener {
        fun onAmountChanged(amount: Double)
    }

    private var maxValue = Double.MAX_VALUE

    private var amountChangeListener: AmountChangeListener? = null

    /**
     * The last text that passed the checks. A change that would go above maxValue is put back to
     * this.
     */
    private var lastValidText = ""

    /**
     * Set while the watcher rewrites the text, so that rewrite is not checked again.
     */
    private var rewriting = false

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setup()
    }

    /**
     * The amount as plain text: "" when empty, and a trailing point is left out, so "12." gives
     * "12".
     */
    val amount: String
        get() {
            val text = text?.toString()?.trim() ?: ""
            return if (text.endsWith(".")) text.substring(0, text.length - 1) else text
        }

    fun setMaxValue(maxValue: Double) {
        this.maxValue = maxValue
    }

    fun setOnAmountChangeListener(listener: AmountChangeListener?) {
        amountChangeListener = listener
    }

    /**
     * Takes the activity's touch events: a touch down outside this field, while it has the focus,
     * takes the focus away and closes the soft keyboard. A null event is ignored.
     */
    fun setOnActivityTouchEvent(event: MotionEvent?) {
        if (event == null || event.action != MotionEvent.ACTION_DOWN || !isFocused) {
            return
        }
        val location = IntArray(2)
        getLocationOnScreen(location)
        val bounds = Rect(location[0], location[1], location[0] + width, location[1] + height)
        if (!bounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
            clearFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    private fun setup() {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (rewriting || s == null) {
                    return
                }
                val raw = s.toString()
                var clean = cleanAmount(raw)
                if ((clean.toDoubleOrNull() ?: 0.0) > maxValue) {
                    clean = lastValidText
                }
                if (clean != raw) {
                    rewriting = true
                    s.replace(0, s.length, clean)
                    setSelection(clean.length)
                    rewriting = false
                }
                lastValidText = clean
                amountChangeListener?.onAmountChanged(amountValue())
            }
        })
    }

    private fun amountValue(): Double = amount.toDoubleOrNull() ?: 0.0

    /**
     * Keeps the digits and the first point, at most two digits after it, and drops extra leading
     * zeros: "00,12.345" becomes "12.34" and ".5" becomes "0.5".
     */
    private fun cleanAmount(raw: String): String {
        val result = StringBuilder()
        var hasPoint = false
        var decimals = 0
        for (c in raw) {
            if (c in '0'..'9') {
                if (hasPoint) {
                    if (decimals >= 2) {
                        continue
                    }
                    decimals++
                }
                result.append(c)
            } else if (c == '.' && !hasPoint) {
                hasPoint = true
                if (result.isEmpty()) {
                    result.append('0')
                }
                result.append(c)
            }
        }
        while (result.length > 1 && result[0] == '0' && result[1] != '.') {
            result.deleteCharAt(0)
        }
        return result.toString()
    }
}
