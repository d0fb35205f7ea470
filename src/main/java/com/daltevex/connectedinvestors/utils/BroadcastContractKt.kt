/*
 * Sends an intent through the app-local LocalBroadcastManager; either argument being null makes
 * the `!!` operators throw a NullPointerException before anything is sent.
 */
@file:JvmName("BroadcastContractKt")

package com.daltevex.connectedinvestors.utils

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun sendLocalBroadcast(context: Context?, intent: Intent?) {
    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent!!)
}
