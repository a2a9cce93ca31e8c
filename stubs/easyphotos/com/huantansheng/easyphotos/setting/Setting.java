/*
 * Stand-in for EasyPhotos' Setting (EasyPhotos is not served): the static options of one album or
 * camera run. The one-letter fields are the names the app reads; the builder writes them.
 */
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class Setting {
    /** When true, the separate video (C) and picture (D) limits apply. */
    public static boolean A = false;
    /** When true, videos and pictures cannot be selected together. */
    public static boolean B = false;
    /** Most videos that can be selected. */
    public static int C = Integer.MAX_VALUE;
    /** Most pictures that can be selected. */
    public static int D = Integer.MAX_VALUE;
    /** When true, the "original" (uncompressed) choice is shown. */
    public static boolean k = false;
    /** When true, the "original" choice can be used. */
    public static boolean l = false;
    /** The current "original" choice. */
    public static boolean n = false;
    /** When true, GIFs are labelled as such. */
    public static boolean u = false;
    /** When true, videos are listed too. */
    public static boolean v = false;
    /** The image loader the screens use. */
    public static ImageEngine z = null;

    /** Most items that can be selected in one run. */
    public static int count = 1;
    /** When true, the album's first cell opens the camera. */
    public static boolean showCamera = false;
    /** When true, returned photos carry their width and height. */
    public static boolean useWidth = false;
    /** FileProvider authority used for the camera's output file. */
    public static String fileProviderAuthority = null;
    public static boolean showPuzzleMenu = true;
    public static boolean showCleanMenu = true;

    /** Puts every option back to its default, before a new run is built. */
    public static void clear() {
        A = false;
        B = false;
        C = Integer.MAX_VALUE;
        D = Integer.MAX_VALUE;
        k = false;
        l = false;
        n = false;
        u = false;
        v = false;
        z = null;
        count = 1;
        showCamera = false;
        useWidth = false;
        fileProviderAuthority = null;
        showPuzzleMenu = true;
        showCleanMenu = true;
    }
}
