/*
 * Drives the location step of a lead form: a device position or a typed query becomes a short list
 * of candidate areas from the V1 areas endpoint, one area becomes the selection, and on continue
 * it is written into LeadFormDataManager. Every state change copies the current immutable UiState
 * and republishes it, so the fragment only needs to observe uiState and navigationEvent. Retrofit
 * callbacks are wrapped in RxJava Observables, observed on the main thread and held in one
 * CompositeDisposable. Typing is debounced with a coroutine Job on viewModelScope. The pending job
 * and the last search subscription are replaced on each keystroke and torn down in onCleared.
 */
package com.daltevex.connectedinvestors.leadform.step2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.daltevex.connectedinvestors.App
import com.daltevex.connectedinvestors.leadform.LeadFormDataManager
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.model.realm.Location
import com.daltevex.connectedinvestors.model.retrofit.locations.LocationsResult
import com.daltevex.connectedinvestors.ui.base.SingleLiveEvent
import com.daltevex.connectedinvestors.utils.SecureLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.OnErrorNotImplementedException

import java.net.UnknownHostException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ViewModel for Step2Fragment that manages location search and selection
 */
class Step2ViewModel : ViewModel() {

    companion object {
        private const val TAG = "Step2ViewModel"
    }

    // UI State data class
    data class UiState(
        val isLoading: Boolean = false,
        val selectedLocation: Location? = null,
        val searchResults: List<Location> = emptyList(),
        val errorMessage: String? = null,
        val isLocationPermissionGranted: Boolean = false,
        val isSearching: Boolean = false,
        val canContinue: Boolean = false,
        val hasLocationSelected: Boolean = false
    )

    // Navigation events
    sealed class NavigationEvent {
        /**
         * This is the only event this class posts, after a selection has been saved.
         */
        object NavigateToStep4 : NavigationEvent()
        data class ShowError(val message: String) : NavigationEvent()
        data class ShowToast(val message: String) : NavigationEvent()
    }

    // UI state exposed as read-only LiveData
    private val _uiState = MutableLiveData(UiState())
    /**
     * Starts from a default UiState, so the update helpers' null check normally passes and every
     * update is a copy of the previous state.
     */
    val uiState: LiveData<UiState> = _uiState

    private val _navigationEvent = SingleLiveEvent<NavigationEvent>()
    val navigationEvent: LiveData<NavigationEvent> = _navigationEvent

    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the pending 700 ms debounce for the latest query. It is cancelled on each new input
     * and in onCleared.
     */
    private var searchJob: Job? = null
    /**
     * Points at the last search request so the next keystroke can drop it. The position lookup in
     * onLocationReceived is not stored here, so typing does not cancel it.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Processes a received device location
     */
    fun onLocationReceived(latitude: Float?, longitude: Float?, geocoderLocationName: String? = null) {
        // Either coordinate missing means no request is made, and only the error message is set.
        if (latitude != null && longitude != null) {
            SecureLog.d(TAG, "Location received: $latitude, $longitude")
            updateLoadingState(true)

            // Use V1 endpoint with a 25 radius around the position
            val disposable = getAreasV1ByLocation(latitude.toString(), longitude.toString(), "25", null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { locations ->
                        // Limit to maximum 10 locations
                        val limitedLocations = locations.take(10)
                        // An empty answer is shown as an error, and no previous selection is
                        // replaced.
                        if (limitedLocations.isNotEmpty()) {
                            // The nonempty check above is required, because findBestLocationMatch
                            // calls first() and would throw on an empty list.
                            val bestMatch = findBestLocationMatch(limitedLocations, geocoderLocationName)
                            updateSelectedLocation(bestMatch)
                        } else {
                            updateErrorState("No locations found for your current position")
                        }
                        // updateErrorState already clears isLoading, so this extra reset only
                        // matters on the success path.
                        updateLoadingState(false)
                    },
                    { error ->
                        SecureLog.e(TAG, "Error getting location", error)
                        updateErrorState("Error getting location: ${error.message}")
                        updateLoadingState(false)
                    }
                )
            compositeDisposable.add(disposable)
        } else {
            updateErrorState("Unable to get your current location")
        }
    }

    /**
     * Handles search input changes with debouncing
     */
    fun onSearchInputChanged(query: String) {
        // Cancelling first means only the latest keystroke's delay can still run, so each change
        // restarts the 700 ms window. A request already sent is disposed as well, so its results
        // are dropped.
        searchJob?.cancel()
        // CompositeDisposable.remove also disposes the removed subscription. searchDisposable is
        // not nulled afterwards, and removing it a second time does nothing.
        searchDisposable?.let { compositeDisposable.remove(it) }

        // Fewer than three characters, such as "Au", clears the list without a request or a delay
        // and leaves any current selection in place. "Aus" goes on to the search.
        if (query.length < 3) {
            updateSearchResults(emptyList())
            updateSearchingState(false)
            return
        }

        // Clear selected location when user starts typing
        clearSelectedLocation()
        updateSearchingState(true)

        // Debounce search by 700ms
        searchJob = viewModelScope.launch {
            // delay suspends, so the cancel call in the next onSearchInputChanged stops this
            // before performLocationSearch is reached. viewModelScope runs on the main dispatcher,
            // so the subscription is made on the main thread.
            delay(700)
            performLocationSearch(query)
        }
    }

    /**
     * Performs location search using the API
     */
    private fun performLocationSearch(query: String) {
        // Use V1 endpoint for search
        val disposable = getAreasV1ByLocation(null, null, null, query)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { locations ->
                    // Limit to maximum 10 locations
                    val limitedLocations = locations.take(10)
                    // The log shows both counts. For example, 23 results from the server are
                    // trimmed to 10 for display.
                    SecureLog.d(TAG, "Search completed for '$query': found ${locations.size} locations, showing ${limitedLocations.size}")
                    updateSearchResults(limitedLocations)
                    updateSearchingState(false)
                },
                { error ->
                    SecureLog.e(TAG, "Search error", error)
                    updateSearchResults(emptyList())
                    updateSearchingState(false)
                    // The error helper also clears isSearching, so the spinner stops even though
                    // the call above already did this.
                    updateErrorState("Search failed: ${error.message}")
                }
            )
        compositeDisposable.add(disposable)
        // Saved after add, so the next keystroke or onCleared can dispose this request.
        searchDisposable = disposable
    }

    /**
     * Handles location selection from search results
     */
    fun onLocationSelected(position: Int) {
        val currentState = _uiState.value ?: return
        // Positions outside the current result list are ignored silently. This covers a tap that
        // arrives after the list was cleared.
        if (position >= 0 && position < currentState.searchResults.size) {
            val selectedLocation = currentState.searchResults[position]
            updateSelectedLocation(selectedLocation)
            // Clear search results after selection
            updateSearchResults(emptyList())

            SecureLog.d(TAG, "Location selected: ${selectedLocation.toLocationDetails()}")
        }
    }

    /**
     * Handles continue button click
     */
    fun onContinueButtonClicked() {
        val currentState = _uiState.value ?: return
        // Without a selection, the click does nothing and no event is sent.
        currentState.selectedLocation?.let { location ->
            // Save location data to LeadFormDataManager
            val areas = listOf(location.id)
            val city = location.city ?: ""
            val state = location.state ?: ""
            val zipcode = location.zipcode ?: ""
            
            LeadFormDataManager.updateLocationInfo(areas, city, state, zipcode)
            SecureLog.d(TAG, "Saved location data: ${LeadFormDataManager.toJsonString()}")
            
            // Delivered once, so an observer attached later does not receive this event again.
            _navigationEvent.value = NavigationEvent.NavigateToStep4
        }
    }

    /**
     * Clears the selected location
     */
    fun clearSelectedLocation() {
        // This also clears errorMessage, so starting a new search hides an old failure text.
        val currentState = _uiState.value ?: return
        _uiState.value = currentState.copy(
            selectedLocation = null,
            errorMessage = null,
            canContinue = false,
            hasLocationSelected = false
        )
    }

    /**
     * Updates location permission status
     */
    fun updateLocationPermissionStatus(granted: Boolean) {
        val currentState = _uiState.value ?: return
        _uiState.value = currentState.copy(isLocationPermissionGranted = granted)
    }

    /**
     * Gets areas using V1 endpoint
     */
    private fun getAreasV1ByLocation(latitude: String?, longitude: String?, radius: String?, search: String?): Observable<List<Location>> {
        // Each subscription makes one HTTP call. No cancel action is registered on the emitter, so
        // disposing stops only delivery, and the emitter drops the late result.
        return Observable.create { emitter ->
            App.getCiApi().getAreasV1(latitude, longitude, radius, search)
                .enqueue(object : Callback<LocationsResult> {
                    override fun onResponse(call: Call<LocationsResult>, response: Response<LocationsResult>) {
                        // A non-2xx status or an empty body becomes an error that carries the code
                        // and message.
                        if (response.isSuccessful && response.body() != null) {
                            val locations = response.body()!!.getLocations()
                            SecureLog.d(TAG, "Areas V1 API request: ${call.request().url}")
                            SecureLog.d(TAG, "Response received: ${locations.size} locations")
                            if (locations.isNotEmpty()) {
                                val first = locations[0]
                                SecureLog.d(TAG, "First location: id=${first.getId()}, area=${first.getArea()}, city=${first.getCity()}, state=${first.getState()}, zipcode=${first.getZipcode()}, lat=${first.getLat()}, lng=${first.getLng()}")
                            }
                            emitter.onNext(locations)
                        } else {
                            // tryOnError is used here, so an error arriving after disposal is not
                            // passed on as an undeliverable exception.
                            emitter.tryOnError(Exception("Failed to get areas from V1 endpoint: ${response.code()} ${response.message()}"))
                        }
                        // After an error this onComplete is ignored, because the emitter has
                        // already terminated. After onNext it ends the stream with exactly one
                        // list.
                        emitter.onComplete()
                    }

                    override fun onFailure(call: Call<LocationsResult>, t: Throwable) {
                        if (t is OnErrorNotImplementedException ||
                            t is UnknownHostException) {
                            // The toast is an extra notice. The error still reaches the
                            // subscriber, which sets its own error message.
                            Utils.showErrorToast("Please check your Internet connection")
                        }
                        emitter.tryOnError(t)
                        emitter.onComplete()
                    }
                })
        }
    }

    /**
     * Gets locations with coordinates
     */
    private fun getLocationsWithCoordinates(query: String): Observable<List<Location>> {
        // This lookup uses retrieveLocationsWithLatLng with the query and a fixed 1. It maps the
        // response the same way as getAreasV1ByLocation, but reports failures with onError instead
        // of tryOnError.
        return Observable.create { emitter ->
            App.getCiApi().retrieveLocationsWithLatLng(query, 1)
                .enqueue(object : Callback<LocationsResult> {
                    override fun onResponse(call: Call<LocationsResult>, response: Response<LocationsResult>) {
                        if (response.isSuccessful && response.body() != null) {
                            val locations = response.body()!!.getLocations()
                            SecureLog.d(TAG, "Locations with coordinates API request: ${call.request().url}")
                            SecureLog.d(TAG, "Response received: ${locations.size} locations")
                            if (locations.isNotEmpty()) {
                                val first = locations[0]
                                SecureLog.d(TAG, "First location: id=${first.getId()}, area=${first.getArea()}, lat=${first.getLat()}, lng=${first.getLng()}")
                            }
                            emitter.onNext(locations)
                        } else {
                            emitter.onError(Exception("Failed to get locations with coordinates: ${response.code()} ${response.message()}"))
                        }
                        emitter.onComplete()
                    }

                    override fun onFailure(call: Call<LocationsResult>, t: Throwable) {
                        if (t is OnErrorNotImplementedException ||
                            t is UnknownHostException) {
                            Utils.showErrorToast("Please check your Internet connection")
                        }
                        emitter.onError(t)
                        emitter.onComplete()
                    }
                })
        }
    }

    /**
     * Finds the best matching location from search results
     */
    private fun findBestLocationMatch(locations: List<Location>, geocoderLocationName: String?): Location {
        // The match is a case-insensitive substring test on area. With the name "austin" and areas
        // ["Travis County", "Austin, TX"], the second area wins. With no match, or no name at all,
        // the first result is used. A null area never matches.
        return if (geocoderLocationName != null) {
            // Try to find a location whose area contains the geocoder name
            locations.find { it.area?.contains(geocoderLocationName, ignoreCase = true) == true }
                ?: locations.first()
        } else {
            // Fall back to the first result
            locations.first()
        }
    }

    /**
     * Updates the selected location in UI state
     */
    private fun updateSelectedLocation(location: Location) {
        // canContinue and hasLocationSelected are always set together with selectedLocation. They
        // are cleared together in clearSelectedLocation.
        val currentState = _uiState.value ?: return
        _uiState.value = currentState.copy(
            selectedLocation = location,
            errorMessage = null,
            canContinue = true,
            hasLocationSelected = true
        )
    }

    /**
     * Updates search results in UI state
     */
    private fun updateSearchResults(searchResults: List<Location>) {
        val currentState = _uiState.value ?: return
        // Assigning value is LiveData.setValue, which must run on the main thread. All callers
        // here reach it after observeOn(mainThread) or from main-dispatcher code.
        _uiState.value = currentState.copy(searchResults = searchResults)
    }

    /**
     * Updates loading state in UI state
     */
    private fun updateLoadingState(isLoading: Boolean) {
        val currentState = _uiState.value ?: return
        _uiState.value = currentState.copy(isLoading = isLoading)
    }

    /**
     * Updates searching state in UI state
     */
    private fun updateSearchingState(isSearching: Boolean) {
        val currentState = _uiState.value ?: return
        _uiState.value = currentState.copy(isSearching = isSearching)
    }

    /**
     * Updates error state in UI state
     */
    private fun updateErrorState(errorMessage: String) {
        val currentState = _uiState.value ?: return
        // The current selection and results are kept. Only the message is set, and both progress
        // flags are turned off.
        _uiState.value = currentState.copy(
            isLoading = false,
            errorMessage = errorMessage,
            isSearching = false
        )
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every tracked subscription, including the last search, but the container
        // stays usable.
        compositeDisposable.clear()
        // The debounce job belongs to viewModelScope, which is cancelled when the ViewModel is
        // cleared. This call cancels it explicitly.
        searchJob?.cancel()
    }

    /**
     * Extension function to get detailed location information for logging
     */
    private fun Location.toLocationDetails(): String {
        // Used only for the debug log in onLocationSelected. The text fields are quoted, so a null
        // value appears as 'null'.
        return "Location(id=$id, area='$area', city='$city', state='$state', zipcode='$zipcode', lat=$lat, lng=$lng)"
    }
}
