/*
 * Runs the screen where the user types the code sent to their phone. Each edit and button press
 * goes to CodeVerificationViewModel, and the fragment redraws the view from the state the view
 * model publishes. The view model is created in onAttach and given the "phoneNumber" and "via"
 * arguments before initUI attaches any listener. Each state update shows or hides the progress
 * bar, writes the code back into the field, and enables Continue only when the code is longer than
 * three characters. The fragment passes itself to observeCommands along with the view lifecycle
 * owner.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.code

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.facebook.appevents.AppEventsLogger
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.FragmentCodeVerificationBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.disableAsButton
import com.daltevex.connectedinvestors.utils.enableAsButton
import com.daltevex.connectedinvestors.utils.gone
import com.daltevex.connectedinvestors.utils.hide
import com.daltevex.connectedinvestors.utils.hideKeyboard
import com.daltevex.connectedinvestors.utils.makeLinksWithUnderline
import com.daltevex.connectedinvestors.utils.setTextIfDistinct
import com.daltevex.connectedinvestors.utils.show
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment

class CodeVerificationFragment : BaseFragment(R.layout.fragment_code_verification) {

    private val mBinding by viewBindingFragment(FragmentCodeVerificationBinding::bind)

    private lateinit var mViewModel: CodeVerificationViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is built here rather than in initUI, so it already exists when initUI's
        // listeners and observers use it. With no arguments bundle, both values reach
        // setPhoneNumberAndVia as null.
        mViewModel = ViewModelProvider(this, viewModelFactory)[CodeVerificationViewModel::class.java]
        mViewModel.setPhoneNumberAndVia(arguments?.getString("phoneNumber"), arguments?.getString("via"))
    }

    override fun initUI() {
        super.initUI()

        mBinding.toolbar.toolbarIcon.setOnClickListener {
            mViewModel.onNavigateBackClicked()
        }
        mBinding.toolbar.toolbarTitle.setTextIfDistinct(getString(R.string.verify_phone_number))

        // Only the "Resend Code" part of the label becomes an underlined link, and tapping it asks
        // the view model to resend.
        mBinding.resendLabel.makeLinksWithUnderline(Pair("Resend Code", View.OnClickListener { mViewModel.onResendButtonClicked() }))

        mBinding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every change sends the whole current text to the view model, not only the typed
                // characters.
                mViewModel.onCodeTextChanged(s.toString())
                // Any edit clears an error that showCodeErrorMessage set, so the red state lasts
                // only until the user changes the code.
                hideCodeErrorMessage()
            }

            override fun afterTextChanged(s: Editable?) = Unit

        })

        mBinding.codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mViewModel.onCodeTextChanged(s.toString())
                hideCodeErrorMessage()
            }

            override fun afterTextChanged(s: Editable?) = Unit

        })

        // The keyboard's Done action hides the keyboard and then submits, like Continue. Returning
        // true consumes Done, and any other action returns false so the system handles it.
        mBinding.codeInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(requireActivity(), mBinding.root.windowToken)
                mViewModel.onContinueButtonClicked()
                return@setOnEditorActionListener true
            }
            false
        }

        mBinding.continueButton.setOnClickListener {
            mViewModel.onContinueButtonClicked()
        }

        // Commands and state are observed with viewLifecycleOwner, so the observers stop when the
        // view is destroyed.
        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    private fun observeState() {
        mViewModel.state().observe(viewLifecycleOwner) { s ->
            if (s.isProgress) mBinding.progressBar.show()
            else mBinding.progressBar.hide()

            mBinding.codeInput.setTextIfDistinct(s.code)

            // A code of "1234" (length 4) enables Continue, while "123" keeps it disabled.
            if (s.code.length > 3) mBinding.continueButton.enableAsButton()
            else mBinding.continueButton.disableAsButton()
        }
    }

    fun navigateToLicenses() {
        findNavController()
            .navigate(R.id.action_codeVerificationFragment_to_licensesListFragment)
    }

    fun navigateToStrategy() {
        findNavController()
            .navigate(R.id.action_codeVerificationFragment_to_strategyFragment)
    }


    fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Shows the error label and tints the input's underline red. hideCodeErrorMessage undoes both
     * on the next edit.
     */
    fun showCodeErrorMessage() {
        mBinding.errorLabel.show()
        mBinding.codeInput.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red))
    }

    private fun hideCodeErrorMessage() {
        mBinding.errorLabel.gone()
        mBinding.codeInput.backgroundTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray_text_color
                )
            )
    }

    fun setAppRequestFundingSuccess() {
        // Records the named event through the Facebook AppEventsLogger, using this fragment's
        // context.
        AppEventsLogger.newLogger(requireContext()).logEvent("app_request_funding_success")
    }
}
