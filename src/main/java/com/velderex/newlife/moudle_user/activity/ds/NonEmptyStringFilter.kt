package com.velderex.newlife.moudle_user.activity.ds

import android.text.TextUtils

import imagefile.PathFilter

class NonEmptyStringFilter : PathFilter {
    override fun accept(result: String?): Boolean {
        // Rejects both null and empty strings, since TextUtils.isEmpty treats null as empty.
        return !TextUtils.isEmpty(result)
    }
}
