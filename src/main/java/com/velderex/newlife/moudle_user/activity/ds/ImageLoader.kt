package com.velderex.newlife.moudle_user.activity.ds

import android.content.Context
import android.widget.ImageView

import imagerequest.ImageRequests

import pickerloader.PickerImageLoader

class ImageLoader: PickerImageLoader {
    override fun loadImage(context: Context?, uri: String?, view: ImageView?) {
        // Context and view must be non-null; a null throws NullPointerException here.
        val bm = ImageRequests.with(context!!).load(uri)
        bm.into(view!!)
    }
}
