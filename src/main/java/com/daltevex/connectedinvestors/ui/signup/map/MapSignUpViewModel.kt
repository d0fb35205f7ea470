/*
 * Holds the state of a sign-up step where the user picks places on a map and collects location
 * ids, then submits them. One State object sits in LiveData and is replaced with a copy on every
 * change. View updates are queued as commands for the fragment, while toasts go through the parent
 * sign-up command processor. Text search fills the suggestion lists, and picking a suggestion sets
 * the coordinates and postcode. The radius and add-location actions append the returned ids, and
 * continue submits the accumulated ids and navigates on success.
 */
package com.daltevex.connectedinvestors.ui.signup.map

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.App
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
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
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.net.UnknownHostException
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mMainCommands is used only for toasts and mMainViewModel only for back navigation;
 * screen-specific view updates go through mCommands.
 */
class MapSignUpViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor,
    private val mMainViewModel: SignUpViewModel
) : BaseViewModel() {

    /**
     * Set in init and only ever replaced with a copy, so every method reads it with !! and assumes
     * it is non-null.
     */
    private val mState = MutableLiveData<State>()
    private val mCommands = ViewCommandProcessor<MapSignUpFragment>()

    /**
     * Set only in onContinueButtonClicked, isProgress makes the radius, add-location and continue
     * actions return early while a submit is running.
     */
    data class State(

        /**
         * True while the locations request is in progress.
         */
        var isProgress: Boolean = false,

        var newToken: String = "",

        val isSocialAvatar: Boolean = false,

        val latitude: Float? = null,
        val longitude: Float? = null,
        val postcode: Int? = null,

        val listLocationIds: List<Int> = listOf(),

        val locationState: LocationsState,

        var isSuccess: Boolean = false,

        var firstSubmittedLocation: String = ""
    )

    /**
     * Both lists are filled in one pass, so locationsName[i] is the area of locations[i]; the view
     * can show names and map a clicked index back to a Location.
     */
    data class LocationsState(
        val locations: List<Location> = listOf(),
        val locationsName: List<String> = listOf()
    )

    /**
     * Gives mState an initial value with empty lists and null coordinates, which the !! reads in
     * every handler depend on.
     */
    init {
        mState.value = State(
            locationState = LocationsState()
        )
    }

    fun state(): LiveData<State> {
        return mState
    }

    fun observeCommands(owner: LifecycleOwner, view: MapSignUpFragment) {
        mCommands.observe(owner, view)
    }

    /**
     * Only coordinates and the submitted text change; postcode and the collected id list keep
     * their current values.
     */
    fun saveInitialLocation(latitude: Float, longitude: Float, submittedLocation: String) {
        mState.value = mState.value!!.copy(
            latitude = latitude,
            longitude = longitude,
            firstSubmittedLocation = submittedLocation
        )
    }

    /**
     * position indexes the last search result; an out-of-range index is logged and leaves state
     * and view untouched.
     */
    fun onSearchLocationOnItemClicked(position: Int) {
        try {
            val state = mState.value!!
            // The chosen location's id is stored as postcode and later passed as the selected id
            // to the radius lookup.
            val location = state.locationState.locations[position]
            mState.value = state.copy(
                latitude = location.lat,
                longitude = location.lng,
                postcode = location.id
            )
            mCommands.enqueue { view -> view.updateViewOnSearchLocationOnItemClicked(location) }
        } catch (e: IndexOutOfBoundsException) {
            Log.e("@@@", e.message.toString())
        }

    }

    fun onSearchLocationValueChanged(input: String) {
        // Captured before the request, so the update on arrival is based on the state at call time
        // and replaces any changes made meanwhile.
        val state = mState.value!!
        StringsProvider().retrieveLocationsWithLatLng(input)
            .subscribe(
                { locationsResult ->
                    val locationsName = mutableListOf<String>()
                    val gettingLocationList = mutableListOf<Location>()
                    for (i in locationsResult.indices) {
                        gettingLocationList.add(locationsResult[i])
                        locationsName.add(locationsResult[i].area)
                    }

                    mState.value = state.copy(
                        locationState = state.locationState.copy(
                            locations = gettingLocationList,
                            locationsName = locationsName
                        )
                    )
                },
                { throwable: Throwable ->
                    SecureLog.e("tag", "Location retrieving exception", throwable)
                }
            )
    }

    /**
     * Nothing happens when radius is null or no coordinates have been set yet.
     */
    fun onSetRadiusButtonClicked(radius: Float?) {
        val state = mState.value!!
        if (state.isProgress) return

        if (state.longitude != null && state.latitude != null && radius != null
        ) {
            retrieveLocationWithRadius(
                state.latitude,
                state.longitude,
                radius,
                state.postcode
            )
                .subscribe({ locations ->
                    if (locations.isNotEmpty()) {
                        val locationIds = locations.map { it.id }
                        // Re-read at response time and appended without removing duplicates: ids
                        // [3, 5] plus a result [5, 8] give [3, 5, 5, 8].
                        val current = mState.value!!
                        mState.value =
                            current.copy(listLocationIds = current.listLocationIds + locationIds)
                    }

                    // Runs for an empty result too, but not when the lookup completes without
                    // emitting.
                    mCommands.enqueue { view -> view.updateViewOnRadiusSet() }
                }, { throwable: Throwable ->
                    SecureLog.e("tag", "Radius locations retrieving exception", throwable)
                })

        }
    }

    /**
     * Wraps the callback-based Retrofit call in an Observable that emits at most one list and then
     * completes; the request starts on each subscribe.
     */
    private fun retrieveLocationWithRadius(
        lat: Float,
        lon: Float,
        radius: Float,
        selectedId: Int?
    ): Observable<List<Location>> {

        val observable = Observable.create<List<Location>> { emitter: ObservableEmitter<List<Location>> ->
            App.getCiApi().getLocationsWithRadius(lat, lon, radius, selectedId).enqueue(object :
                Callback<LocationsResult> {
                override fun onResponse(
                    call: Call<LocationsResult>,
                    response: Response<LocationsResult>
                ) {
                    // An unsuccessful response emits nothing and only completes, so subscribers'
                    // success handlers never run.
                    if (response.isSuccessful) {
                        Log.d("tag", "getRecommendedLocation request: ${call.request().url}")
                        // The body is asserted non-null; a successful response without a body
                        // throws here.
                        val locations = response.body()!!.locations
                        emitter.onNext(locations)
                    }
                    emitter.onComplete()
                }

                override fun onFailure(call: Call<LocationsResult>, t: Throwable) {
                    // Missing-network failures show a toast and complete without error; other
                    // failures reach the subscriber's error handler, and the later onComplete is
                    // dropped by the emitter after that terminal event.
                    if (t is OnErrorNotImplementedException || t is UnknownHostException) {
                        Utils.showErrorToast("Please check your Internet connection…")
                    } else {
                        emitter.onError(t)
                    }
                    emitter.onComplete()
                }

            })
        }

        return observable

    }

    /**
     * Uses a fixed radius of 50 and no selected id, unlike the radius button.
     */
    fun onAddLocationClicked() {
        val state = mState.value!!

        if (state.isProgress) return

        if (state.latitude != null && state.longitude != null) {
            retrieveLocationWithRadius(
                state.latitude,
                state.longitude,
                50f,
                null
            )
                .subscribe({ locations ->
                    if (locations.isNotEmpty()) {
                        val locationIds = locations.map { it.id }
                        // Built from the state captured at click time, not re-read as in the
                        // radius handler.
                        mState.value =
                            state.copy(listLocationIds = state.listLocationIds + locationIds)

                        mCommands.enqueue { view ->
                            view.updateViewOnSuccessOnAddLocation(
                                state.latitude,
                                state.longitude,
                                state.firstSubmittedLocation
                            )
                        }

                    } else {
                        // An empty result leaves the id list unchanged.
                        mMainCommands.enqueue { view ->
                            view.showToast(R.string.please_select_another_area)
                        }
                    }
                }, { throwable: Throwable ->
                    SecureLog.e("tag", "Add location retrieving exception", throwable)
                })
        } else {
            // No coordinates yet, so the user is asked to choose from the dropdown first.
            mMainCommands.enqueue { view ->
                view.showToast(R.string.please_select_another_area_from_dropdown)
            }
        }

    }

    /**
     * Passes the coordinates straight to the view without storing them in state.
     */
    fun onLocationCallback(latitude: Float?, longitude: Float?) {
        mCommands.enqueue { view -> view.updateViewOnLocationCallback(latitude, longitude) }
    }

    fun onContinueButtonClicked() {
        CrashlyticsLogger.logUserAction("MapSignUpFragment continue button clicked")
        // prevent double signup on fast clicks
        val state = mState.value!!
        // isProgress is set before the request, so repeated taps return here until the result
        // arrives.
        if (state.isProgress) return

        mCommands.enqueue { view -> view.setContinueButtonUnClickable() }
        mState.value = state.copy(isProgress = true)

        // Results are moved to the main thread, and the subscription is added to
        // compositeDisposable.
        AppRepository().setUsersLocationsSingle(state.listLocationIds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    val success: Boolean = result.success
                    // Restores from the click-time snapshot, so isProgress becomes false and the
                    // id list is the one that was submitted.
                    mState.value = state.copy(isProgress = false)
                    mCommands.enqueue { view -> view.setContinueButtonClickable() }
                    if (success) {
                        mCommands.enqueue { view -> view.navigateToLeadsFeatureScreen() }
                    }
                },
                { e: Throwable? ->
                    mCommands.enqueue { view -> view.setContinueButtonClickable() }
                    // On error the button is re-enabled and progress cleared, but no navigation or
                    // message follows.
                    mState.value = state.copy(isProgress = false)
                }).apply { compositeDisposable.add(this) }

    }

    fun onNavigateBackClicked() {
        // Back navigation is delegated to the parent sign-up view model.
        mMainViewModel.navigateToPreviousScreen()
    }

}
