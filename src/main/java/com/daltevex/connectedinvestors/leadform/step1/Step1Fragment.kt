/*
 * Hosts the first lead-form step, where the user enters a first name, last name and email. Edits,
 * toolbar and system back presses and sign-up clicks go to the view model rather than acting
 * directly. State updates come back through observeState, which shows or hides the progress bar,
 * fills the fields and enables the button. The view model is built in onAttach, so it exists
 * before initUI wires the listeners, and observeCommands receives the fragment itself. The public
 * methods below handle navigation, per-field errors and lead registration.
 */
package com.daltevex.connectedinvestors.leadform.step1

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.databinding.FragmentStep1Binding
import com.daltevex.connectedinvestors.getstarted.GetStartedActivity
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.hide
import com.daltevex.connectedinvestors.utils.setTextIfDistinct
import com.daltevex.connectedinvestors.utils.show
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment

class Step1Fragment : BaseFragment(R.layout.fragment_step1) {
    private lateinit var mViewModel: Step1ViewModel

    private val mBinding: FragmentStep1Binding by viewBindingFragment(FragmentStep1Binding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created here, before initUI runs, because every listener below reads
        // the lateinit field.
        mViewModel = ViewModelProvider(this, viewModelFactory)[Step1ViewModel::class.java]
    }

    override fun initUI() {
        super.initUI()
        mBinding.toolbar.toolbarIcon.setOnClickListener {
            mViewModel.onNavigateBackClicked()
        }
        mBinding.firstNameInput.apply {
            // Each edit forwards the full current text and clears any error on that field, so a
            // stale validation message disappears once the user starts correcting it.
            addTextChangedListener(doOnTextChanged { text, _, _, _ ->
                mViewModel.onFirstNameTextChanged(text.toString())
                error?.let {
                    error = null
                }
            })
        }
        mBinding.lastNameInput.apply {
            addTextChangedListener(doOnTextChanged { text, _, _, _ ->
                mViewModel.onLastNameTextChanged(text.toString())
                error?.let {
                    error = null
                }
            })
        }
        mBinding.emailInput.apply {
            addTextChangedListener(doOnTextChanged { text, _, _, _ ->
                mViewModel.onEmailTextChanged(text.toString())
                error?.let {
                    error = null
                }
            })
        }
        mBinding.signUpButton.setOnClickListener {
            println("DEBUG: Sign up button clicked")
            mViewModel.onSignUpButtonClicked()
        }

        // Commands are observed against the view lifecycle, so they stop when the view is
        // destroyed even if the fragment stays alive.
        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    private fun observeState() {
        mViewModel.state().observe(viewLifecycleOwner) { state ->
            if (state.isProgress) {
                mBinding.progressBar.show()
            } else {
                mBinding.progressBar.hide()
            }
            mBinding.firstNameInput.setTextIfDistinct(state.firstName)
            mBinding.lastNameInput.setTextIfDistinct(state.lastName)
            mBinding.emailInput.setTextIfDistinct(state.email)
            // The button is re-enabled on every state emission, including ones where isProgress is
            // true.
            mBinding.signUpButton.isEnabled = true
        }
    }

    override fun initBackButtonClick() {
        super.initBackButtonClick()
        // The callback is scoped to this fragment's lifecycle and sends a system back press to the
        // same view model handler as the toolbar icon.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mViewModel.onNavigateBackClicked()
                }
            })
    }

    fun navigateToStep3() {
        // Null text becomes an empty string and whitespace is trimmed before the value is passed
        // to step 3 under the "email" key.
        val emailValue = mBinding.emailInput.text?.toString()?.trim() ?: ""
        val bundle = Bundle().apply {
            putString("email", emailValue)
        }
        findNavController().navigate(R.id.action_step1Fragment_to_step3Fragment, bundle)
    }

    fun navigateBack() {
        // Starting GetStartedActivity and then finishing the host activity means a later back
        // press cannot return to this form.
        val intent = Intent(requireContext(), GetStartedActivity::class.java)
        startActivity(intent)
        requireActivity().finish()
    }

    fun showIncorrectEmailError() {
        println("DEBUG: showIncorrectEmailError called")
        val emailValue = mBinding.emailInput.text?.toString()?.trim() ?: ""
        // The message depends on the trimmed value, so input of "  " counts as empty and shows the
        // required message, while "abc" shows the format message.
        mBinding.emailInput.error = if (emailValue.isEmpty()) {
            "Email is required"
        } else {
            getString(R.string.please_enter_correct_email)
        }
        println("DEBUG: Email error set to: ${mBinding.emailInput.error}")
    }

    fun showIncorrectFirstNameError() {
        println("DEBUG: showIncorrectFirstNameError called")
        val firstNameValue = mBinding.firstNameInput.text?.toString()?.trim() ?: ""
        // The same rule as for email applies here: blank input shows the required message, and
        // anything else shows the 50-character limit message.
        mBinding.firstNameInput.error = if (firstNameValue.isEmpty()) {
            "First name is required"
        } else {
            getString(R.string.first_name_should_be_50_characters_or_less)
        }
        println("DEBUG: First name error set to: ${mBinding.firstNameInput.error}")
    }

    fun showIncorrectLastNameError() {
        println("DEBUG: showIncorrectLastNameError called")
        val lastNameValue = mBinding.lastNameInput.text?.toString()?.trim() ?: ""
        mBinding.lastNameInput.error = if (lastNameValue.isEmpty()) {
            "Last name is required"
        } else {
            getString(R.string.last_name_should_be_50_characters_or_less)
        }
        println("DEBUG: Last name error set to: ${mBinding.lastNameInput.error}")
    }

    fun registerLeadWithDeviceId(firstName: String, lastName: String, email: String) {
        // The device id is read here because the view model receives it as an argument rather than
        // looking it up from a context.
        val deviceId = Utils.getCurrentDeviceId(requireContext())
        println("DEBUG: registerLeadWithDeviceId called with deviceId='$deviceId'")

        mViewModel.registerLeadWithDeviceId(firstName, lastName, email, deviceId)
    }
}
