/*
 * Holds a success flag and message text as one immutable value.
 */
package com.daltevex.connectedinvestors.passwordchange.data

data class Data(val success: Boolean, val messages: String)
