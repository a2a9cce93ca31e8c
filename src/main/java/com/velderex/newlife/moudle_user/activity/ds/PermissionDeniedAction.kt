/*
 * When invoked, shows a toast built from the must_use_permission string and does nothing else, the
 * same behaviour as GalleryPermissionDeniedAction.
 */
package com.velderex.newlife.moudle_user.activity.ds

import com.velderex.newlife.moudle_user.R

import toast.ToastUtils

class PermissionDeniedAction(private val activity: DsGoodsEditActivity):() -> Unit {
    override fun invoke() {
        getStoragePermission()

    }

    fun getStoragePermission() {
        ToastUtils.show(activity.resources.getString(R.string.must_use_permission))
    }
}
