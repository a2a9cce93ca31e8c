/*
 * Stand-in for ImageSelector's com.yuyh.library.imgsel.ISNav (the yuyh ImageSelector library is
 * not served by any registry): holds the app's ImageLoader and opens the picture list for a
 * result.
 */
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;
import com.yuyh.library.imgsel.ui.ISListActivity;

public class ISNav {

    private static ISNav instance;

    private ImageLoader imageLoader;

    public static synchronized ISNav getInstance() {
        if (instance == null) {
            instance = new ISNav();
        }
        return instance;
    }

    public void init(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Opens ISListActivity; the chosen paths come back to source's onActivityResult under
     * requestCode, as ISListActivity.INTENT_RESULT.
     */
    public void toListActivity(Activity source, ISListConfig config, int requestCode) {
        Intent intent = new Intent(source, ISListActivity.class);
        intent.putExtra(ISListActivity.INTENT_CONFIG, config);
        source.startActivityForResult(intent, requestCode);
    }
}
