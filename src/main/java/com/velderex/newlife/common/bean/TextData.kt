package com.velderex.newlife.common.bean

/** One styled segment for SpanTextBuilder: text, colour (ARGB), size in dp and boldness. */
data class TextData(
    var text: String?,
    var color: Int?,
    var size: Int? = null,
    var bold: Boolean? = null
)
