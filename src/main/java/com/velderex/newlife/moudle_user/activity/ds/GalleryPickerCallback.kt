/*
 * Handles the popup choice for the introduction images. Index 1 opens the camera through the
 * activity. Index 0 opens a multi-select gallery picker with no camera tile and no cropping. Any
 * other index is ignored.
 */
package com.velderex.newlife.moudle_user.activity.ds

import app.widget.ResultCallback

import com.yuyh.library.imgsel.ISNav

import com.yuyh.library.imgsel.config.ISListConfig

import com.velderex.newlife.moudle_user.R

class GalleryPickerCallback(private val activity: DsGoodsEditActivity): ResultCallback {
    override fun onResult(index: Int, polulate: Any?) {

        when (index) {
            1 -> activity.openCamera()
            0 -> {
                // maxNum keeps introductionImgs at no more than 10 in total; with 10 already
                // chosen it is 0.
                val options = ISListConfig.Builder()
                    .multiSelect(true)
                    .maxNum(10 - activity.introductionImgs.size)

                    .needCamera(false)
                    .btnText(activity.resources.getString(R.string.sure))
                    .needCrop(false)
                    .title(activity.resources.getString(R.string.xc))
                    .build()
                // Request code 4 is distinct from the 3 used by PhotoPickerCallback, and it comes
                // back with this picker's result.
                ISNav.getInstance()
                    .toListActivity(activity, options, 4)
            }
        }
    }
}
