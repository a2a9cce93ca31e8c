/*
 * Index 0 only closes the activity. Any other index first opens DsEditTuanSizeActivity with "0"
 * and spuId, which must be non-null, then closes.
 */
package com.velderex.newlife.moudle_user.activity.ds

import app.widget.ResultCallback

class SizeEditCallback(private val activity: DsGoodsEditActivity,private val spuId: String?): ResultCallback {
    override fun onResult(index: Int, item: Any?) {
        if (index==0) activity.finish() else {
            DsEditTuanSizeActivity.launch(activity,"0", spuId!!)
            activity.finish()
        }
    }
}
