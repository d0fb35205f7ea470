/*
 * Lets the user pick one of three experience levels, stores the choice in LeadFormDataManager and
 * moves to the step4 destination. Back presses are swallowed while the view exists, so the only
 * way off this screen is through a choice.
 */
package com.daltevex.connectedinvestors.leadform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.databinding.FragmentStep8Binding
import com.daltevex.connectedinvestors.utils.SecureLog

class Step8Fragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws if it is used
     * outside that window.
     */
    private var _binding: FragmentStep8Binding? = null
    private val binding: FragmentStep8Binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStep8Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        with(binding.toolbar) {
            toolbarIcon.visibility = View.GONE
            toolbarTitle.visibility = View.GONE
        }

        setupBackPressHandler()

        binding.beginnerButton.setOnClickListener {
            CrashlyticsLogger.logUserAction("ExperienceActivity beginner checked")
            Utils.logEventFirebaseAnalytics("app_experience_beginner")
            // Stored values differ from the button names: beginner saves "new", advanced saves
            // "intermediate" and expert saves "advanced".
            onExperienceLevelSelected("new")
        }

        binding.advancedButton.setOnClickListener {
            CrashlyticsLogger.logUserAction("ExperienceActivity advanced checked")
            Utils.logEventFirebaseAnalytics("app_experience_advanced")
            onExperienceLevelSelected("intermediate")
        }

        binding.expertButton.setOnClickListener {
            CrashlyticsLogger.logUserAction("ExperienceActivity expert checked")
            Utils.logEventFirebaseAnalytics("app_experience_expert")
            onExperienceLevelSelected("advanced")
        }
    }

    private fun setupBackPressHandler() {
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // the block applies only while this screen is shown; the callback is created enabled.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back navigation is disabled on this screen
                }
            }
        )
    }

    private fun onExperienceLevelSelected(experienceLevel: String) {
        // The choice is written before navigating, so the snapshot and the form data logged below
        // already include it when the next destination opens.
        LeadFormDataManager.updateExperienceLevel(experienceLevel)
        SecureLog.d("Step8Fragment", "Selected experience level: $experienceLevel")
        SecureLog.d("Step8Fragment", "Complete form data: ${LeadFormDataManager.toJsonString()}")
        // Navigate to Step4Fragment
        findNavController().navigate(R.id.action_step8_to_step4)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed views be collected while the fragment itself
        // may live on, for example on the back stack.
        _binding = null
    }
}
