/*
 * Logs each upload progress report from the OSS SDK, as current and total size, under the tag
 * "PutObject". It changes no state.
 */
package com.velderex.newlife.moudle_user.activity

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.velderex.newlife.common.utils.LogUtil

internal class UploadProgressCallback : OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(
        request: PutObjectRequest?,
        currentSize: Long,
        totalSize: Long
    ) {
        LogUtil.logDebug("PutObject", "currentSize: $currentSize totalSize: $totalSize")
    }
}
