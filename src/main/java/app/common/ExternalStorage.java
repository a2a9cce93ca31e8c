/*
 * Returns the app-specific external files directory for the given subdirectory, via the
 * application instance.
 */
package app.common;

import com.velderex.newlife.common.base.app.BaseApplication;

import java.io.File;

public class ExternalStorage {

    public static File getExternalDir(String path) {
        return BaseApplication.getInstance().getExternalFilesDir(path);
    }
}
