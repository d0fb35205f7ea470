/*
 * Singleton command queue: the sign-up view model enqueues actions into it, and SignUpActivity
 * observes and runs them.
 */
package com.daltevex.connectedinvestors.ui.signup

import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SignUpViewCommandProcessor @Inject constructor() : ViewCommandProcessor<SignUpActivity>()
