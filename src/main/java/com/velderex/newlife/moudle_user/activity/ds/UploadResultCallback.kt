/*
 * OSS completion callback for a single upload, created with the path it reports back. Both
 * outcomes end in a message on the activity's handler, so the handler, not this callback, decides
 * what happens next. Only the failure path dismisses the loading dialog, and it posts that
 * dismissal to the UI thread with runOnUiThread.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.os.Message
import android.util.Log

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * Reports each upload to the activity's handler: a success with what = 100 and the uploaded path
 * as obj, a failure with what = 101.
 */
class UploadResultCallback(private val uploadedPath: String,private val activity: DsGoodsEditActivity): OSSCompletedCallback<PutObjectRequest, PutObjectResult> {


    override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
        // 请求异常
        clientException?.printStackTrace()
        // Service details are logged only when a ServiceException is present; a client-side
        // failure arrives with this null.
        serviceException?.let {
            Log.e("ErrorCode", it.errorCode)


            Log.e("RequestId", it.requestId)
            Log.e("HostId", it.hostId)
            Log.e("RawMessage", it.rawMessage)
        }
        activity.runOnUiThread { activity.loadingDialog.dismiss() }
        activity.handler.sendEmptyMessage(101)
    }

    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        Log.d("PutObject", "UploadSuccess: " + result!!.eTag)
        // Message.obtain takes a Message from the shared pool instead of allocating a new one.
        val message = Message.obtain()
        message.obj = uploadedPath
        message.what = 100
        activity.handler.sendMessage(message)
    }
}
