/*
 * Stand-in for Luban's OnCompressListener (Luban is not served): called on the main thread, once
 * per input file.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** A file is about to be compressed. */
    void onStart();

    /** The compressed file, or the input itself when it was passed through. */
    void onSuccess(File file);

    void onError(Throwable e);
}
