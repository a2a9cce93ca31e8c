/*
 * Asks the top activity for camera plus media or storage permissions through PermissionHelper,
 * choosing the set by OS level. requestPermissions builds the array and passes it with a
 * PermissionCallback that turns the helper's grant and deny events into the caller's lambdas.
 */
package app.common

import android.Manifest
import android.os.Build
import com.blankj.utilcode.util.ActivityUtils

object PermissionRequester {

    class PermissionCallback(
        private val successBlock: () -> Unit,
        private val failBlock: (() -> Unit)?
    ) : PermissionHelper.PermissionCallback {
        override fun onGranted() {
            successBlock.invoke()
        }

        override fun onDenied() {
            // failBlock is optional, so a denial does nothing when the caller passed none.
            failBlock?.invoke()
        }
    }

    /**
     * JvmOverloads lets Java callers leave out failBlock and get the null default.
     */
    @JvmOverloads
    fun requestPermissions(
        successBlock: () -> Unit,
        failBlock: (() -> Unit)? = null
    ) {
        // When there is no top activity, nothing is requested and neither block is invoked.
        val activity = ActivityUtils.getTopActivity() ?: return
        // From Android 13 (TIRAMISU) on, the granular READ_MEDIA_* permissions are requested;
        // older versions get the legacy external storage read and write pair instead.
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES,
                )
            } else {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
            }
        PermissionHelper.getInstance().request(
            activity, false, permissions, PermissionCallback(successBlock, failBlock)
        )
    }
}
