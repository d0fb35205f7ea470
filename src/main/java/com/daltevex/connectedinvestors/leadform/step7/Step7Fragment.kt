/*
 * Runs the property-address step of the lead form: text typed into an autocomplete field is
 * debounced for 300 ms and sent to the view model's search, and results return through the uiState
 * LiveData, which rebuilds the dropdown. Tapping a suggestion maps the adapter item back to a
 * search result by its full address and selects it, and the state's isSubmitEnabled drives the
 * submit button. Submit and skip each observe a result LiveData, and on success they call
 * onContinueToStep8. The actual navigation happens when navigationEvent emits NavigateToStep8. The
 * flag isUpdatingTextProgrammatically links updateUI and the text watcher, so that writing the
 * selected address into the field does not start a new search.
 */
package com.daltevex.connectedinvestors.leadform.step7

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.FragmentStep7Binding
import com.daltevex.connectedinvestors.model.retrofit.propertyaddresfunding.PropertyAddressFundingData
import com.daltevex.connectedinvestors.utils.SecureLog

/**
 * Step 7 Fragment - lets the user search for, select, submit or skip a property address.
 */
class Step7Fragment : Fragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws through the !! below.
     */
    private var _binding: FragmentStep7Binding? = null
    private val binding get() = _binding!!

    private lateinit var viewModel: Step7ViewModel

    /**
     * Replaced whenever a non-empty result set arrives, and handlePropertySelection reads tapped
     * items from it, so it must always be the adapter currently attached to the field.
     */
    private var searchAdapter: ArrayAdapter<String>? = null
    /**
     * Bound to the main looper so the debounced search runs on the UI thread; both the watcher and
     * the item click clear every pending message on it with removeCallbacksAndMessages(null).
     */
    private val textChangeHandler = Handler(Looper.getMainLooper())
    private var isUpdatingTextProgrammatically = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than with the view, so the same view model and its state are
        // kept when the view is recreated.
        viewModel = ViewModelProvider(this)[Step7ViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStep7Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupUI first sets the disabled submit default, which the first state delivered to
        // updateUI then overrides.
        setupUI()
        setupObservers()
        setupListeners()
        
        // Setup back press handler
        setupBackPressHandler()
    }

    private fun setupBackPressHandler() {
        // Tied to viewLifecycleOwner, so it is removed with the view; because it is created
        // enabled, it consumes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back navigation is blocked on this step
                }
            }
        )
    }

    private fun setupUI() {
        // Setup toolbar
        binding.toolbar.toolbarIcon.visibility = View.GONE
        binding.toolbar.toolbarTitle.setText(R.string.select_your_location)
        
        setupSearchInput()
        
        // Initially disable submit button
        binding.yesButton.isEnabled = false
        // Same enabled/alpha pairing that updateUI applies from isSubmitEnabled.
        binding.yesButton.alpha = 0.5f
    }

    private fun setupSearchInput() {
        // Create adapter and set it immediately
        searchAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            mutableListOf()
        )
        // An empty adapter is attached so the field has one before the first results arrive.
        binding.searchLocation.setAdapter(searchAdapter)
        
        // Set threshold to show suggestions after 1 character
        binding.searchLocation.threshold = 1
        
        // Forward typed text to the view model
        binding.searchLocation.addTextChangedListener(createSearchTextWatcher())
        
        // Handle item click using the correct method for AutoCompleteTextView
        binding.searchLocation.setOnItemClickListener { _, _, position, _ ->
            // The widget has already written the chosen address into the field; drop the search
            // that change scheduled.
            textChangeHandler.removeCallbacksAndMessages(null)
            // position counts rows in the adapter as displayed, not in the view model's result
            // list.
            handlePropertySelection(position)
        }
        
        // Log focus changes
        binding.searchLocation.setOnFocusChangeListener { _, hasFocus ->
            SecureLog.d("Step7Fragment", "SearchLocation focus changed: $hasFocus")
        }
    }

    private fun createSearchTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            /**
             * Each edit cancels any pending search and schedules a new one, so typing "abc"
             * quickly produces a single search 300 ms after the last key. The edits that updateUI
             * makes itself are skipped by the flag.
             */
            override fun afterTextChanged(s: Editable?) {
                if (!isUpdatingTextProgrammatically) {
                    // Remove any pending calls
                    textChangeHandler.removeCallbacksAndMessages(null)
                    
                    // Debounce search requests
                    textChangeHandler.postDelayed({
                        // s is read when the delay expires, not when the key was pressed; a null
                        // Editable becomes an empty query.
                        val query = s?.toString() ?: ""
                        viewModel.searchProperties(query)
                    }, 300)
                }
            }
        }
    }

    private fun setupObservers() {
        // Observe UI state changes
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            updateUI(state)
        }
        
        // Observe one-time navigation events
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is Step7ViewModel.NavigationEvent.NavigateToStep8 -> {
                    findNavController().navigate(R.id.action_step7_to_step8)
                }
                else -> {}
            }
        }
    }

    private fun setupListeners() {
        binding.yesButton.setOnClickListener {
            
                submitProperty()
            
        }

        binding.skip.setOnClickListener {
           
            skipProperty()
            
        }
    }

    private fun updateUI(state: Step7ViewModel.UiState) {
        SecureLog.d("Step7Fragment", "UI state update: loading=${state.isLoading}, results=${state.searchResults.size}")
        
        // Rebuild the adapter with the current results
        if (state.searchResults.isNotEmpty()) {
            // ArrayAdapter filters its items against the typed text, so the rows shown can be a
            // subset of searchResults; this is why selection looks items up by address.
            val newAdapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_dropdown_item_1line,
                state.searchResults.map { it.fullAddress }
            )
            
            // Replace the adapter entirely
            searchAdapter = newAdapter
            binding.searchLocation.setAdapter(newAdapter)
            
            // Notify about data changes
            searchAdapter?.notifyDataSetChanged()
            
            SecureLog.d("Step7Fragment", "Created new adapter with ${state.searchResults.size} items")
        } else {
            // With no results, the current adapter's items are cleared so stale suggestions are
            // not offered.
            searchAdapter?.clear()
        }

        // Update selected text
        if (!binding.searchLocation.hasFocus() && state.selectedProperty != null) {
            // The flag is set around setText because setText calls the watcher synchronously; it
            // is cleared right after, so that later typing is debounced again.
            isUpdatingTextProgrammatically = true
            binding.searchLocation.setText(state.selectedProperty.fullAddress)
            isUpdatingTextProgrammatically = false
            binding.searchLocation.dismissDropDown()
        }

        // Update button states
        binding.yesButton.isEnabled = state.isSubmitEnabled
        binding.yesButton.alpha = if (state.isSubmitEnabled) 1.0f else 0.5f

        // Show/hide progress
        if (state.isLoading) {
            binding.progressBarContainer.visibility = View.VISIBLE
        } else {
            binding.progressBarContainer.visibility = View.GONE
        }

        // Show error
        if (state.showError && state.errorMessage.isNotEmpty()) {
            // Show error message using Toast
            Toast.makeText(requireContext(), state.errorMessage, Toast.LENGTH_SHORT).show()
            viewModel.dismissError()
        }
    }

    private fun handlePropertySelection(position: Int) {
        try {
            val currentState = viewModel.uiState.value
            // Returns without doing anything when the view model has no state yet.
            val currentResults = currentState?.searchResults ?: return
            
            SecureLog.d("Step7Fragment", "Handling property selection at position: $position")
            SecureLog.d("Step7Fragment", "Current results size: ${currentResults.size}")
            
            // The position indexes the adapter, which may be filtered, so the tapped address is
            // looked up in the view model's results list. An address not found is logged and the
            // click is ignored.
            val tappedAddress = searchAdapter?.getItem(position)
            // Example: the filtered adapter shows only "12 Oak St" at position 0 while results are
            // ["5 Elm St", "12 Oak St"]; the lookup yields index 1. When two results share an
            // address, the first one wins.
            val index = currentResults.indexOfFirst { it.fullAddress == tappedAddress }
            if (index >= 0) {
                val property = currentResults[index]
                SecureLog.d("Step7Fragment", "Selected property from list: $property")
                SecureLog.d("Step7Fragment", "Property fullId: ${property.fullId}")
                
                viewModel.selectProperty(property)
                
                SecureLog.d("Step7Fragment", "Property selection completed: ${property.fullAddress}")
                
                // Log the state after selection
                val updatedState = viewModel.uiState.value
                SecureLog.d("Step7Fragment", "Updated state after selection: ${updatedState?.selectedProperty?.fullId}")
                
            } else {
                // A tapped address with no matching result is logged only, and the selection stays
                // unchanged.
                SecureLog.e("Step7Fragment", "Position $position has no matching result among ${currentResults.size} results")
            }
        } catch (e: Exception) {
            SecureLog.e("Step7Fragment", "Error selecting property", e)
            Toast.makeText(requireContext(), "Error selecting property", Toast.LENGTH_SHORT).show()
        }
    }

    private fun submitProperty() {
        val currentState = viewModel.uiState.value
        val selectedProperty = currentState?.selectedProperty
        // Prefers the selected property's address, then the raw query, then an empty string; the
        // value is only logged, since submitPropertyAddress takes no argument.
        val selectedAddress = selectedProperty?.fullAddress ?: currentState?.searchQuery ?: ""
        
        SecureLog.d("Step7Fragment", "=== SUBMIT PROPERTY DEBUG ===")
        SecureLog.d("Step7Fragment", "Current state: $currentState")
        SecureLog.d("Step7Fragment", "Selected property: $selectedProperty")
        SecureLog.d("Step7Fragment", "Selected property fullId: ${selectedProperty?.fullId}")
        SecureLog.d("Step7Fragment", "Search query: ${currentState?.searchQuery}")
        SecureLog.d("Step7Fragment", "Text in search field: ${binding.searchLocation.text}")
        
        println("Selected address: $selectedAddress")
        SecureLog.d("Step7Fragment", "Final selected address: $selectedAddress")
        SecureLog.d("Step7Fragment", "==============================")
        
        // Observed with the view lifecycle; a null result is ignored and only Success or Error
        // act.
        viewModel.submitPropertyAddress().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Step7ViewModel.SubmissionResult.Success -> {
                    navigateToNextStep()
                }
                is Step7ViewModel.SubmissionResult.Error -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
                null -> {}
            }
        }
    }

    private fun skipProperty() {
        viewModel.skipPropertyAddress().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Step7ViewModel.SubmissionResult.Success -> {
                    Toast.makeText(requireContext(), "Address skipped", Toast.LENGTH_SHORT).show()
                    navigateToNextStep()
                }
                is Step7ViewModel.SubmissionResult.Error -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
                null -> {}
            }
        }
    }

    private fun navigateToNextStep() {
        try {
            // This does not navigate directly; the NavigateToStep8 event observed in
            // setupObservers performs the navigation, and an exception here is reported with a
            // Toast.
            viewModel.onContinueToStep8()
        } catch (e: Exception) {
            SecureLog.e("Step7Fragment", "Navigation error", e)
            Toast.makeText(requireContext(), "Navigation error", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to release the view
        // hierarchy.
        _binding = null
    }
}
