/*
 * When invoked, sets the activity's imageTarget to "1" and shows the camera popup, whose choice
 * PhotoPickerCallback handles.
 */
package com.velderex.newlife.moudle_user.activity.ds

import app.widget.PopupDialogs

class CameraPermissionAction(private val activity: DsGoodsEditActivity): () -> Unit{
    override fun invoke() {
        pickFromCamera()
    }

    fun pickFromCamera() {
        activity.imageTarget = "1"
        val pops = PopupDialogs()
        pops.showCameraPopup(activity, PhotoPickerCallback(activity))
    }

}
