/*
 * Sends Logger output to Firebase Crashlytics: user actions become log lines, and exceptions
 * become recorded non-fatal reports.
 */
package com.daltevex.connectedinvestors.common.utils.logger

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsLogger : Logger {
    override fun logUserAction(string: String) {
        FirebaseCrashlytics.getInstance().log(string)
    }

    override fun logNonFatalError(exception: Exception) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}
