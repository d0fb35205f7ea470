/*
 * Shows a yes/no choice during sign-up and sends the user to one of two next screens depending on
 * the answer. Button clicks and system back go to LeadsFeatureViewModel. That view model runs the
 * request and then enqueues commands that call navigateToPropertyAddressFunding or
 * navigateToExperience on this fragment. The view model is created in onAttach, so it exists
 * before initUI wires the listeners and subscribes to commands and state. The progress bar follows
 * the state's isProgress flag.
 */
package com.daltevex.connectedinvestors.ui.signup.leadsfeature

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.databinding.FragmentLeadsFeatureBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.gone
import com.daltevex.connectedinvestors.utils.hide
import com.daltevex.connectedinvestors.utils.show
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment

class LeadsFeatureFragment : BaseFragment(R.layout.fragment_leads_feature) {

    private val mBinding: FragmentLeadsFeatureBinding by viewBindingFragment(
        bind = FragmentLeadsFeatureBinding::bind,
    )

    private lateinit var mViewModel: LeadsFeatureViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment as owner, so the same instance is returned if the view is
        // re-created while the fragment lives.
        mViewModel = ViewModelProvider(this, viewModelFactory).get(LeadsFeatureViewModel::class.java)
    }

    override fun initUI() {
        super.initUI()
        with(mBinding) {
            toolbar.toolbarIcon.gone()
            noButton.setOnClickListener {
                mViewModel.onNoButtonClicked()
            }
            yesButton.setOnClickListener {
                // Only the yes path logs an analytics event before reaching the view model.
                Utils.logEventFirebaseAnalytics("app_request_funding_button_click")
                mViewModel.onYesButtonClicked()
            }
        }

        // Passes this fragment as the target that queued navigation commands are executed against.
        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    private fun observeState() {
        mViewModel.state().observe(viewLifecycleOwner) { currentState ->
            if (currentState.isProgress) {
                mBinding.progressBar.show()
            } else {
                mBinding.progressBar.hide()
            }
        }
    }

    override fun initBackButtonClick() {
        super.initBackButtonClick()
        // Enabled from the start, this callback takes over back handling so back goes through the
        // shared sign-up view model's navigateToPreviousScreen instead of simply popping this
        // fragment.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mViewModel.onNavigateBackClicked()
            }
        }
        // Registered with the fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Run by a command that the view model enqueues after a yes answer succeeds.
     */
    fun navigateToPropertyAddressFunding() {
        findNavController().navigate(R.id.action_leadsFeatureFragment_to_propertyAddressFundingFragment)
    }

    /**
     * Run by a command that the view model enqueues after a no answer succeeds.
     */
    fun navigateToExperience() {
        findNavController().navigate(R.id.action_leadsFeatureFragment_to_experienceFragment)
    }
}
