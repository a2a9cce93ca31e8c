/*
 * Wraps ActivityDetailActivity.checkInputs as a no-argument Boolean function.
 */
package com.velderex.newlife.moudle_user.activity

internal class DataConfirmCheck(
    private val activity: ActivityDetailActivity
) : () -> Boolean {
    override fun invoke(): Boolean = activity.checkInputs()
}
