/*
 * Phone number entry step of the verification flow. Each edit is reduced to digits and sent to a
 * PhoneVerificationViewModel shared across the activity. The continue button and the keyboard Done
 * action both call onContinueFromPhoneInput. The fragment watches the ViewModel's uiState to drive
 * the button, progress bar and error label, and its navigation events to move to the method
 * selection step. Back presses are swallowed for as long as the view exists.
 */
package com.daltevex.connectedinvestors.leadform.phoneverification.steps

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.databinding.FragmentStep4Binding
import com.daltevex.connectedinvestors.leadform.phoneverification.PhoneVerificationViewModel

class Step4Fragment : Fragment() {
    
    private var _binding: FragmentStep4Binding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    private val binding get() = _binding!!
    
    /**
     * Scoped to the activity, so the phone number and state persist across the other step
     * fragments that share it.
     */
    private val phoneVerificationViewModel: PhoneVerificationViewModel by activityViewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStep4Binding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupToolbar()
        setupPhoneInput()
        setupClickListeners()
        observeViewModel()
        setupBackPressHandler()
        
        // Pre-fill happens only when the navigation arguments carry a "phoneNumber" string;
        // otherwise the field starts empty.
        arguments?.getString("phoneNumber")?.let { phone ->
            // Pre-fill phone number if provided via navigation
            phoneVerificationViewModel.setInitialPhoneNumber(phone)
        }
        
        CrashlyticsLogger.logUserAction("Step4Fragment onViewCreated - Initial setup complete")
    }
    
    private fun setupBackPressHandler() {
        // Disable back press for Step4Fragment
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Do nothing - prevent back navigation from Step 4
                    CrashlyticsLogger.logUserAction("Step4Fragment back button blocked")
                }
            }
        )
    }
    
    private fun setupToolbar() {
        // Hide back button and set title
        binding.toolbar.toolbarIcon.visibility = View.GONE
        binding.toolbar.toolbarTitle.setText(R.string.verify_phone_number)
    }
    
    private fun setupPhoneInput() {
        // Pass the typed digits on to the ViewModel
        binding.phoneNumberInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            // Fires on every change, including the setText done in updateUI. Example: "(555)
            // 123-45" is reduced to "55512345" before being forwarded.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clean the input to get digits only
                val digitsOnly = s?.toString()?.replace(Regex("\\D+"), "") ?: ""
                
                CrashlyticsLogger.logUserAction("Step4Fragment phone input changed: digits=$digitsOnly, length=${digitsOnly.length}")
                
                // Update ViewModel with digits only
                phoneVerificationViewModel.updatePhoneNumber(digitsOnly)
            }
            
            override fun afterTextChanged(s: Editable?) {}
        })
        
        // Handle Enter key press
        binding.phoneNumberInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                phoneVerificationViewModel.onContinueFromPhoneInput()
                true
            } else {
                false
            }
        }
    }
    
    private fun setupClickListeners() {
        binding.continueButton.setOnClickListener {
            CrashlyticsLogger.logUserAction("Step4Fragment continue button clicked")
            // Same entry point as the keyboard Done action, but only this path is gated by the
            // button's enabled state; Done calls it even when the button is disabled.
            phoneVerificationViewModel.onContinueFromPhoneInput()
        }
    }
    
    /**
     * All three observers are bound to viewLifecycleOwner, so they stop when the view is
     * destroyed. Navigation events other than NavigateToMethodSelection are ignored, and Error
     * verification states produce no visible change on this step.
     */
    private fun observeViewModel() {
        // Observe UI state
        phoneVerificationViewModel.uiState.observe(viewLifecycleOwner) { state ->
            updateUI(state)
        }
        
        // Observe navigation events
        phoneVerificationViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PhoneVerificationViewModel.NavigationEvent.NavigateToMethodSelection -> {
                    // Navigate to Step5Fragment (verification method selection)
                    findNavController().navigate(R.id.action_step4_to_step5)
                }
                else -> {
                }
            }
        }
        
        // Observe verification state; errors are not shown on this step
        phoneVerificationViewModel.verificationState.observe(viewLifecycleOwner) { state ->
            if (state is PhoneVerificationViewModel.VerificationState.Error) {
            }
        }
    }
    
    private fun updateUI(state: PhoneVerificationViewModel.PhoneVerificationUiState) {
        CrashlyticsLogger.logUserAction("Step4Fragment UI update: phone=${state.currentPhone}, valid=${state.isPhoneValid}, loading=${state.isLoading}")
        
        // Update phone input field only if it's empty (to avoid text reset)
        if (binding.phoneNumberInput.text.isNullOrEmpty() && state.currentPhone.isNotEmpty()) {
            // Runs only while the field is empty and the state holds a number, so it never
            // overwrites what the user is typing. This setText triggers the TextWatcher above,
            // which sends the digits back through updatePhoneNumber.
            binding.phoneNumberInput.setText(state.currentPhone)
            binding.phoneNumberInput.setSelection(state.currentPhone.length)
        }
        
        // Update continue button
        val isButtonEnabled = state.isPhoneValid && !state.isLoading
        // Example: valid but loading gives false, so the button is disabled until loading
        // finishes.
        binding.continueButton.isEnabled = isButtonEnabled
        CrashlyticsLogger.logUserAction("Step4Fragment button enabled: $isButtonEnabled")
        
        // Update loading state
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        
        // Show/hide error label
        if (state.showPhoneError) {
            binding.errorLabel.visibility = View.VISIBLE
            // Used when the state requests an error but carries no message.
            binding.errorLabel.text = state.errorMessage ?: "Please, enter valid number"
            // Set error background
            binding.phoneNumberInput.backgroundTintList = 
                ContextCompat.getColorStateList(requireContext(), R.color.new_red)
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // when the error toggles.
            binding.errorLabel.visibility = View.INVISIBLE
            // Reset background to default
            binding.phoneNumberInput.backgroundTintList = null
        }
        
        // Enable/disable button with visual feedback
        val isEnabled = state.isPhoneValid && !state.isLoading
        // Same condition as isButtonEnabled; a disabled button is drawn at 60% opacity.
        binding.continueButton.alpha = if (isEnabled) 1.0f else 0.6f
        if (isEnabled) {
            // The green background is applied only when enabled. Nothing here assigns another
            // background when disabled, so after the first enable the disabled look comes from
            // alpha alone.
            binding.continueButton.setBackgroundResource(R.drawable.rectangle_green_buttons)
        }
        
        // Disable input field during loading
        binding.phoneNumberInput.isEnabled = !state.isLoading
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. The fragment can outlive its view, for example on the back
        // stack.
        _binding = null
    }
}
