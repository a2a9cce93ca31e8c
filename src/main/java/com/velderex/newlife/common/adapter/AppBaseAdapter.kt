/*
 * updateData makes a copy of the page the whole item list when refreshing; otherwise it appends
 * the page, and a null page is skipped.
 */
package com.velderex.newlife.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class AppBaseAdapter<T, K : BaseViewHolder>(layoutResId: Int) : BaseQuickAdapter<T, K>(layoutResId) {
    fun updateData(list: List<T>?, isRefresh: Boolean) {
        if (isRefresh) {
            setNewInstance(list?.toMutableList())
        } else {
            list?.let { addData(it) }
        }
    }
}
