/*
 * Downloads an APK into the app's cache directory when a bound client asks, then opens the system
 * installer for it. A client binds, gets a DownBinder from onBind and calls downloadApk with the
 * file URL. Progress and completion go back only as events posted through EventBusUtils, never
 * through the binder. Success, no-network and error all end with the same APK_DOWN_FINISH event,
 * so listeners can close progress UI whatever the outcome.
 */
package com.velderex.newlife.common.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.common.EventBusUtils;

import com.velderex.newlife.common.bean.Event;
import com.velderex.newlife.common.net.utils.DownLoadCallback;
import com.velderex.newlife.common.net.utils.OkHttpUtils;

import java.io.File;

public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder that holds no state of its own and reaches the cache
        // directory through the enclosing service.
        return new DownBinder();
    }

    public class DownBinder extends Binder{
        public void downloadApk(String url){

            // The target file name is fixed, so a file left by an earlier download is deleted
            // before the new one is written to the same path.
            File cacheFile = new File(getCacheDir(), "LaoLife_B.apk");
            if (cacheFile.exists()){
                cacheFile.delete();
            }

            OkHttpUtils.getInstance().downloadFile("1", getCacheDir().getAbsolutePath(), "LaoLife_B.apk", url, new DownLoadCallback() {
                @Override
                public void inProgress(float progress, long total, int id) {
                    Log.d("DownBinder","progress:" + progress);
                    // Progress is multiplied by 100 before posting, so a reported 0.42 reaches
                    // subscribers as 42.0.
                    EventBusUtils.postEvent(new Event<Float>("APK_DOWN_PROGRESS",progress*100));
                }

                @Override
                public void onResponse(File response, int id) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Uri data;
                    // From Android N on, a file URI cannot be handed to another app, so a
                    // FileProvider content URI with a temporary read grant is used instead; the
                    // authority string must match a provider declared in the manifest.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        data = FileProvider.getUriForFile(DownloadService.this, "com.velderex.newlife.merchant.provider", new File(getCacheDir(), "LaoLife_B.apk"));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(data, "application/vnd.android.package-archive");
                    } else {
                        File apkFile = new File(getCacheDir(), "LaoLife_B.apk");
                        // Older versions get a plain file URI, so the file is made readable by
                        // everyone for the installer to open it.
                        apkFile.setReadable(true, false);
                        data = Uri.fromFile(apkFile);
                        intent.setDataAndType(data, "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                    EventBusUtils.postEvent(new Event<>("APK_DOWN_FINISH"));
                }

                @Override
                public void noNetWorkError(String message) {
                    EventBusUtils.postEvent(new Event<>("APK_DOWN_FINISH"));
                }

                @Override
                public void onError(Exception e, int id) {
                    EventBusUtils.postEvent(new Event<>("APK_DOWN_FINISH"));
                }
            });
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
