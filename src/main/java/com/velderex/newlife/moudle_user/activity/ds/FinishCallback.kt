/*
 * Result callback that closes the edit activity, whatever index or item it receives.
 */
package com.velderex.newlife.moudle_user.activity.ds

import app.widget.ResultCallback

class FinishCallback(private val activity: DsGoodsEditActivity): ResultCallback {
    override fun onResult(index: Int, item: Any?) {
        activity.finish()
    }
}
