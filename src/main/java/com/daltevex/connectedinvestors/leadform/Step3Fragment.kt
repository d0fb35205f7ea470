/*
 * Asks the user a yes or no question and sends the answer through AppRepository.boberdooProcess,
 * together with the email from the fragment arguments and the device id. While the request runs,
 * the progress bar shows and both buttons are disabled. Success and failure lead to the same next
 * step, so the request's outcome never changes the flow. A yes moves to the step2 destination, and
 * a no marks the lead form complete and replaces the hosting activity with ContainerActivity.
 */
package com.daltevex.connectedinvestors.leadform

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.ContainerActivity
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.databinding.FragmentStep3Binding
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.PreferencesManager
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment
import com.daltevex.connectedinvestors.utils.hide
import com.daltevex.connectedinvestors.utils.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class Step3Fragment : BaseFragment(R.layout.fragment_step3) {

    private val mBinding: FragmentStep3Binding by viewBindingFragment(FragmentStep3Binding::bind)
    private val compositeDisposable = CompositeDisposable()
    private var email: String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the arguments or the email key are missing, the email stays an empty string and is
        // sent that way.
        email = arguments?.getString("email") ?: ""
    }

    override fun initUI() {
        super.initUI()

        with(mBinding.toolbar) {
            toolbarIcon.visibility = View.GONE
            toolbarTitle.visibility = View.GONE
        }

        mBinding.yesButton.setOnClickListener {
            // Only the yes choice records an analytics event.
            Utils.logEventFirebaseAnalytics("app_request_funding_button_click")
            sendBoberdooProcess(true)
        }

        mBinding.noButton.setOnClickListener {
            sendBoberdooProcess(false)
        }
    }

    private fun sendBoberdooProcess(wantsConnection: Boolean) {
        // The buttons are disabled from here on so a second tap cannot send a second request; they
        // are never re-enabled because either result leaves the screen.
        mBinding.progressBar.show()
        mBinding.yesButton.isEnabled = false
        mBinding.noButton.isEnabled = false
        val deviceId = Utils.getCurrentDeviceId(requireContext())
        val appRepository = AppRepository()
        
        val call = appRepository.boberdooProcess(
            boberdooProcess = wantsConnection,
            email = email,
            deviceId = deviceId!!
        )
        
        // Results are delivered on the main thread because both handlers touch views and navigate.
        val disposable = call.observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    mBinding.progressBar.hide()
                    handleBoberdooResponse(wantsConnection)
                },
                { error ->
                    mBinding.progressBar.hide()
                    // Proceed even if the request failed
                    handleBoberdooResponse(wantsConnection)
                }
            )
        
        compositeDisposable.add(disposable)
    }

    private fun handleBoberdooResponse(wantsConnection: Boolean) {
        if (wantsConnection) {
            // Navigate to Step2Fragment
            findNavController().navigate(R.id.action_step3Fragment_to_step2Fragment)
        } else {
            // Complete lead form and go to main app
            PreferencesManager.setLeadFormCompleted(requireContext(), true)
            // The completion flag is saved before the new activity starts, and finishing this
            // activity keeps back navigation from returning to the form.
            startActivity(Intent(requireContext(), ContainerActivity::class.java))
            requireActivity().finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes any pending subscription, so a response that arrives after destruction
        // no longer runs its handler.
        compositeDisposable.clear()
    }
}
