/*
 * Collects a phone number during sign-up and hands every user action (typing, link taps, the Done
 * key, the continue button, back presses) to PhoneNumberInputViewModel. The UI is redrawn only
 * from the view model's observed state. Text therefore flows from the field into the view model
 * and back into the field. The view model is created in onAttach, which the fragment lifecycle
 * runs before any view exists, so the lateinit field is set before initUI reads it.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.FragmentPhoneNumberInputBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.isUSPhoneNumberValid
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment
import com.daltevex.connectedinvestors.utils.disable
import com.daltevex.connectedinvestors.utils.enable
import com.daltevex.connectedinvestors.utils.gone
import com.daltevex.connectedinvestors.utils.hide
import com.daltevex.connectedinvestors.utils.hideKeyboard
import com.daltevex.connectedinvestors.utils.makeLinks
import com.daltevex.connectedinvestors.utils.setTextIfDistinct
import com.daltevex.connectedinvestors.utils.show

class PhoneNumberInputFragment : BaseFragment(R.layout.fragment_phone_number_input) {

    private val mBinding by viewBindingFragment { FragmentPhoneNumberInputBinding.bind(requireView()) }
    private lateinit var mViewModel: PhoneNumberInputViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Scoped to this fragment, so the same view model instance survives configuration changes
        // and keeps the typed number.
        mViewModel =
            ViewModelProvider(this, viewModelFactory).get(PhoneNumberInputViewModel::class.java)
    }

    override fun initUI() {
        super.initUI()

        mBinding.toolbar.toolbarIcon.gone()
        mBinding.toolbar.toolbarTitle.setTextIfDistinct(getString(R.string.verify_phone_number))
        // Each pair maps visible text in the label to its click handler. The phone span shows an
        // extension but dials the bare number, and the "here" span opens a lender list rather than
        // its own text.
        mBinding.infoLabel.makeLinks(
            Pair("555-010-0100 Ext. 122", View.OnClickListener { mViewModel.onPhoneClicked("555-010-0100") }),
            Pair(
                "https://company.example/content/privacy-policy",
                View.OnClickListener { mViewModel.onLinkClicked("https://company.example/content/privacy-policy", "PRIVACY POLICY") }
            ),
            Pair(
                "here",
                View.OnClickListener { mViewModel.onLinkClicked("https://company.example/content/lenderdirectory", "CURRENT LIST OF VERIFIED LENDERS") }
            )
        )
        val phoneWatcher = object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            // Each edit pushes the raw text to the view model and clears any shown error, so the
            // red state disappears as soon as the user types again.
            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                mViewModel.onPhoneTextChanged(text.toString())
                mViewModel.clearError()
            }

            override fun afterTextChanged(p0: Editable?) = Unit
        }
        // the same watcher is registered twice
        mBinding.phoneNumberInput.addTextChangedListener(phoneWatcher)
        mBinding.phoneNumberInput.addTextChangedListener(phoneWatcher)

        mBinding.phoneNumberInput.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                // Done hides the keyboard before continuing and returns true to consume the
                // action. Any other IME action returns false and keeps its default handling.
                EditorInfo.IME_ACTION_DONE -> {
                    hideKeyboard(requireActivity(), mBinding.root.windowToken)
                    mViewModel.onContinueButtonClicked()
                    return@setOnEditorActionListener true
                }
                else -> false
            }
        }

        mBinding.continueButton.setOnClickListener { mViewModel.onContinueButtonClicked() }

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
        // even if the fragment itself survives.
        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    private fun observeState() {
        mViewModel.state().observe(viewLifecycleOwner, { state ->
            if (state.isProgress) mBinding.progressBar.show()
            else mBinding.progressBar.hide()

            // Writes the state's phone back into the same field the watcher reads, keeping the
            // view model as the single source of the text.
            mBinding.phoneNumberInput.setTextIfDistinct(state.phone)

            // An error shows the label and tints the field red. Any other state restores the grey
            // tint and hides the label.
            if (state.isError) {
                mBinding.errorLabel.show()
                mBinding.phoneNumberInput.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.new_red)
            } else {
                mBinding.errorLabel.hide()
                mBinding.phoneNumberInput.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.new_grey)
            }

            // Re-evaluated on every emission, so continue is enabled only while the current number
            // passes isUSPhoneNumberValid.
            if (state.phone.isUSPhoneNumberValid()) mBinding.continueButton.enable()
            else mBinding.continueButton.disable()
        })
    }

    /**
     * The confirmation destination receives the number under the key "phoneNumber".
     */
    fun navigateToPhoneInputConfirmation(phoneNumber: String) {
        findNavController().navigate(R.id.action_phoneNumberInputFragment_to_phoneNumberInputConfirmationFragment, bundleOf("phoneNumber" to phoneNumber))
    }

    override fun initBackButtonClick() {
        super.initBackButtonClick()
        // Enabled from the start, so back presses go to the view model instead of the default pop.
        // Registering with this fragment as owner removes the callback when the fragment is
        // destroyed.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                mViewModel.onNavigateBackClicked()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }
}
