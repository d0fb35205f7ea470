/*
 * Shows the phone-verification step where the user picks a text or a call to receive a code,
 * reading the current phone from the shared PhoneVerificationViewModel and asking it to send that
 * code. onViewCreated sets up the toolbar, the buttons and the observers in that order. The
 * observers redraw the screen from uiState, move to step 4 or step 6 on navigation events, and
 * only log the verification state. All view access depends on the binding, which exists only
 * between onCreateView and onDestroyView.
 */
package com.daltevex.connectedinvestors.leadform.phoneverification.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.databinding.FragmentStep5Binding
import com.daltevex.connectedinvestors.leadform.phoneverification.PhoneVerificationViewModel
import com.daltevex.connectedinvestors.R

class Step5Fragment : Fragment() {

    private var _binding: FragmentStep5Binding? = null
    /**
     * Throws through !! if read before onCreateView or after onDestroyView, so only view-lifetime
     * code may use it.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the phone and state entered on other steps of the same activity
     * are seen here.
     */
    private val phoneVerificationViewModel: PhoneVerificationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStep5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupClickListeners()
        // The observers are tied to viewLifecycleOwner, so this must run after the view exists,
        // and they stop when the view is destroyed.
        observeViewModel()
    }

    private fun setupToolbar() {
        binding.toolbar.toolbarTitle.setText(R.string.verify_phone_number)
        binding.toolbar.toolbarIcon.setOnClickListener {
            CrashlyticsLogger.logUserAction("Step5Fragment back button clicked")
            phoneVerificationViewModel.onNavigateBack()
        }
    }

    private fun setupClickListeners() {
        // Text me button click
        binding.textMeButton.setOnClickListener {
            CrashlyticsLogger.logUserAction("Step5Fragment text me button clicked")
            // Reads the current value at click time; with no value yet the phone falls back to an
            // empty string and the request is still sent.
            val state = phoneVerificationViewModel.uiState.value
            val phone = state?.currentPhone ?: ""
            CrashlyticsLogger.logUserAction("SMS verification requested for: +1" + phone)
            // Send SMS with device ID
            phoneVerificationViewModel.sendVerificationCodeWithDeviceId(phone, "sms", requireContext())
        }

        // Call me button click
        binding.callMeButton.setOnClickListener {
            CrashlyticsLogger.logUserAction("Step5Fragment call me button clicked")
            // Same lookup as the text button; only the channel string passed on differs.
            val state = phoneVerificationViewModel.uiState.value
            val phone = state?.currentPhone ?: ""
            CrashlyticsLogger.logUserAction("Call verification requested for: +1" + phone)
            // Send call with device ID
            phoneVerificationViewModel.sendVerificationCodeWithDeviceId(phone, "call", requireContext())
        }

        // Terms label click
        binding.termsLabel.setOnClickListener {
            CrashlyticsLogger.logUserAction("Step5Fragment terms link clicked")
            openTermsAndConditions()
        }
    }

    private fun observeViewModel() {
        // Observe UI state changes
        phoneVerificationViewModel.uiState.observe(viewLifecycleOwner) { state ->
            updateUI(state)
        }

        // Observe navigation events
        phoneVerificationViewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            CrashlyticsLogger.logUserAction("Step5Fragment navigation event received: $event")
            // Only these two event types navigate; any other event is just logged.
            if (event is PhoneVerificationViewModel.NavigationEvent.NavigateBack) {
                CrashlyticsLogger.logUserAction("Step5Fragment navigating back to Step4")
                // Navigate back to Step 4
                findNavController().navigate(R.id.action_step5_to_step4)
            } else if (event is PhoneVerificationViewModel.NavigationEvent.NavigateToCodeVerification) {
                CrashlyticsLogger.logUserAction("Step5Fragment navigating to code verification (Step 6)")
                // Navigate to Step 6 (code verification)
                findNavController().navigate(R.id.action_step5_to_step6)
            } else {
                CrashlyticsLogger.logUserAction("Step5Fragment received unhandled navigation event: $event")
            }
        }

        // Observe verification state (logging only)
        phoneVerificationViewModel.verificationState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PhoneVerificationViewModel.VerificationState.Error -> {
                    CrashlyticsLogger.logUserAction("Step5Fragment verification error: ${state.message}")
                }
                is PhoneVerificationViewModel.VerificationState.CodeSent -> {
                    CrashlyticsLogger.logUserAction("Step5Fragment verification code sent successfully")
                }
                else -> {}
            }
        }
    }

    /**
     * Runs on every uiState emission, so the label and the buttons always follow the latest state.
     */
    private fun updateUI(state: PhoneVerificationViewModel.PhoneVerificationUiState) {
        // Update phone number display
        binding.phoneNumberLabel.text = formatPhoneNumberUS(state.currentPhone)

        // Update action button states
        val isLoading = state.isLoading
        // While a request is loading, both buttons are disabled and dimmed to 0.6 alpha, so a
        // second send can't start until loading ends.
        binding.textMeButton.isEnabled = !isLoading
        binding.callMeButton.isEnabled = !isLoading
        binding.textMeButton.alpha = if (isLoading) 0.6f else 1f
        binding.callMeButton.alpha = if (isLoading) 0.6f else 1f

        state.errorMessage?.let { message ->
            if (message.isNotEmpty()) {
            }
        }
    }

    /**
     * Picks a layout by length, and each branch only takes substrings its length check allows.
     * Example: "5551234" has 7 characters, skips the first branch and takes the second, giving "+1
     * 555-123-4".
     */
    private fun formatPhoneNumberUS(phone: String): String {
        val formatted = when {
            phone.length == 10 -> {
                // 10-digit phone number: +1 (555) 123-4567
                val part1 = phone.substring(0, 3)
                val part2 = phone.substring(3, 6)
                val part3 = phone.substring(6)
                "+1 ($part1) $part2-$part3"
            }
            // Also catches strings longer than 10; "15551234567" becomes "+1 155-512-34567".
            phone.length > 6 -> {
                // Partial formatting: +1 555-123-4
                val part1 = phone.substring(0, 3)
                val part2 = phone.substring(3, 6)
                val part3 = phone.substring(6)
                "+1 $part1-$part2-$part3"
            }
            // "55512" gives "+1 555-12".
            phone.length > 3 -> {
                // Partial formatting: +1 555-12
                val part1 = phone.substring(0, 3)
                val part2 = phone.substring(3)
                "+1 $part1-$part2"
            }
            // One to three characters are only prefixed, and an empty string stays empty.
            phone.length > 0 -> {
                // Up to three digits: +1 555
                "+1 $phone"
            }
            else -> {
                // Empty: no prefix
                ""
            }
        }
        
        // Log the formatting for debugging
        CrashlyticsLogger.logUserAction("Step5Fragment phone formatting: '$phone' -> '$formatted'")
        return formatted
    }

    /**
     * Any exception from starting the view intent, such as having no app to handle it, is logged
     * and ignored, so the click can't crash the screen.
     */
    private fun openTermsAndConditions() {
        // Open privacy policy URL
        try {
            val intent = android.content.Intent(
                android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("https://app.example/content/privacy-policy")
            )
            startActivity(intent)
        } catch (e: Exception) {
            CrashlyticsLogger.logUserAction("Step5Fragment failed to open terms link: ${e.message}")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here, and later access
        // through binding fails instead of touching a stale view.
        _binding = null
    }
}
