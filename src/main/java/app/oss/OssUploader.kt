/*
 * Uploads a queue of local image paths to Alibaba Cloud OSS, one image at a time. A call to upload
 * adds paths and starts a chain: fetch temporary STS credentials, then fetch as many object names
 * as there are queued images, then start a worker thread. For each index, that thread compresses
 * the image with Luban and puts it to OSS, starting the next index only after a successful put.
 * Progress is reported as integer codes through statusCallback, and each stored object through
 * urlCallback, both posted to the UI thread.
 */
package app.oss

import android.app.Activity
import android.content.Context
import app.merchant.ApiUrls
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.velderex.newlife.common.base.bean.RequestBean
import com.velderex.newlife.common.net.utils.NetWorkCallback
import com.velderex.newlife.common.net.utils.OkHttpUtils
import com.velderex.newlife.moudle_user.R
import com.velderex.newlife.moudle_user.model.OssOtherBean
import com.velderex.newlife.moudle_user.model.OssResultBean
import toast.ToastUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * Instances come from Factory.create; setUrlCallback returns this, so it can be chained before
 * upload.
 */
class OssUploader private constructor(private val context: Context) {
    /**
     * Paths are appended by each upload call and never removed; positions here line up with the
     * server's objectNameArr.
     */
    private val images = mutableListOf<String>()
    /**
     * Both callbacks are invoked on the UI thread, and only when context is an Activity.
     */
    private var statusCallback: ((Int) -> Unit)? = null
    private var urlCallback: ((String, String) -> Unit)? = null

    companion object Factory {
        fun create(ctx: Context): OssUploader {
            return OssUploader(ctx)
        }
    }

    /**
     * Stores the status callback and starts the chain. A url callback must already be set, or
     * finished objects go unreported.
     */
    fun upload(imageUrls: List<String>, statusCallback: (Int) -> Unit) = with(this) {
        images.addAll(imageUrls)
        this.statusCallback = statusCallback
        beginUpload()
    }

    fun setUrlCallback(callback: ((String, String) -> Unit)?) = this.also {
        this.urlCallback = callback
    }

    private fun beginUpload() = with(this) {
        // Code 501 is reported before any network request starts.
        notifyStatus(501)
        // The object-name request is sent only after the token arrives, and uploading starts only
        // after both succeed. A failure in either request goes through showToast, which reports
        // 505.
        requestToken { bean ->
            requestOtherInfo { otherBean ->
                Thread { uploadImageAt(0, otherBean, bean) }.start()
            }
        }
    }

    private fun requestToken(callback: (OssResultBean) -> Unit) {
        OkHttpUtils.getInstance().get(ApiUrls.assumeRoleUrl, object : NetWorkCallback<RequestBean<OssResultBean>>() {
            override fun onSuccess(bean: RequestBean<OssResultBean>?) {
                (bean as RequestBean<OssResultBean?>).data?.let {
                    callback(it)
                }
            }

            override fun onBackFailed(code: String, msg: String) {
                showToast(code, msg)
            }
        })
    }

    private fun requestOtherInfo(callback: (OssOtherBean) -> Unit) {
        val map = hashMapOf<String, String>()
        // The server is asked for one object name per queued image; uploadImageAt indexes
        // objectNameArr by the same positions.
        map["count"] = images.size.toString()
        OkHttpUtils.getInstance().get(ApiUrls.objectNameUrl, map, object : NetWorkCallback<RequestBean<OssOtherBean>>() {
            override fun onSuccess(bean: RequestBean<OssOtherBean>?) {
                (bean as RequestBean<OssOtherBean?>).data?.let {
                    callback(it)
                }
            }

            override fun onBackFailed(code: String, msg: String) {
                showToast(code, msg)
            }
        })
    }

    private fun uploadImageAt(index: Int, other: OssOtherBean, bean: OssResultBean) {
        // This is the normal end of the chain. With 3 images, indices 0 to 2 upload, and index 3
        // reports 505. An empty queue reports 505 straight away.
        if (index > images.lastIndex) {
            notifyStatus(505)
            return
        }

        // Code 503 is reported before each image.
        notifyStatus(503)

        val url = images[index]
        downloadThenUpload(
            url,
            other.endpoint, bean.accessKeyId, bean.accessKeySecret, bean.securityToken, other.bucketName,
            other.objectNameArr[index] + ".png"
        ) {
            if (it) {
                // Each following index starts on a new thread rather than recursing on the current
                // one.
                Thread { uploadImageAt(index + 1, other, bean) }.start()
            } else {
                // A failed put ends the chain, and later images are not attempted.
                notifyStatus(505)
            }
        }
    }

    private fun downloadThenUpload(url: String, endpoint: String, accessKeyId: String,
                      accessKeySecret: String, securityToken: String,
                      bucketName: String, objectName: String, callback: (Boolean) -> Unit
    ) {
        downloadFile(url) {
            uploadToOss(it, endpoint, accessKeyId, accessKeySecret, securityToken, bucketName, objectName, callback)
        }
    }

    /**
     * Compresses the image at url with Luban and passes on the output file's absolute path.
     * onError reports 505 without calling callback, so the chain stops there.
     */
    private fun downloadFile(url: String, callback: (String) -> Unit) {
        Luban.with(context)
                .load(url).setCompressListener(object : OnCompressListener {
                    override fun onStart() {
                    }

                    override fun onSuccess(result: File) {
                        callback(result.absolutePath)
                    }

                    override fun onError(e: Throwable) {
                        notifyStatus(505)
                    }
                }).launch()
    }

    private fun uploadToOss(uploadFilePath: String, endpoint: String, accessKeyId: String,
                            accessKeySecret: String, securityToken: String,
                            bucketName: String, objectName: String, callback: (Boolean) -> Unit) {
        // Uses the temporary credentials returned by requestToken.
        val provider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
        conf.socketTimeout = 15 * 1000 // socket超时，15秒
        conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
        conf.maxErrorRetry = 2 // 失败后最大重试次数，2次


        // A new client is built for every image.
        val oss: OSS = OSSClient(context, endpoint, provider, conf)

        val put = PutObjectRequest(bucketName, objectName, uploadFilePath)
        // 设置上传过程回调
        put.progressCallback = OSSProgressCallback { request, currentSize, totalSize -> onProgress(request, currentSize, totalSize) }
        val task = oss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // The listener receives the object name and the compressed local path.
                notifyUrlReady(objectName, uploadFilePath)
                callback.invoke(true)
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                clientException?.printStackTrace()
                callback.invoke(false)
            }
        })
        // Blocks the calling thread until the put finishes and its completion callback has run.
        task.waitUntilFinished()
    }

    /**
     * Every request failure reports 505. A toast is shown only for the "TOAST" type, and a
     * "NET_ERROR" message is replaced by the localized no-network string.
     */
    private fun showToast(type: String, message: String) {
        notifyStatus(505)
        when (type) {
            "TOAST" -> when {
                "NET_ERROR" == message -> ToastUtils.show(context.getString(R.string.network_error_no_net))
                else -> ToastUtils.show(message)
            }
        }
    }

    /**
     * If context is not an Activity, the status is dropped.
     */
    private fun notifyStatus(status: Int) {
        (context as? Activity)?.runOnUiThread { statusCallback?.invoke(status) }
    }

    private fun notifyUrlReady(finalUrl: String, originPath: String) {
        (context as? Activity)?.runOnUiThread { urlCallback?.invoke(finalUrl, originPath) }
    }
}

/**
 * A no-op hook for upload progress.
 */
private fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
}
