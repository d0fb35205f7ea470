/*
 * Holds the action string that identifies activation-code local broadcasts.
 */
package com.daltevex.connectedinvestors.utils

interface BroadcastActions {
    companion object {
        const val ACTIVATION_CODE_ACTION = "_kActivationCodeAction"
    }
}
