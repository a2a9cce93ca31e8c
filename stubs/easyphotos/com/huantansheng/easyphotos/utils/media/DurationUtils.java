/*
 * Stand-in for EasyPhotos' DurationUtils (EasyPhotos is not served): formats a video length.
 */
package com.huantansheng.easyphotos.utils.media;

import java.util.Locale;

public class DurationUtils {

    /** Milliseconds as "m:ss", or "h:mm:ss" from one hour on. */
    public static String format(long duration) {
        long seconds = Math.max(0, duration) / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }
}
