package com.daltevex.connectedinvestors.utils

import javax.inject.Inject

/**
 * Built by Dagger through NetworkChecker_Factory from the injected Utils. Nothing in the app
 * calls it yet, so it has no other members.
 */
class NetworkChecker @Inject constructor(private val utils: Utils)
