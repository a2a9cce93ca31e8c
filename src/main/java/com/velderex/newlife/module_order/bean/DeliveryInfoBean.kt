/*
 * Gson data holder for one delivery record. Each SerializedName matches its property name and
 * every field is a nullable String, so a missing JSON key leaves null; package counts and the
 * postal code are kept as text, not numbers.
 */
package com.velderex.newlife.module_order.bean

import com.google.gson.annotations.SerializedName

data class DeliveryInfoBean(
        @SerializedName("deliveryUserName")
        val deliveryUserName: String?,
        @SerializedName("phone")
        val phone: String?,
        @SerializedName("deliveryAddress")
        val deliveryAddress: String?,
        @SerializedName("detailAddress")
        val detailAddress: String?,
        @SerializedName("estimatePackages")
        val estimatePackages: String?,
        @SerializedName("telPrefix")
        val telPrefix: String?,
        @SerializedName("cityName")
        val cityName: String?,
        @SerializedName("provinceName")
        val provinceName: String?,
        @SerializedName("districtName")
        val districtName: String?,
        @SerializedName("postalCode")
        val postalCode: String?
)
