/*
 * Turns one Retrofit callback into events on an RxJava emitter. When the request succeeds, the
 * response body is emitted and the stream completes. A non-2xx status becomes an error carrying
 * the raw error-body text. A transport failure is passed through as the error.
 * PasswordChangeProvider creates one of these for each request.
 */
package com.daltevex.connectedinvestors.passwordchange

import android.util.Log

import com.daltevex.connectedinvestors.passwordchange.data.PasswordChangeResult

import io.reactivex.ObservableEmitter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordCallback(private val emitter: ObservableEmitter<PasswordChangeResult>) :
    Callback<PasswordChangeResult> {

    override fun onResponse(
        call: Call<PasswordChangeResult>,
        response: Response<PasswordChangeResult>
    ) {
        if (response.isSuccessful) {
            Log.d(PasswordChangeProvider.TAG, "forgotPassword request: ${call.request().url}")
            emitter.onNext(response.body()!!)
        } else {
            val errorBody = response.errorBody()?.string()
            Log.e(PasswordChangeProvider.TAG, "forgotPassword error: $errorBody")
            emitter.onError(Throwable(errorBody))
        }
        // This runs on both branches. After onError the emitter has already terminated, so the
        // call has no effect there.
        emitter.onComplete()
    }

    override fun onFailure(call: Call<PasswordChangeResult>, t: Throwable) {
        Log.e(PasswordChangeProvider.TAG, "forgotPassword exception: $t")
        emitter.onError(t)
    }
}
