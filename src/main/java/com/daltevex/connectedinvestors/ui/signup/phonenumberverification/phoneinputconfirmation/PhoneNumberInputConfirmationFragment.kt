/*
 * Shows the phone number passed in the "phoneNumber" argument and offers call or text
 * verification. Clicks and system back are forwarded to PhoneNumberInputConfirmationViewModel, and
 * the state's phone is rendered into a label. navigateBack and navigateToCodeVerification are the
 * targets the view model's commands invoke. The view model is created and given the number in
 * onAttach, before initUI wires listeners and observers.
 */
package com.daltevex.connectedinvestors.ui.signup.phonenumberverification.phoneinputconfirmation

import android.content.Context
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.databinding.FragmentPhoneNumberInputConfirmationBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment
import com.daltevex.connectedinvestors.utils.makeLinksWithUnderline
import com.daltevex.connectedinvestors.utils.setTextIfDistinct

class PhoneNumberInputConfirmationFragment :
    BaseFragment(R.layout.fragment_phone_number_input_confirmation) {

    private val mBinding by viewBindingFragment {
        // Uses requireView, so the binding is usable only after the view exists.
        FragmentPhoneNumberInputConfirmationBinding.bind(it.requireView())
    }

    private lateinit var mViewModel: PhoneNumberInputConfirmationViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mViewModel =
            ViewModelProvider(this, viewModelFactory)[PhoneNumberInputConfirmationViewModel::class.java]


        // getString yields null when the bundle or key is absent, and that null is passed on as
        // is.
        mViewModel.setPhoneNumber(arguments?.getString("phoneNumber"))
    }

    override fun initUI() {
        super.initUI()

        mBinding.toolbar.toolbarIcon.setOnClickListener {
            mViewModel.onNavigateBackClicked()
        }
        mBinding.toolbar.toolbarTitle.setTextIfDistinct(
            getString(R.string.verify_phone_number)
        )

        mBinding.termsLabel.makeLinksWithUnderline(
            "View Terms" to View.OnClickListener {
                mViewModel.onViewTermsClicked()
            }
        )

        mBinding.callMeButton.setOnClickListener {
            mViewModel.onCallMeButtonCLicked()
        }

        mBinding.textMeButton.setOnClickListener {
            mViewModel.onTextMeButtonClicked()
        }

        // Observing with viewLifecycleOwner ties the command observation to the view rather than
        // the fragment.
        mViewModel.observeCommands(viewLifecycleOwner, this)

        observeState()
    }

    private fun observeState() {
        val state = mViewModel.state()
        state.observe(viewLifecycleOwner) {
            mBinding.phoneNumberLabel.setTextIfDistinct(
                it.phone
            )
        }
    }

    override fun initBackButtonClick() {
        super.initBackButtonClick()

        // The callback is created enabled and owned by this fragment, so system back goes to the
        // view model instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mViewModel.onNavigateBackClicked()
                }
            }
        )
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }

    fun navigateToCodeVerification(phoneNumber: String, via: String) {
        // "phoneNumber" is the key this screen itself reads in onAttach, and "via" carries the
        // chosen verification channel.
        val bundle = bundleOf("phoneNumber" to phoneNumber, "via" to via)
        val nav = findNavController()
        nav.navigate(
            R.id.action_phoneNumberInputConfirmationFragment_to_codeVerificationFragment,
            bundle
        )
    }
}
