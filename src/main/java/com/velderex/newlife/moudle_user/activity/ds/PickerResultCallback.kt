/*
 * Routes a popup choice to the activity: 0 calls pickImageFromGallery, 1 calls openCamera, and any
 * other index is ignored.
 */
package com.velderex.newlife.moudle_user.activity.ds

import app.widget.ResultCallback

class PickerResultCallback(private val activity: DsGoodsEditActivity):ResultCallback {
    override fun onResult(index: Int, item: Any?) {
        when(index){
            0 -> activity.pickImageFromGallery()
            1 -> activity.openCamera()
        }
    }
}
