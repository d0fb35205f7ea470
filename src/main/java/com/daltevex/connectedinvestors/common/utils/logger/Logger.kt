/*
 * Declares the two logging calls, for user actions and non-fatal exceptions.
 */
package com.daltevex.connectedinvestors.common.utils.logger

interface Logger {

    fun logUserAction(string: String)

    fun logNonFatalError(exception: Exception)
}
