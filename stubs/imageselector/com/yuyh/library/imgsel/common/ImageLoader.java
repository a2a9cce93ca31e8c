/*
 * Stand-in for ImageSelector's com.yuyh.library.imgsel.common.ImageLoader (the yuyh ImageSelector
 * library is not served by any registry): the app's way of drawing a picture file into a grid
 * cell, handed to ISNav.init.
 */
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {

    void displayImage(Context context, String path, ImageView imageView);
}
