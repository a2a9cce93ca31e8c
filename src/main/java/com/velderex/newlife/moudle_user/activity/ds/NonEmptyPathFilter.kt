/*
 * Luban compression predicate that returns true only when the path is non-null and non-empty.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.text.TextUtils

import top.zibin.luban.CompressionPredicate

class NonEmptyPathFilter: CompressionPredicate {
    override fun apply(path: String?): Boolean {
        return !TextUtils.isEmpty(path)
    }

}
