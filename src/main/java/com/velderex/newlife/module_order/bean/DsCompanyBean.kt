package com.velderex.newlife.module_order.bean

/**
 * What the delivery dialog hands back: the tracking number and the remark, both as typed (trimmed).
 * Either may be null, and the caller sends a null as an empty string.
 */
data class DsCompanyBean(
    var number: String?,
    var remark: String?
)
