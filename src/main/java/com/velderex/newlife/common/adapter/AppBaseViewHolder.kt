package com.velderex.newlife.common.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Adds no members of its own; subclasses hand the item view straight to BaseViewHolder.
 */
abstract class AppBaseViewHolder<T>(view: View) : BaseViewHolder(view)
