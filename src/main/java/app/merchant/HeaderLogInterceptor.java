/*
 * Works as an OkHttp interceptor that stamps each outgoing request with auth, language, version,
 * platform and device headers, then logs the exchange. The request is rebuilt with the new headers
 * and its headers and body are logged, with the token and password-like form values masked. The
 * chain then proceeds, and the response size and the elapsed milliseconds are logged before the
 * response is returned.
 */
package app.merchant;

import android.content.pm.PackageManager;

import com.velderex.newlife.common.base.app.BaseApplication;
import com.velderex.newlife.common.utils.LogUtil;

import java.io.IOException;

import app.common.DeviceUtils;
import app.common.LocaleUtils;
import app.prefs.UserPrefs;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HeaderLogInterceptor implements Interceptor {

    /**
     * Reads the installed package's version name. On lookup failure it returns an empty string,
     * which matches neither platform marker below and so yields the default "and".
     */
    public String getVersionName() {
        try {
            return BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 获取请求体字符串
     */
    public String readRequestBody(RequestBody requestBody) throws IOException {
        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Content-Type", " application/x-www-form-urlencoded");
        builder.addHeader("Content-Encoding", "UTF-8");
        builder.addHeader("Authorization", UserPrefs.getInstance().getUserToken());
        builder.addHeader("NewLifeLang", LocaleUtils.normalizeLanguageCode(LocaleUtils.getSavedLocale().getLanguage()));
        builder.addHeader("AppVersion", DeviceUtils.getVersionName());
        // The platform comes from a substring match on the version name, tested in this order: a
        // name such as 2.0-hw-down gives huawei, because the hw check runs first.
        if (getVersionName().contains("hw")){ // 华为
            builder.addHeader("Platform", "huawei");
        } else if (getVersionName().contains("down")){
            builder.addHeader("Platform", "android_local");
        } else {
            builder.addHeader("Platform", "and");
        }
        builder.addHeader("PhoneModel", DeviceUtils.getDeviceModel());
        builder.addHeader("DeviceId", DeviceUtils.getAndroidId());

        Request request = builder.build();
        long t1 = System.nanoTime();//请求发起的时间
        // 日志中隐藏令牌
        Headers loggedHeaders = request.headers();
        // Only the logged copy is masked; the request actually sent keeps the real token.
        if (loggedHeaders.get("Authorization") != null) {
            loggedHeaders = loggedHeaders.newBuilder().set("Authorization", "***").build();
        }
        LogUtil.logInfo("HttpsLogger", String.format("Sending request：【%s】%n【headers:】%n%s",
                request.url(), loggedHeaders));
        if (request.body() != null) {
            // Masks, ignoring case, the value of any form key that contains password or pwd:
            // phone=1&newPwd=abc is logged as phone=1&newPwd=***.
            LogUtil.logInfo("HttpsLogger", String.format("Sending request body----【%s】",
                    readRequestBody(request.body()).replaceAll("(?i)([^&=]*(password|pwd)[^&=]*=)[^&]*", "$1***")));
        }
        Response response = chain.proceed(request);

        // OkHttp reports -1 when the response declares no length, for example a chunked body, and
        // the log then shows unknown-length.
        long contentLength = response.body().contentLength();
        String bodySize=contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        long t2 = System.nanoTime();
        LogUtil.logInfo("HttpsLogger", String.format("Received response：【%s】,time:【%.1fms】,size:【%s】",
                response.request().url(), (t2 - t1) / 1e6d, bodySize));

        return response.newBuilder().build();

    }

}
