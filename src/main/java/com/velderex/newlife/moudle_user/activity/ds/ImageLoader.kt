/*
 * Adapts Glide to the image selector's loader interface by loading the uri into the view; a null
 * context or view throws from the !!.
 */
package com.velderex.newlife.moudle_user.activity.ds

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide

import com.yuyh.library.imgsel.common.ImageLoader as PickerImageLoader

class ImageLoader: PickerImageLoader {
    override fun displayImage(context: Context?, uri: String?, view: ImageView?) {
        val bm = Glide.with(context!!).load(uri)
        bm.into(view!!)
    }
}
