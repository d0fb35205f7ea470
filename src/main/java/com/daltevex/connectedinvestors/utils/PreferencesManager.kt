/*
 * Stores whether the lead form has been completed as one boolean in a private app
 * SharedPreferences file, which is looked up again on every call rather than cached.
 */
package com.daltevex.connectedinvestors.utils

import android.content.Context
import android.content.SharedPreferences

object PreferencesManager {
    private const val PREFERENCES_NAME = "shared_preferences"
    private const val KEY_LEAD_FORM_COMPLETED = "lead_form_completed"

    private fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Returns false when the flag has never been written.
     */
    fun isLeadFormCompleted(context: Context): Boolean =
        getPreferences(context).getBoolean(KEY_LEAD_FORM_COMPLETED, false)

    fun setLeadFormCompleted(context: Context, completed: Boolean) {
        // apply() writes to disk asynchronously, but the in-memory value is updated at once, so an
        // immediate read sees it.
        getPreferences(context).edit().putBoolean(KEY_LEAD_FORM_COMPLETED, completed).apply()
    }
}
