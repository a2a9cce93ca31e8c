/*
 * Gson-mapped logistics detail for one order: its numbers, the receiver's address and contact, and
 * a list of status entries.
 */
package com.velderex.newlife.module_order.bean

import com.google.gson.annotations.SerializedName

/**
 * 单个物流订单的详情信息数据 Bean
 */
data class DSLogisticsDetailBean(
    @SerializedName("deliveryNo") val deliveryNo: String?,
    @SerializedName("orderNo") val orderNo: String?,
    @SerializedName("receiveAddress") val receiveAddress: String?,
    @SerializedName("detailAddress") val detailAddress: String?,
    @SerializedName("receiveUserName") val receiveUserName: String?,
    @SerializedName("receiveUserPhone") val receiveUserPhone: String?,
    @SerializedName("logisticsInfoList") val logisticsInfoList: List<DSLogisticsDetailItemBean>?
) {

    /**
     * 物流订单的状态信息数量是否超过两条
     */
    fun isLogisticsInfoTooMore(): Boolean {
        // A null list counts as 0 and gives false. For example, 2 entries gives false and 3
        // entries gives true.
        return (logisticsInfoList?.size ?: 0) > 2
    }
}
