package com.daltevex.connectedinvestors.common

/**
 * Process-wide mutable flag, true by default; it resets when the process restarts.
 */
object PinUtils {
    // Whether the user has a pin.
    var isUserHavePin = true
}
