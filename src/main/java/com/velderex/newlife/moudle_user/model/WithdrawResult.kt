/*
 * The primary constructor sets only the success flag, while the secondary one stores an error code
 * and message and always marks the result as failed.
 */
package com.velderex.newlife.moudle_user.model

class WithdrawResult(var success: Boolean) {
    var errorCode: String? = null
    var errorMessage: String? = null

    constructor(
        errorCode: String?, errorMessage: String?
    ) :
            this(false) {
        this.errorCode = errorCode
        this.errorMessage = errorMessage
    }

}
