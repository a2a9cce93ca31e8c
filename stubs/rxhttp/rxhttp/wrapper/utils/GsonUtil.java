/*
 * Stand-in for rxhttp's GsonUtil (rxhttp is not served): the one member the app calls, on gson.
 */
package rxhttp.wrapper.utils;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
