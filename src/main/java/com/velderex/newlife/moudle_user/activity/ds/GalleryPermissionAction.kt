/*
 * When invoked, sets the activity's imageTarget to "2" and shows the camera popup, whose choice
 * GalleryPickerCallback handles.
 */
package com.velderex.newlife.moudle_user.activity.ds

import app.widget.PopupDialogs

class GalleryPermissionAction(private val activity: DsGoodsEditActivity): () -> Unit {
    override fun invoke() {
        pickFromGallery()
    }

    fun pickFromGallery() {
        activity.imageTarget = "2"
        val pops = PopupDialogs()
        pops.showCameraPopup(activity, GalleryPickerCallback(activity))
    }

}
