/*
 * Stand-in for EasyPhotos' entry class (EasyPhotos is not served): builds an album or camera run.
 * The chosen photos come back to onActivityResult as an ArrayList<Photo> under RESULT_PHOTOS.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    /** Result extra: ArrayList<Photo>. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    public static AlbumBuilder createAlbum(Fragment fragment, boolean showCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return AlbumBuilder.album(null, fragment, showCamera, useWidth, imageEngine);
    }

    public static AlbumBuilder createAlbum(Activity activity, boolean showCamera, boolean useWidth,
                                           ImageEngine imageEngine) {
        return AlbumBuilder.album(activity, null, showCamera, useWidth, imageEngine);
    }

    public static AlbumBuilder createCamera(Fragment fragment, boolean useWidth) {
        return AlbumBuilder.camera(null, fragment, useWidth);
    }

    public static AlbumBuilder createCamera(Activity activity, boolean useWidth) {
        return AlbumBuilder.camera(activity, null, useWidth);
    }
}
