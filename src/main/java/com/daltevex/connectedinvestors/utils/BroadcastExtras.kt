/*
 * Holds the intent extra key used to carry an activation code.
 */
package com.daltevex.connectedinvestors.utils

interface BroadcastExtras {
    companion object {
        const val ACTIVATION_CODE_EXTRA = "_kActivationCodeExtra"
    }
}
