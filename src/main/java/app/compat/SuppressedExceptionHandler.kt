/*
 * Attaches a secondary exception to the primary cause as a suppressed exception.
 */
package app.compat

import app.platform.SuppressionHandler

open class SuppressedExceptionHandler : SuppressionHandler() {
    override fun handleSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
