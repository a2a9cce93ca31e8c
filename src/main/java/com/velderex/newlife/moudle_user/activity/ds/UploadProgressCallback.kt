/*
 * OSS upload progress listener that only logs the bytes sent against the total under the PutObject
 * tag. It changes no state and drives no UI.
 */
package com.velderex.newlife.moudle_user.activity.ds

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.velderex.newlife.common.utils.LogUtil

class UploadProgressCallback(): OSSProgressCallback<PutObjectRequest> {
    override fun onProgress(request: PutObjectRequest?, currentSize: Long, totalSize: Long) {
        LogUtil.logDebug("PutObject","currentSize: " + currentSize + " totalSize: " + totalSize)
    }

}
