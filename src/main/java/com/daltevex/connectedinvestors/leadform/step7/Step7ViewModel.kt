/*
 * Holds the UI state for the property-address step of a lead form. Typed text goes through
 * searchProperties to repository.searchAddresses, and the matches are pushed into uiState.
 * selectProperty pins one match, then submitPropertyAddress or skipPropertyAddress writes the
 * outcome into LeadFormDataManager. Every state change replaces the whole UiState with a copy, so
 * any field not named in a copy keeps its previous value. The search subscription is kept in
 * searchDisposable so that a newer query or onCleared can cancel a pending one, while submission
 * outcomes come back through a fresh LiveData for each call.
 */
package com.daltevex.connectedinvestors.leadform.step7

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.daltevex.connectedinvestors.leadform.LeadFormDataManager
import com.daltevex.connectedinvestors.model.retrofit.propertyaddresfunding.PropertyAddressFundingData
import com.daltevex.connectedinvestors.ui.base.SingleLiveEvent
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.utils.SecureLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class Step7ViewModel : BaseViewModel() {

    /**
     * Starts from a default UiState, so the value is non-null at creation and the ?.copy calls
     * below go through.
     */
    private val _uiState = MutableLiveData<UiState>(UiState())
    val uiState: LiveData<UiState> = _uiState

    private val _navigationEvent = SingleLiveEvent<NavigationEvent?>()
    val navigationEvent: LiveData<NavigationEvent?> = _navigationEvent


    /**
     * Holds only the latest search subscription; disposing it keeps a late response for an old
     * query from overwriting results for a newer one.
     */
    private var searchDisposable: Disposable? = null

    /**
     * isSubmitEnabled follows the selection: true after selectProperty, false after
     * clearSelection, and kept during a search reset only when the new query equals the selected
     * address.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val searchResults: List<PropertyAddressFundingData> = emptyList(),
        val selectedProperty: PropertyAddressFundingData? = null,
        val searchQuery: String = "",
        val isSubmitEnabled: Boolean = false,
        val showError: Boolean = false,
        val errorMessage: String = ""
    )

    sealed class NavigationEvent {
        object NavigateToStep8 : NavigationEvent()
    }

    /**
     * Returned by submit and skip through a new LiveData per call rather than through uiState.
     */
    sealed class SubmissionResult {
        object Success : SubmissionResult()
        data class Error(val message: String) : SubmissionResult()
    }

    fun searchProperties(query: String) {
        val currentState = _uiState.value
        // Example: with "12 Oak St" selected, the query "12 Oak St" keeps both the selection and
        // the submit flag through the reset below, while any other text drops them.
        val wasSelected = currentState?.selectedProperty?.fullAddress == query

        // Don't search if it's the same query
        if (query == currentState?.searchQuery) {
            // Returning here also leaves the current results, loading flag and error untouched.
            return
        }

        // Cancel previous search
        searchDisposable?.dispose()

        // Reset state for new search
        _uiState.value = currentState?.copy(
            searchQuery = query,
            isSubmitEnabled = wasSelected,
            showError = false,
            searchResults = emptyList(),
            selectedProperty = if (wasSelected) currentState.selectedProperty else null,
            isLoading = false // Reset loading state
        )

        // A query under three characters, such as "12", stops after the reset, with no request and
        // isLoading false.
        if (query.length < 3) {
            return
        }

        // Show loading state only for actual searches
        _uiState.value = _uiState.value?.copy(isLoading = true)
        SecureLog.d("Step7ViewModel", "Starting search for query: $query, loading set to true")

        // The request runs on the IO scheduler and its callbacks run on the main thread, where
        // setting a LiveData value directly is allowed.
        val searchObservable = repository.searchAddresses(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        searchDisposable = searchObservable.subscribe(
            { response ->
                val addresses = response.addresses?.data ?: emptyList()
                SecureLog.d("Step7ViewModel", "Search successful: found ${addresses.size} addresses for query: $query, setting loading to false")
                _uiState.value = _uiState.value?.copy(
                    isLoading = false,
                    searchResults = addresses
                )
            },
            { error ->
                SecureLog.e("Step7ViewModel", "Search error for query: $query, setting loading to false. Error: ${error.message}", error)
                // The error flag and text stay set until dismissError or the next search resets
                // them.
                _uiState.value = _uiState.value?.copy(
                    isLoading = false,
                    showError = true,
                    errorMessage = "Error searching addresses: ${error.message}",
                    searchResults = emptyList()
                )
            }
        )
    }

    fun selectProperty(property: PropertyAddressFundingData) {
        SecureLog.d("Step7ViewModel", "Selecting property: ${property.fullAddress}")
        SecureLog.d("Step7ViewModel", "Property fullId: ${property.fullId}")
        SecureLog.d("Step7ViewModel", "Complete property object: $property")
        // searchQuery is left unchanged, so the next searchProperties call with that same text
        // returns early.
        _uiState.value = _uiState.value?.copy(
            selectedProperty = property,
            isSubmitEnabled = true,
            searchResults = emptyList(), // Clear search results after selection
            showError = false
        )
        SecureLog.d("Step7ViewModel", "Property selected successfully")
    }

    fun clearSelection() {
        // Leaves searchQuery and the search results as they are.
        _uiState.value = _uiState.value?.copy(
            selectedProperty = null,
            isSubmitEnabled = false
        )
    }

    fun submitPropertyAddress(): LiveData<SubmissionResult?> {
        val result = MutableLiveData<SubmissionResult?>()

        val currentState = _uiState.value
        val selectedProperty = currentState?.selectedProperty
        val searchQuery = currentState?.searchQuery

        // Get the address to save
        val addressToSave = selectedProperty?.fullAddress ?: searchQuery

        // Validate input
        if (addressToSave.isNullOrEmpty() || addressToSave.length < 3) {
            result.setValue(SubmissionResult.Error("Please enter or select a valid address"))
            return result
        }

        SecureLog.d("Step7ViewModel", "=== SUBMIT PROPERTY ADDRESS ===")
        SecureLog.d("Step7ViewModel", "Selected address: $addressToSave")
        SecureLog.d("Step7ViewModel", "Selected property: $selectedProperty")
        SecureLog.d("Step7ViewModel", "Selected property fullId: ${selectedProperty?.fullId}")
        SecureLog.d("Step7ViewModel", "Current query: $searchQuery")
        SecureLog.d("Step7ViewModel", "Search results count: ${currentState?.searchResults?.size ?: 0}")

        // Also print to console for debugging
        println("Selected address: $addressToSave")
        println("Selected property: $selectedProperty")

        // Determine property ID
        var propertyIdToSave = selectedProperty?.fullId ?: 0

        // If no selected property but we have a query, try to find matching property in search results
        if (propertyIdToSave == 0 && !searchQuery.isNullOrEmpty()) {
            // Case-insensitive exact match, so the query "12 oak st" matches a result "12 Oak St";
            // partial matches are not taken.
            val matchingProperty = currentState?.searchResults?.find {
                it.fullAddress.equals(searchQuery, ignoreCase = true)
            }
            if (matchingProperty != null) {
                propertyIdToSave = matchingProperty.fullId
                SecureLog.d("Step7ViewModel", "Found matching property in search results: ${matchingProperty.fullAddress}, fullId: ${matchingProperty.fullId}")
            } else {
                SecureLog.w("Step7ViewModel", "No matching property found in search results for query: $searchQuery")
            }
        }

        SecureLog.d("Step7ViewModel", "Property ID to save: $propertyIdToSave")

        val currentData = LeadFormDataManager.currentData
        SecureLog.d("Step7ViewModel", "Data BEFORE saving: propertyId=${currentData.propertyId}, addressLine1='${currentData.addressLine1}'")

        // Save to LeadFormDataManager
        LeadFormDataManager.updatePropertyInfo(propertyIdToSave, addressToSave)

        val updatedData = LeadFormDataManager.currentData
        SecureLog.d("Step7ViewModel", "Data AFTER saving: propertyId=${updatedData.propertyId}, addressLine1='${updatedData.addressLine1}'")
        SecureLog.d("Step7ViewModel", "Complete form data after save: ${LeadFormDataManager.toJsonString()}")

        // Show loading state
        _uiState.value = currentState?.copy(isLoading = true, showError = false)

        val handler = Handler(Looper.getMainLooper())
        // After 500 ms on the main looper this clears loading and then delivers Success to the
        // returned LiveData.
        handler.postDelayed({
            _uiState.value = _uiState.value?.copy(isLoading = false)
            result.setValue(SubmissionResult.Success)
            SecureLog.d("Step7ViewModel", "Address submission completed: $addressToSave")
        }, 500)

        return result
    }

    fun skipPropertyAddress(): LiveData<SubmissionResult?> {
        val result = MutableLiveData<SubmissionResult?>()

        val currentState = _uiState.value
        // Refused whenever isLoading is set, such as during a pending search or the 500 ms submit
        // window.
        if (currentState?.isLoading == true) {
            result.setValue(SubmissionResult.Error("Already processing"))
            return result
        }

        // Set empty values for property info
        LeadFormDataManager.updatePropertyInfo(null, "")
        SecureLog.d("Step7ViewModel", "Property address skipped - saved empty string")
        SecureLog.d("Step7ViewModel", "Form data after skip: ${LeadFormDataManager.toJsonString()}")

        result.setValue(SubmissionResult.Success)
        return result
    }

    fun dismissError() {
        // Clears both the flag and the message, so an old message cannot reappear with a later
        // error flag.
        _uiState.value = _uiState.value?.copy(showError = false, errorMessage = "")
    }

    /**
     * The event is delivered once, so a new observer does not receive it again.
     */
    fun onContinueToStep8() {
        _navigationEvent.setValue(NavigationEvent.NavigateToStep8)
    }

    override fun onCleared() {
        // Disposes any pending search so its callbacks no longer write to uiState once the
        // ViewModel is cleared.
        searchDisposable?.dispose()
        super.onCleared()
    }
}
