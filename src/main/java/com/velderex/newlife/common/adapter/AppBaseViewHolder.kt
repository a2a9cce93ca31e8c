package com.velderex.newlife.common.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Subclasses hand the item view straight to BaseViewHolder and fill it in bindData, which the
 * adapter's convert calls. It is open rather than abstract because some holders bind by a method of
 * their own instead.
 */
abstract class AppBaseViewHolder<T>(view: View) : BaseViewHolder(view) {
    open fun bindData(data: T) {}
}
