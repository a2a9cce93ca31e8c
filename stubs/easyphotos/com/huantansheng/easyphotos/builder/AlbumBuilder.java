/*
 * Stand-in for EasyPhotos' AlbumBuilder (EasyPhotos is not served): collects the options of one
 * run into Setting and starts the picker screen for a result.
 */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {
    private final Activity activity;
    private final Fragment fragment;
    private final boolean cameraOnly;

    private AlbumBuilder(Activity activity, Fragment fragment, boolean cameraOnly) {
        this.activity = activity;
        this.fragment = fragment;
        this.cameraOnly = cameraOnly;
    }

    public static AlbumBuilder album(Activity activity, Fragment fragment, boolean showCamera,
                                     boolean useWidth, ImageEngine imageEngine) {
        Setting.clear();
        Setting.showCamera = showCamera;
        Setting.useWidth = useWidth;
        Setting.z = imageEngine;
        return new AlbumBuilder(activity, fragment, false);
    }

    public static AlbumBuilder camera(Activity activity, Fragment fragment, boolean useWidth) {
        Setting.clear();
        Setting.showCamera = true;
        Setting.useWidth = useWidth;
        return new AlbumBuilder(activity, fragment, true);
    }

    /** Authority of the app's FileProvider, used for the camera's output file. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        Setting.fileProviderAuthority = authority;
        return this;
    }

    /** Most items that can be selected. */
    public AlbumBuilder setCount(int count) {
        Setting.count = Math.max(1, count);
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        Setting.showPuzzleMenu = show;
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        Setting.showCleanMenu = show;
        return this;
    }

    /** Opens the album (or the camera) and reports to onActivityResult under requestCode. */
    public void start(int requestCode) {
        Activity host = activity != null ? activity : fragment.requireActivity();
        Intent intent = new Intent(host, EasyPhotosActivity.class);
        intent.putExtra(EasyPhotosActivity.EXTRA_CAMERA_ONLY, cameraOnly);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
