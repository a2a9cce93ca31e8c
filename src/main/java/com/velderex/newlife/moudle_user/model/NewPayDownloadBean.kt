/*
 * Carries a single download string, empty until it is set.
 */
package com.velderex.newlife.moudle_user.model

class NewPayDownloadBean {
    //新支付下载页
    var download = ""
}
