/*
 * Closes ActivityDetailActivity when the result code is 0. Any other code first opens
 * EditTuanSizeActivity with "0" and the stored value.
 */
package com.velderex.newlife.moudle_user.activity

import app.widget.ResultCallback

internal class ActivityDetailResultCallback(
    private val activity: ActivityDetailActivity,
    private val value: String?
) : ResultCallback {
    override fun onResult(i: Int, o: Any?) {
        if (i == 0) {
            activity.finish()
        } else {
            // value must be non-null on this path, or !! throws.
            EditTuanSizeActivity.start(activity, "0", value!!)
            activity.finish()
        }
    }
}
