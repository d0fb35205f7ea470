/*
 * Base view model that gives each subclass its own repository instance and a disposable container
 * whose subscriptions are cleared when the view model is cleared.
 */
package com.daltevex.connectedinvestors.ui.base.fragment

import android.util.Log
import androidx.lifecycle.ViewModel
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import io.reactivex.disposables.CompositeDisposable

open class BaseViewModel : ViewModel() {

    val  repository: AppRepository = AppRepository()
    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        compositeDisposable.clear()
        Log.e("TAG!", "BaseViewModel onCleared")
        super.onCleared()
    }
}
