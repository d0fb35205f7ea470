/*
 * Wraps android.util.Log so messages are forced onto one line and nulls print as "null". For
 * exceptions, URLs, API responses and objects, only coarse details reach the log: a class name, a
 * URL without its query, or fixed text.
 */
package com.daltevex.connectedinvestors.utils

import android.util.Log

import kotlin.text.Regex

/**
 * Secure logging utility that sanitizes sensitive information while maintaining debugging capabilities
 */
object SecureLog {
    /**
     * A null message becomes the literal text "null" rather than an empty log entry.
     */
    private fun sanitize(message: String?): String {
        return message?.let {
            // Carriage returns, newlines and tabs become underscores, so one message cannot break
            // into several log lines.
            it.replace(Regex("[\r\n\t]"), "_")
                .replace(Regex(""), "_")
        } ?: "null"
    }

    fun d(tag: String, message: String?) {
        val sanitizedMessage = sanitize(message)
        Log.d(tag, sanitizedMessage)
    }

    fun i(tag: String, message: String?) {
        val sanitizedMessage = sanitize(message)
        Log.i(tag, sanitizedMessage)
    }

    fun w(tag: String, message: String?) {
        val sanitizedMessage = sanitize(message)
        Log.w(tag, sanitizedMessage)
    }

    fun e(tag: String, message: String?) {
        val sanitizedMessage = sanitize(message)
        Log.e(tag, sanitizedMessage)
    }

    fun e(tag: String, message: String?, throwable: Throwable?) {
        val sanitizedMessage = sanitize(message)
        // Only the exception's simple class name is logged; its message and stack trace are
        // dropped.
        val throwableInfo = throwable?.let { "Exception type: ${it.javaClass.simpleName}" } ?: "null"
        Log.e(tag, "$sanitizedMessage - $throwableInfo")
    }

    fun logUrl(tag: String, message: String, url: String?) {
        val sanitizedMessage = sanitize(message)
        val sanitizedUrl = url?.split("?")?.firstOrNull() ?: "null"
        Log.d(tag, "$sanitizedMessage${sanitize(sanitizedUrl)}")
    }

    fun logApiResponse(tag: String, message: String) {
        val sanitizedMessage = sanitize(message)
        // No response content is passed in; the log only records that a response arrived.
        Log.d(tag, "${sanitizedMessage}API response received")
    }

    fun logObject(tag: String, message: String, obj: Any?) {
        val sanitizedMessage = sanitize(message)
        val objInfo = obj?.let { "Object type: ${it.javaClass.simpleName}" } ?: "null"
        Log.d(tag, "$sanitizedMessage$objInfo")
    }
}
