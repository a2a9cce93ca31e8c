/*
 * getInstance lazily makes one shared instance, so every caller goes through the same OkHttpClient
 * and its header interceptor. get and post only build the request, with query parameters or a form
 * body, and pass it to enqueue. OkHttp runs each call off the main thread, and every callback,
 * including each download progress step, is posted through mainHandler to the main looper.
 * downloadFile uses the same client but streams the body to a file and skips the envelope.
 */
package com.velderex.newlife.common.net.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.velderex.newlife.common.base.bean.RequestBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.merchant.HeaderLogInterceptor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Requests to the merchant API. A response body is the JSON envelope {code, msg, data}: code
 * "200" reaches onSuccess with the body read into the callback's type, any other code reaches
 * onBackFailed(code, msg). A request that gets no answer fails with ("TOAST", "NET_ERROR"), one
 * whose body can't be read with ("TOAST", the reason).
 */
public class OkHttpUtils {
    /**
     * Compared with the envelope's code, not the HTTP status: a non-2xx response whose body
     * carries code "200" still reaches onSuccess.
     */
    private static final String SUCCESS = "200";
    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new HeaderLogInterceptor())
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * Synchronized so two threads calling first at once cannot make two clients.
     */
    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void get(String url, NetWorkCallback callback) {
        get(url, null, callback);
    }

    public void get(String url, Map<String, String> params, NetWorkCallback callback) {
        // HttpUrl.get throws on a malformed url, on the caller's thread, before any callback runs.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public void post(String url, Map<String, String> params, NetWorkCallback callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value goes out as an empty string, so its key is still sent in the form.
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        enqueue(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    @SuppressWarnings("unchecked")
    private void enqueue(Request request, final NetWorkCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every failure to get an answer, timeouts included (15 s connect, 30 s read),
                // reports this same pair; the exception text is dropped.
                mainHandler.post(() -> callback.onBackFailed("TOAST", "NET_ERROR"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final RequestBean<?> bean;
                try (ResponseBody body = response.body()) {
                    // getResponseType gives the subclass's T, for example
                    // RequestBean<UserLoginBean>, so Gson fills data with that type; the result is
                    // read as a RequestBean for its code.
                    bean = gson.fromJson(body.string(), callback.getResponseType());
                    if (bean == null) {
                        // Gson gives null for an empty body, and that becomes a failure naming the
                        // status, for example "empty body, HTTP 502".
                        throw new JsonParseException("empty body, HTTP " + response.code());
                    }
                } catch (IOException | RuntimeException e) {
                    // IO errors and Gson's parse errors alike end as a TOAST with the exception's
                    // message; the return keeps onSuccess from also running.
                    mainHandler.post(() -> callback.onBackFailed("TOAST", e.getMessage()));
                    return;
                }
                mainHandler.post(() -> {
                    if (SUCCESS.equals(bean.getCode())) {
                        // The whole envelope is handed over, not just its data.
                        callback.onSuccess(bean);
                    } else {
                        callback.onBackFailed(bean.getCode(), bean.getMsg());
                    }
                });
            }
        });
    }

    /** Saves url to dir/fileName, reporting progress; id is handed back to the callback. */
    public void downloadFile(String id, String dir, String fileName, String url, final DownLoadCallback callback) {
        // id has to be a whole number as text; anything else throws here, on the caller's thread.
        final int requestId = Integer.parseInt(id);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.noNetWorkError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status goes to onError instead of writing the error page into
                        // the file.
                        throw new IOException("HTTP " + response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            // contentLength is -1 when the server sends no length, so progress
                            // stays 0; with a length, 4096 of 8192 bytes gives 0.5.
                            final float progress = total > 0 ? (float) done / total : 0f;
                            mainHandler.post(() -> callback.inProgress(progress, total, requestId));
                        }
                    }
                } catch (IOException e) {
                    mainHandler.post(() -> callback.onError(e, requestId));
                    return;
                }
                // Posted after every progress post of this download, so on the main thread it
                // arrives after them.
                mainHandler.post(() -> callback.onResponse(file, requestId));
            }
        });
    }
}
