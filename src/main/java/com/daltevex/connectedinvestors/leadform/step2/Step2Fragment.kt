/*
 * Drives the location step of a lead form, where the user either types a place name or lets the
 * device report its position, and Step2ViewModel turns either input into a selected Location.
 * Typed text reaches the view model once it is three characters long. The view model publishes
 * UiState, which this fragment draws into the suggestion adapter, dropdown, progress overlay and
 * continue button. The location permission is checked when the view is created, and once granted,
 * a one-shot position fix is reverse-geocoded to a locality before it reaches the view model;
 * navigation and one-off messages arrive separately as NavigationEvent values.
 */
package com.daltevex.connectedinvestors.leadform.step2

import android.Manifest
import android.content.pm.PackageManager
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.SingleShotLocationProvider
import com.daltevex.connectedinvestors.databinding.FragmentStep2Binding
import com.daltevex.connectedinvestors.model.realm.Location
import com.daltevex.connectedinvestors.utils.SecureLog
import java.io.IOException
import java.util.Locale

/**
 * Handles UI and user interactions; business logic lives in Step2ViewModel.
 */
class Step2Fragment : Fragment() {

    /**
     * Scoped to this fragment by viewModels(), so search and selection state survive view
     * recreation while the fragment instance lives.
     */
    private val viewModel: Step2ViewModel by viewModels()

    private var _binding: FragmentStep2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws on
     * the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Created in setupUI and filled only by updateSearchResults, so it always mirrors the view
     * model's latest search results.
     */
    private var searchAdapter: ArrayAdapter<String>? = null

    companion object {
        /**
         * Matched in onRequestPermissionsResult to tell this request apart from others reaching
         * the fragment.
         */
        private const val LOCATION_PERMISSION_REQUEST_CODE = 1001
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStep2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupUI runs first because it creates the adapter that the observers' updateSearchResults
     * fills; setupUI also registers the popBackStack callback before setupBackPressHandler adds
     * its own.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupObservers()
        setupLocationSearch()
        setupBackPressHandler()
    }

    private fun setupBackPressHandler() {
        // Added after the popBackStack callback from setupUI, and the dispatcher calls the most
        // recently added enabled callback first, so this empty one takes every back press while
        // the view lives.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Intentionally empty: consumes back presses
                }
            }
        )
    }

    private fun setupUI() {
        // Setup toolbar
        binding.toolbar.toolbarIcon.visibility = View.GONE
        binding.toolbar.toolbarTitle.setText(R.string.select_your_location)

        // Setup search adapter
        searchAdapter = object : ArrayAdapter<String>(
            requireContext(),
            R.layout.dropdown_item,
            mutableListOf()
        ) {
            // The view model has already chosen the results, so this filter passes every current
            // item through unchanged whatever the typed constraint is.
            override fun getFilter(): android.widget.Filter {
                return object : android.widget.Filter() {
                    override fun performFiltering(constraint: CharSequence?): FilterResults {
                        val results = FilterResults()
                        // With three items in the adapter the result holds those three strings and
                        // count 3; with none it is an empty list and count 0.
                        val filteredData = if (count > 0) {
                            (0 until count).map { getItem(it) }
                        } else {
                            emptyList()
                        }
                        results.values = filteredData
                        results.count = count
                        return results
                    }

                    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                        // A count of 0 invalidates the data set so the dropdown drops its rows;
                        // otherwise the rows are refreshed in place.
                        if ((results?.count ?: 0) > 0) {
                            notifyDataSetChanged()
                        } else {
                            notifyDataSetInvalidated()
                        }
                    }
                }
            }
        }
        binding.searchLocation.setAdapter(searchAdapter)
        // One character is enough for the view to run the pass-through filter, though searches
        // themselves start at three characters in the text watcher.
        binding.searchLocation.threshold = 1
        binding.searchLocation.dropDownHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.searchLocation.dropDownWidth = ViewGroup.LayoutParams.MATCH_PARENT

        // Set up listeners that call ViewModel methods
        binding.continueButton.setOnClickListener {
            viewModel.onContinueButtonClicked()
        }

        // The position indexes the list from the latest UiState, since the adapter is rebuilt from
        // searchResults in the same order.
        binding.searchLocation.setOnItemClickListener { _, _, position, _ ->
            viewModel.onLocationSelected(position)
        }

        // Set up text watcher for search
        binding.searchLocation.addTextChangedListener(createSearchTextWatcher())

        // Set up back button handling
        setupBackButtonHandler()
    }

    private fun setupObservers() {
        // Observe UI state changes
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            updateUI(state)
        }

        // Observe navigation events
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            handleNavigationEvent(event)
        }
    }

    private fun updateUI(state: Step2ViewModel.UiState) {
        // Update loading state
        binding.progressBarContainer.visibility = if (state.isLoading) View.VISIBLE else View.GONE

        // Update search results
        updateSearchResults(state.searchResults)

        // Update selected location display
        if (!binding.searchLocation.hasFocus() && state.selectedLocation != null) {
            // Written only while the field lacks focus, which matches the text watcher's early
            // return, so setting the chosen name here neither starts a search nor clears the
            // selection.
            binding.searchLocation.setText(state.selectedLocation.toDisplayName())
        }

        // Update continue button state
        binding.continueButton.isEnabled = state.canContinue && !state.isLoading

        // Show error message
        state.errorMessage?.let { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }

        SecureLog.d("Step2Fragment", "UI updated: canContinue=${state.canContinue}, " +
                "searchResults=${state.searchResults.size}, selectedLocation=${state.selectedLocation?.area}")
    }

    private fun updateSearchResults(results: List<Location>) {
        // Convert Location objects to display strings
        val displayStrings = results.map { it.toDisplayName() }

        SecureLog.d("Step2Fragment", "Updating search results: ${displayStrings.size} items - ${displayStrings.joinToString(", ")}")

        // Update adapter immediately
        searchAdapter?.clear()
        // An empty list leaves the adapter cleared, and the focused branch below then dismisses
        // the dropdown.
        if (displayStrings.isNotEmpty()) {
            searchAdapter?.addAll(displayStrings)
        }
        searchAdapter?.notifyDataSetChanged()

        // Only show dropdown if the search field has focus
        if (binding.searchLocation.hasFocus()) {
            if (displayStrings.isNotEmpty()) {
                // Show dropdown immediately
                SecureLog.d("Step2Fragment", "Showing dropdown with ${displayStrings.size} results")
                // If the list is not yet laid out, the dropdown may not open on this call, which
                // is why the delayed call repeats it.
                binding.searchLocation.showDropDown()

                // Use postDelayed to ensure UI is ready and dropdown shows correctly
                binding.searchLocation.postDelayed({
                    // Reads _binding rather than binding, because the view may have been destroyed
                    // during the 150 ms delay; the dropdown also stays closed if focus moved or
                    // the results were cleared.
                    if (_binding?.searchLocation?.hasFocus() == true && (searchAdapter?.count ?: 0) > 0) {
                        binding.searchLocation.showDropDown()
                        SecureLog.d("Step2Fragment", "Dropdown shown via postDelayed - adapter count: ${searchAdapter?.count}")
                    }
                }, 150) // Delay to ensure adapter update
            } else {
                binding.searchLocation.dismissDropDown()
            }
        }
    }

    private fun handleNavigationEvent(event: Step2ViewModel.NavigationEvent) {
        when (event) {
            is Step2ViewModel.NavigationEvent.NavigateToStep4 -> {
                // The event is handled by following this navigation action from the current
                // destination.
                findNavController().navigate(R.id.action_step2Fragment_to_step7Fragment)
            }
            is Step2ViewModel.NavigationEvent.ShowError -> {
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
            }
            is Step2ViewModel.NavigationEvent.ShowToast -> {
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setupLocationSearch() {
        // Search itself needs no permission; this only decides whether to try for a device
        // position.
        checkLocationPermissions()
    }

    private fun createSearchTextWatcher(): android.text.TextWatcher {
        return object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // If search field doesn't have focus, ignore text changes (e.g., when location is set programmatically)
                if (!binding.searchLocation.hasFocus()) {
                    // Returning here keeps text set by updateUI from clearing the selection or
                    // starting a search.
                    return
                }

                val query = s?.toString()?.trim() ?: ""
                SecureLog.d("Step2Fragment", "Search text changed: '$query' (length: ${query.length})")

                // Clear selected location if user starts typing (they want to search again)
                val currentState = viewModel.uiState.value
                // Typing into a filled field drops the earlier choice, so continuing needs a fresh
                // selection.
                if (currentState?.hasLocationSelected == true && query.isNotEmpty()) {
                    viewModel.clearSelectedLocation()
                }

                // For example, "Au" (2 characters) sends an empty query and closes the dropdown,
                // while "Aus" sends "Aus" and the dropdown waits for new results.
                if (query.length >= 3) {
                    // Clear adapter immediately to show loading state
                    searchAdapter?.clear()
                    searchAdapter?.notifyDataSetChanged()
                    binding.searchLocation.dismissDropDown()

                    // Let ViewModel handle search logic
                    viewModel.onSearchInputChanged(query)
                } else {
                    // Clear search results and dismiss dropdown if search is not enough characters
                    searchAdapter?.clear()
                    searchAdapter?.notifyDataSetChanged()
                    binding.searchLocation.dismissDropDown()
                    viewModel.onSearchInputChanged("")
                }
            }
            override fun afterTextChanged(s: android.text.Editable?) {}
        }
    }

    private fun setupBackButtonHandler() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Navigate back
                findNavController().popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun checkLocationPermissions() {
        // The request is made only when both permissions are missing; holding either one counts as
        // granted and goes straight to a position request.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                LOCATION_PERMISSION_REQUEST_CODE
            )
        } else {
            viewModel.updateLocationPermissionStatus(true)
            requestCurrentLocation()
        }
    }

    /**
     * Runs once per requestSingleUpdate; a null fix or a missing latitude or longitude is reported
     * as a pair of nulls.
     */
    private val locationCallback = SingleShotLocationProvider.LocationCallback { coordinates ->
        // Handle the location result here
        val geocoder = Geocoder(requireContext(), Locale.getDefault())
        try {
            // Convert coordinates to address using deprecated method
            val latitude = coordinates?.latitude
            val longitude = coordinates?.longitude

            if (latitude != null && longitude != null) {
                // Use deprecated method for synchronous geocoding
                val addresses = geocoder.getFromLocation(
                    latitude.toDouble(),
                    longitude.toDouble(),
                    1
                ) ?: emptyList()

                // The address is the locality of the first match, which can itself be null when
                // the geocoder has no locality for the point.
                val address = if (addresses.isNotEmpty()) addresses.first().locality else null
                viewModel.onLocationReceived(latitude, longitude, address)
            } else {
                viewModel.onLocationReceived(null, null)
            }
        } catch (e: IOException) {
            // On a geocoder I/O failure the raw coordinates still go to the view model, just
            // without an address.
            SecureLog.e("Step2Fragment", "Geocoder error", e)
            // Fallback to original coordinates
            viewModel.onLocationReceived(coordinates?.latitude, coordinates?.longitude)
        }
    }

    private fun requestCurrentLocation() {
        try {
            SingleShotLocationProvider.requestSingleUpdate(requireContext(), locationCallback)
        } catch (e: SecurityException) {
            SecureLog.e("Step2Fragment", "Location permission not granted", e)
            Toast.makeText(requireContext(), "Location permission required", Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            SecureLog.e("Step2Fragment", "Error requesting location", e)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results for any other request code are left to the base class call above.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // Either FINE_LOCATION or COARSE_LOCATION being granted is enough to go on.
            // Empty results (interaction cancelled) count as denied.
            val isGranted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            viewModel.updateLocationPermissionStatus(isGranted)

            if (isGranted) {
                Log.d("Step2Fragment", "Location permission granted")
                requestCurrentLocation()
            } else {
                Log.d("Step2Fragment", "Location permission denied")
                Toast.makeText(
                    requireContext(),
                    "Location permission denied. You can still search manually.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected; callbacks posted earlier must
        // check _binding instead of using binding.
        _binding = null
    }

    /**
     * Helper method to safely convert Location object to display string
     */
    private fun Location.toDisplayName(): String {
        // A Location without an area still gets a visible row, shown as the fixed fallback text.
        return area ?: "Unknown Location"
    }
}
