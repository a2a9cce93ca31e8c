/*
 * Ignores url and returns System.currentTimeMillis() followed by ".png", the same output as
 * TimestampPngNameGenerator.
 */
package com.velderex.newlife.moudle_user.activity.ds

import top.zibin.luban.OnRenameListener

class TimestampPngNamer : OnRenameListener {
    override fun rename(url: String?): String {
        return System.currentTimeMillis().toString() + ".png"
    }
}
