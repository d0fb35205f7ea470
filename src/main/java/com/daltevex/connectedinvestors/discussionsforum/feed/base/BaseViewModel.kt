/*
 * Subclasses add their Rx subscriptions to compositeDisposable, and all of them are disposed when
 * the ViewModel is cleared; each instance builds its own AppRepository.
 */
package com.daltevex.connectedinvestors.discussionsforum.feed.base

import android.util.Log

import androidx.lifecycle.ViewModel

import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository

import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()
    val repository = AppRepository()
    override fun onCleared() {
        // clear() disposes every held subscription but, unlike dispose(), leaves the container
        // usable.
        compositeDisposable.clear()
        Log.e("TAG!", "BaseViewModel onCleared")
        super.onCleared()
    }
}
