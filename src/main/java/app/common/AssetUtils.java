/*
 * Reads a bundled asset into one string and turns objects into JSON with Gson, where toJson leans
 * on CheckUtils for its null guard.
 */
package app.common;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * description: asset资源操作
 *
 */
public class AssetUtils {
    /**
     * 读asset资源文件成字符串
     */
    public static String readAsset(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        AssetManager am = context.getAssets();
        try (InputStream is = am.open(fileName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            // readLine strips line terminators and nothing is appended in their place, so an asset
            // with lines "a" and "b" comes back as "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // On an open or read failure the text gathered so far is returned, which is empty if
            // the asset could not be opened.
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * 转换json字符串
     */
    public static String toJson(Object v) {
        if (CheckUtils.isNotNull(v)) {
            Gson gson = new Gson();
            return gson.toJson(v);
        }
        // A null argument gives an empty JSON object instead of the "null" text Gson would
        // produce.
        return "{}";
    }
}
