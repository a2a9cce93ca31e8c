/*
 * Stand-in for Luban's OnRenameListener (Luban is not served): names each output file.
 */
package top.zibin.luban;

public interface OnRenameListener {

    /** The file name (not a path) to write the compressed copy of filePath under. */
    String rename(String filePath);
}
