/*
 * Injectable helper that reports a null Disposable as not disposed.
 */
package com.daltevex.connectedinvestors.utils

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class Utils @Inject constructor() {
    fun isDisposed(disposable: Disposable?): Boolean {
        return disposable ?.isDisposed == true
    }
}
