package com.velderex.newlife.common.net.utils;

import java.io.File;

/** Progress and result of OkHttpUtils.downloadFile, on the main thread. */
public abstract class DownLoadCallback {

    /** progress runs from 0 to 1 over total bytes. */
    public abstract void inProgress(float progress, long total, int id);

    public abstract void onResponse(File file, int id);

    public abstract void noNetWorkError(String msg);

    public abstract void onError(Exception e, int id);
}
