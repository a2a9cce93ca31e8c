/*
 * Luban compression predicate that returns true only for a non-null, non-empty string.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.text.TextUtils

import top.zibin.luban.CompressionPredicate

class NonEmptyStringFilter : CompressionPredicate {
    override fun apply(result: String?): Boolean {
        return !TextUtils.isEmpty(result)
    }
}
