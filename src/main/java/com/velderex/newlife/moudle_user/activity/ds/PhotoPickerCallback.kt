/*
 * Handles the popup choice for the publicity images. Index 1 opens the camera through the
 * activity. Index 0 opens a multi-select gallery picker with no camera tile and no cropping. Any
 * other index does nothing.
 */
package com.velderex.newlife.moudle_user.activity.ds

import app.widget.ResultCallback

import com.yuyh.library.imgsel.ISNav

import com.yuyh.library.imgsel.config.ISListConfig

import com.velderex.newlife.moudle_user.R

class PhotoPickerCallback(private val activity: DsGoodsEditActivity): ResultCallback {
    override fun onResult(index: Int, item: Any?) {
        when (index) {
            1 -> activity.openCamera()
            0 -> {
                // maxNum keeps publicityImgs at no more than 10 in total; with 7 already chosen,
                // 3 more can be picked.
                val options = ISListConfig.Builder()
                    .multiSelect(true)
                    .maxNum(10 - activity.publicityImgs.size)

                    .needCamera(false)
                    .btnText(activity.resources.getString(R.string.sure))
                    .needCrop(false)
                    .title(activity.resources.getString(R.string.xc))
                    .build()
                // Request code 3 differs from GalleryPickerCallback's 4, so the two picker results
                // come back distinguishable.
                ISNav.getInstance()
                    .toListActivity(activity, options, 3)
            }
        }
    }
}
