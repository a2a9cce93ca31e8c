/*
 * Handles a message from ActivityDetailActivity by opening UseStoreActivity with the activity's
 * current shopIds and waiting for a result under request code 4.
 */
package com.velderex.newlife.moudle_user.activity

import android.content.Intent
import keyboard.MessageCallback

internal class ActivityDetailMessageCallback(
    private val activity: ActivityDetailActivity
) : MessageCallback {
    override fun onMessage(position: Int, value: String?) {
        val intent = Intent(activity, UseStoreActivity::class.java)
        intent.putExtra("selectedId", activity.shopIds)
        activity.startActivityForResult(intent, 4)
    }
}
