/*
 * One Gson-mapped status entry of a logistics order, with helpers that read its string status
 * codes. The helpers check whether the entry is abnormal or in a transport sub-state, turn the
 * code into a title from string resources, and format its time. Codes are compared as exact
 * strings, so a code like "04" matches none of the branches.
 */
package com.velderex.newlife.module_order.bean

import android.content.Context
import android.text.TextUtils
import androidx.annotation.StringRes
import app.common.DateUtils
import com.google.gson.annotations.SerializedName
import com.velderex.newlife.module_order.R

/**
 * 单个物流订单的某个物流信息状态数据 Bean
 */
data class DSLogisticsDetailItemBean(
    @SerializedName("logisticsInfo") val logisticsInfo: String?,
    @SerializedName("logisticsStatus") val logisticsStatus: String?,
    @SerializedName("contactPhone") val contactPhone: String?,
    @SerializedName("transportStatus") val transportStatus: String?,
    @SerializedName("logisticsTime") val logisticsTime: String?
) {

    /**
     * 判断物流订单是否处于异常状态
     *
     * @return true 物流订单是否为异常状态
     */
    fun isLogisticsAbnormal(): Boolean {
        // A null status becomes "" and matches neither code, so the result is false.
        val status = logisticsStatus ?: ""
        return status == "4" ||
            status == "6"
    }

    /**
     * 判断当前物流订单是否处于派送过程中的二级物流状态
     *
     * @return true 是派送过程中的二级物流状态
     */
    fun isOnTransportChildStatus(): Boolean {
        // TextUtils.equals accepts null. ("2", null) gives true, ("2", "3") gives false, and
        // (null, anything) gives false.
        return TextUtils.equals(logisticsStatus, "2") &&
            !TextUtils.equals(transportStatus, "3")
    }

    /**
     * 根据当前物流订单的状态码获取物流状态文本标题
     *
     * @return 物流状态文本标题
     */
    @Suppress("ComplexMethod")
    fun obtainLogisticsStatusTitle(ctx: Context): String {
        // A null or unlisted code falls back to the collect title, the same as "1", so callers
        // cannot tell an unknown status from "1".
        val statusTitle = when (logisticsStatus) {
            "1" -> obtainString(ctx, R.string.text_title_logistic_status_collect)
            "2" -> obtainString(ctx, R.string.text_title_logistic_status_transport)
            "3" -> obtainString(ctx, R.string.text_title_logistic_status_delivery)
            "4" -> obtainString(ctx, R.string.text_title_logistic_status_retention)
            "5" -> obtainString(ctx, R.string.text_title_logistic_status_sign_for)
            "6" -> obtainString(ctx, R.string.text_title_logistic_status_difficult_parts_processing)
            "7" -> obtainString(ctx, R.string.text_title_logistic_status_return)
            "8" -> obtainString(ctx, R.string.text_title_logistic_status_error_close)
            "9" -> obtainString(ctx, R.string.text_title_logistic_status_cancel)
            "10" -> obtainString(ctx, R.string.text_title_logistic_status_confirm_order)
            "11" -> obtainString(ctx, R.string.text_title_logistic_status_already_send_goods)
            else -> obtainString(ctx, R.string.text_title_logistic_status_collect)
        }
        return statusTitle
    }

    /**
     * 从资源文件里面获取 String 类型的值
     *
     * @return String 值
     */
    private fun obtainString(context: Context, @StringRes idResource: Int): String {
        // The text is resolved from the given context's resources, so it follows that context's
        // locale.
        return context.resources.getString(idResource)
    }

    /**
     * 物流状态详细信息是否存在 联系电话
     *
     * @return true 存在 联系电话
     */
    fun hasPhone(): Boolean {
        // TextUtils.isEmpty treats null and "" as missing, but a whitespace-only phone counts as
        // present.
        return !TextUtils.isEmpty(contactPhone)
    }

    /**
     * 根据物流订单的时间日期转换为具体的时间文本格式，如果日期为空，那么默认获取当前系统时间
     *
     * @return 特定格式下的日期文本信息
     */
    fun obtainLogisticsTimestamp(): String {
        // When the time is null, the current epoch milliseconds are passed as a digit string.
        // Otherwise the stored string is passed unchanged.
        return DateUtils.formatFullTimestamp(logisticsTime ?: System.currentTimeMillis().toString())
    }
}
