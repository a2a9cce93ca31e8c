package com.velderex.newlife.moudle_user.activity.ds

import android.text.TextUtils

import imagefile.PathFilter

class NonEmptyPathFilter: PathFilter {
    override fun accept(path: String?): Boolean {
        // Rejects both null and empty paths, since TextUtils.isEmpty treats null as empty.
        return !TextUtils.isEmpty(path)
    }

}
