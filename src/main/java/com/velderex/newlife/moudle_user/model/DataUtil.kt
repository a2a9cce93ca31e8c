package com.velderex.newlife.moudle_user.model

import java.util.Locale

/**
 * Values for the opening-hours picker.
 */
object DataUtil {

    /**
     * The times of one day in half-hour steps, "00:00", "00:30" … "23:30" (48 values). Index 20
     * is "10:00" and index 40 is "20:00", the picker's default pair.
     */
    @JvmStatic
    fun createTimeData(): List<String> {
        val times = ArrayList<String>()
        for (hour in 0 until 24) {
            times.add(String.format(Locale.US, "%02d:00", hour))
            times.add(String.format(Locale.US, "%02d:30", hour))
        }
        return times
    }
}
