/*
 * Luban rename listener that ignores the source path and names each output with the current epoch
 * milliseconds plus ".png".
 */
package com.velderex.newlife.moudle_user.activity.ds

import top.zibin.luban.OnRenameListener

class TimestampPngNameGenerator: OnRenameListener {
    override fun rename(path: String?): String {
        return System.currentTimeMillis().toString() + ".png"
    }
}
