/*
 * Drives the sign-up step where the user chooses a location, keeping the selected location, a
 * search result list and a progress flag in one immutable State held in LiveData. A location is
 * set either from device coordinates through onLocationCallback, which queries the CI API at that
 * point, or by typing text that fills locationsForSearch and then picking an entry by position.
 * Each handler replaces the State with a copy. onContinueButtonClicked saves the chosen location's
 * id through AppRepository and, on success, queues a navigation command for the fragment bound
 * through observeCommands.
 */
package com.daltevex.connectedinvestors.ui.signup.selectlocation

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.App
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.login.StringsProvider
import com.daltevex.connectedinvestors.model.realm.Location
import com.daltevex.connectedinvestors.model.retrofit.locations.LocationsResult
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel
import com.daltevex.connectedinvestors.utils.SecureLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.net.UnknownHostException
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectLocationViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor,
    private val mMainViewModel: SignUpViewModel
) : BaseViewModel() {
    /**
     * Every update goes through copy, so fields not named in a copy keep their previous values.
     */
    data class State(
        val isProgress: Boolean = false,
        val location: Location? = null,
        val locationsForSearch: List<Location> = emptyList(),
    )

    /**
     * Starts from a default State and is only assigned non-null copies in this class, which the
     * mState.value!! reads rely on.
     */
    internal val mState = MutableLiveData(State())
    fun state(): LiveData<State> = mState

    private val mCommands = ViewCommandProcessor<SelectLocationFragment>()

    fun observeCommands(owner: LifecycleOwner, view: SelectLocationFragment) {
        mCommands.observe(owner, view)
    }


    fun onLocationCallback(latitude: Float?, longitude: Float?, geocoderLocation: String? = null) {
        Log.e("@@@", "onLocationCallback $latitude $longitude")
        // Missing coordinates leave the state untouched, including isProgress.
        if (latitude == null || longitude == null) return
        mState.value = mState.value!!.copy(isProgress = true)
        // Radius 0 and no postcode ask for locations at the exact point; all three subscriber
        // callbacks clear isProgress because the wrapped call may end with a value, an error or
        // only completion.
        retrieveLocationWithRadius(latitude, longitude, 0f, null)
            .subscribe({ locations ->
                if (locations.isNotEmpty()) {
                    // Prefer the location whose area matches the geocoder result, else the first one
                    val location = if (geocoderLocation != null)
                        // For example, with geocoderLocation "Austin" and areas "Travis County"
                        // then "Austin, TX", the second is chosen; if no area contains the text,
                        // the first is used.
                        locations.firstOrNull { it.area.contains(geocoderLocation) } ?: locations.first()
                    else locations.first()
                    mState.value = mState.value!!.copy(
                        location = location,
                        isProgress = false,
                    )
                } else mState.value = mState.value!!.copy(isProgress = false,)
            }, {
                mState.value = mState.value!!.copy(isProgress = false)
            }, {
                mState.value = mState.value!!.copy(isProgress = false)
            })

    }

    private fun retrieveLocationWithRadius(
        latitude: Float,
        longitude: Float,
        radius: Float,
        postcode: Int?,
    ) = Observable.create<List<Location>> {
        App.getCiApi()
            .getLocationsWithRadius(latitude, longitude, radius, postcode)
            .enqueue(object : Callback<LocationsResult> {
                override fun onResponse(
                    call: Call<LocationsResult>,
                    response: Response<LocationsResult>,
                ) {
                    // A non-successful HTTP response emits nothing and only completes, which
                    // onLocationCallback handles in its completion callback.
                    if (response.isSuccessful()) {
                        Log.d("tag", "getRecommendedLocation request: ${call.request().url}")
                        it.onNext(response.body()!!.locations)
                    }

                    it.onComplete()
                }

                override fun onFailure(
                    call: Call<LocationsResult>,
                    t: Throwable,
                ) {
                    // Connectivity failures show a toast instead of calling onError, so
                    // subscribers see only completion.
                    if (t is OnErrorNotImplementedException || t is UnknownHostException) {
                        Utils.showErrorToast("Please check your Internet connection…")
                    } else {
                        it.onError(t)
                    }
                    it.onComplete()
                }
            })
    }

    fun onSearchLocationValueChanged(input: String) {
        SecureLog.d("@@@", "onSearchLocationValueChanged $input")
        // Each call starts an independent lookup; its results replace the whole list, while a
        // failed lookup is only logged and keeps the previous list.
        val locationsObservable = StringsProvider().retrieveLocationsWithLatLng(input)
        locationsObservable.subscribe({ locations ->
            mState.value = mState.value!!.copy(locationsForSearch = locations)
        }, {throwable ->
            SecureLog.e("tag","Location retrieving exception",throwable)
        })
    }

    fun clearValuesOnTextChanged() {
        SecureLog.d("@@@", "clearValuesOnTextChanged")
        // Continue then needs a fresh pick, since it reads location with !!.
        mState.value = mState.value!!.copy(location = null)
    }

    fun onSearchLocationOnItemClicked(position: Int) {
        try {
            val locations = mState.value!!.locationsForSearch
            // position indexes the current locationsForSearch; an out-of-range position is caught
            // below and leaves the state unchanged, while a valid pick also empties the list.
            val selectedLocation = locations[position]
            mState.value = mState.value!!.copy(location = selectedLocation, locationsForSearch = listOf())
        } catch (e: IndexOutOfBoundsException) {
            SecureLog.e("@@@", "Index out of bounds exception", e)
        }
    }

    fun onNavigateBackClicked() = mMainViewModel.navigateToPreviousScreen()

    fun onContinueButtonClicked() {
        val state = mState.value!!
        // Repeat taps are ignored while a save is pending.
        if (state.isProgress) return
        mState.value = state.copy(isProgress = true)

        val repository = AppRepository()
        // Needs a selected location; the server receives a one-element id list.
        val disposable: Disposable = repository
            .setUsersLocationsSingle(listOf(state.location!!.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.success!!) {
                    // Copies come from the snapshot taken at click time, so any fields changed
                    // while the request ran are reset to that snapshot.
                    mState.value = state.copy(isProgress = false)
                    // The command waits in mCommands and runs against the fragment registered
                    // through observeCommands.
                    mCommands.enqueue { navigateToLeadsFeatureScreen() }
                } else mState.value = state.copy(isProgress = false)
            },
            {
                mState.value = state.copy(isProgress = false)
            })

        // Kept in compositeDisposable from BaseViewModel so the subscription can be disposed with
        // the view model.
        compositeDisposable.add(disposable)
    }

}
