/*
 * Shows a screen where the user picks an experience level from three buttons and forwards each tap
 * to ExperienceViewModel. The view model is created in onAttach, so it exists before initUI and
 * initBackButtonClick use it. initUI wires the buttons, then subscribes to the view model's
 * commands and state using the view lifecycle. Command observation lets the view model call
 * navigateToPhoneNumberInput on this fragment, and state observation shows the progress bar while
 * loading. System back presses are also routed to the view model.
 */
package com.daltevex.connectedinvestors.ui.signup.quiz.experience

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.FragmentExperienceBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.gone
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment

class ExperienceFragment : BaseFragment(R.layout.fragment_experience) {
    /**
     * The binding is built from requireView(), so it can only be read once the fragment's view
     * exists.
     */
    private val mBinding by viewBindingFragment { FragmentExperienceBinding.bind(requireView()) }
    private lateinit var mViewModel: ExperienceViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mViewModel = ViewModelProvider(this, viewModelFactory)[ExperienceViewModel::class.java]
    }

    override fun initUI() {
        super.initUI()
        mBinding.toolbar.toolbarIcon.gone()

        with(mBinding) {
            beginnerButton.setOnClickListener { mViewModel.onBeginnerButtonClicked() }
            advancedButton.setOnClickListener { mViewModel.onAdvancedButtonClicked() }
            expertButton.setOnClickListener { mViewModel.onExpertButtonClicked() }
        }

        // Queued commands, such as navigation after a level is saved, run against this fragment
        // while its view lifecycle is active.
        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    private fun observeState() {
        // While a request is in progress all three buttons are disabled, so no level can be chosen
        // until loading finishes or fails.
        mViewModel.state().observe(viewLifecycleOwner) { state ->
            if (state.isProgress) {
                mBinding.progressBar.visibility = View.VISIBLE
                mBinding.beginnerButton.isEnabled = false
                mBinding.advancedButton.isEnabled = false
                mBinding.expertButton.isEnabled = false
            } else {
                mBinding.beginnerButton.isEnabled = true
                mBinding.advancedButton.isEnabled = true
                mBinding.expertButton.isEnabled = true
                mBinding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Called only through a view model command after setting the level succeeds.
     */
    fun navigateToPhoneNumberInput() = findNavController().navigate(R.id.action_experienceFragment_to_phoneNumberInputFragment)

    override fun initBackButtonClick() {
        super.initBackButtonClick()
        // Created enabled, so back presses are consumed here and handed to the view model instead
        // of the default back handling.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mViewModel.onNavigateBackClicked()
            }
        }
        // Registered with this fragment as owner, so the callback is removed when the fragment's
        // lifecycle ends.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    }
}
