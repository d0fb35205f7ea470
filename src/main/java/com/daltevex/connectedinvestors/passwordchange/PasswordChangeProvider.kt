/*
 * Wraps the password-change API call in a cold Observable. Each subscription enqueues a new
 * asynchronous Retrofit request, and ChangePasswordCallback delivers its outcome. TAG is shared
 * with that callback for logging.
 */
package com.daltevex.connectedinvestors.passwordchange

import com.daltevex.connectedinvestors.App
import com.daltevex.connectedinvestors.passwordchange.data.PasswordChangeResult

import io.reactivex.Observable

class PasswordChangeProvider {

    fun changePassword(
        id: String,
        activationCode: String,
        password: String,
        confirmedPassword: String
    )
            : Observable<PasswordChangeResult> {
        // No request is sent until something subscribes, and each further subscription sends
        // another request.
        return Observable.create {
            App.getCiApi().changePassword(
                id,
                activationCode,
                password,
                confirmedPassword
            ).enqueue(ChangePasswordCallback(it))
        }
    }

    companion object {
        internal const val TAG = "PasswordChangeProvider"
    }
}
