/*
 * Builds one styled string from a sequence of TextData pieces, appended in order. buildSpan styles
 * each piece across its whole text with optional color, bold or normal weight, and optional size;
 * buildText skips null pieces and pieces without text. When nothing is usable, the result is an
 * empty builder rather than null.
 */
package app.common

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.velderex.newlife.common.bean.TextData

object SpanTextBuilder {

    private fun buildSpan(data: TextData?): SpannableString? {
        data ?: return null
        val text = data.text ?: return null
        val length = text.length
        val size = data.size
        val color = data.color
        val spannableString = SpannableString(data.text)
        if (color != null) {
            spannableString.setSpan(
                ForegroundColorSpan(color),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // Only an explicit true gives bold; null or false both get a NORMAL style span.
        if (data.bold == true) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            spannableString.setSpan(StyleSpan(Typeface.NORMAL), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (size != null) {
            // The true flag makes the size count in dp, so a size of 14 means 14dp and not 14px.
            spannableString.setSpan(
                AbsoluteSizeSpan(size, true),
                0,
                length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        return spannableString
    }

    fun buildText(vararg params: TextData?): SpannableStringBuilder? {
        val builder = SpannableStringBuilder()
        params.forEach { data ->
            data ?: return@forEach
            buildSpan(data)?.let { builder.append(it) }
        }
        return builder
    }
}
