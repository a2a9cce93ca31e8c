/*
 * Holds two private integer constants and exposes them through companion getters; the Dialog
 * subclass adds no behavior of its own.
 */
package app.order.dialog2

import android.app.Dialog

class OrderDialogCodes protected constructor() : Dialog(null) {

    companion object {

        private const val CODE_ONE = 0x47

        private const val CODE_TWO = 0x48

        fun getCodeOne(): Int {
            return CODE_ONE
        }

        fun getCodeTwo(): Int {
            return CODE_TWO
        }
    }
}
