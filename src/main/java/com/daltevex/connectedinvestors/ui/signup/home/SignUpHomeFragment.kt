/*
 * Runs the sign-up screen, which collects a first name, last name, email and avatar and passes
 * each edit or tap to SignUpHomeViewModel. Text watchers send every keystroke to the view model,
 * and observeState writes the resulting state back into the inputs and the progress bar. The
 * avatar travels from a document picker, through a persistable URI grant, to the crop screen, and
 * comes back as a Bitmap in the back-stack saved state. mViewModel is created in onAttach, so it
 * exists before initUI or any result callback uses it.
 */
package com.daltevex.connectedinvestors.ui.signup.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.databinding.FragmentSignUpHomeBinding
import com.daltevex.connectedinvestors.ui.base.fragment.BaseFragment
import com.daltevex.connectedinvestors.utils.binding.viewBindingFragment
import com.daltevex.connectedinvestors.utils.hide
import com.daltevex.connectedinvestors.utils.setTextIfDistinct
import com.daltevex.connectedinvestors.utils.show
import java.io.File

class SignUpHomeFragment : BaseFragment(R.layout.fragment_sign_up_home) {

    /**
     * Assigned in onAttach and read from initUI onward, so it is set before any listener can fire.
     */
    private lateinit var mViewModel: SignUpHomeViewModel

    /**
     * Binds lazily to requireView(), so it can be used only while the fragment's view exists.
     */
    private val mBinding: FragmentSignUpHomeBinding by viewBindingFragment {
        FragmentSignUpHomeBinding.bind(requireView())
    }

    /**
     * Registered as a field initializer, which runs before the fragment is created, as
     * registerForActivityResult requires; a cancelled or failed pick falls through and does
     * nothing.
     */
    private var resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {

                // A persistent read grant on the picked document keeps the URI readable after this
                // screen navigates away to the crop screen.
                requireActivity().contentResolver.takePersistableUriPermission(
                    result.data!!.data!!,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                navigateToImageCrop(imageUri = result.data!!.data!!)

            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Scoped to this fragment and built with the factory supplied by BaseFragment.
        mViewModel = ViewModelProvider(this, viewModelFactory)[SignUpHomeViewModel::class.java]
    }

    override fun initUI() {
        super.initUI()

        val sharedPreferences = requireActivity().getSharedPreferences(
            "shared_preferences", Context.MODE_PRIVATE
        )

        /* Cropped avatar handed back by the image crop screen */
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bitmap>("cropped_image")
            ?.observe(viewLifecycleOwner) { finalCroppedBitmap ->
                mViewModel.userPicSelected(finalCroppedBitmap)
                // The key is cleared after the bitmap is delivered, so a later re-observation of
                // the same back-stack entry does not send the same bitmap again.
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Bitmap>("cropped_image")
            }

        mBinding.toolbar.toolbarIcon.setOnClickListener {
            mViewModel.onNavigateBackClicked()
        }

        val firstNameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Sends the whole current text on every change, not just the edited range.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mViewModel.onFirstNameTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        mBinding.firstNameInput.addTextChangedListener(firstNameWatcher)
        mBinding.firstNameInput.addTextChangedListener(firstNameWatcher)

        val lastNameWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mViewModel.onLastNameTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        mBinding.lastNameInput.addTextChangedListener(lastNameWatcher)
        mBinding.lastNameInput.addTextChangedListener(lastNameWatcher)

        val emailWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mViewModel.onEmailTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
        mBinding.emailInput.addTextChangedListener(emailWatcher)
        mBinding.emailInput.addTextChangedListener(emailWatcher)

        // The device id and the stored push token are read at click time, not when the screen
        // opens.
        mBinding.signUpButton.setOnClickListener {
            val currentDeviceId = Utils.getCurrentDeviceId(requireContext())

            mViewModel.onSignUpButtonClicked(
                currentDeviceId,
                sharedPreferences.getString("firebaseToken", "")
            )
        }

        // Passes this fragment, together with the view lifecycle, to the view model's command
        // observer.
        mViewModel.observeCommands(viewLifecycleOwner, this)
        observeState()
    }

    private fun observeState() {
        val lifecycleOwner = viewLifecycleOwner
        mViewModel.state().observe(lifecycleOwner) { state ->
            if (state.isProgress) {
                mBinding.progressBar.show()
            } else {
                mBinding.progressBar.hide()
            }

            // Typed text goes to the view model through the watchers and comes back here in state;
            // any text written into an input fires those watchers again.
            mBinding.firstNameInput.setTextIfDistinct(state.firstName)
            mBinding.lastNameInput.setTextIfDistinct(state.lastName)
            mBinding.emailInput.setTextIfDistinct(state.email)
        }
    }

    override fun initBackButtonClick() {
        super.initBackButtonClick()

        // onBackPressed handled by mViewModel
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                mViewModel.onNavigateBackClicked()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    fun navigateToSelectLocation() {
        findNavController().navigate(R.id.action_signUpHomeFragment_to_selectLocationFragment)
    }

    private fun navigateToImageCrop(imageUri: Uri) {
        // The picked image URI goes to the crop destination under the key "imageUri".
        val bundle = bundleOf("imageUri" to imageUri)

        findNavController().navigate(R.id.action_signUpHomeFragment_to_imageCropFragment, bundle)
    }

    private fun openPhotoPickerForResult() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_OPEN_DOCUMENT
        resultLauncher.launch(intent)
    }

    fun showIncorrectEmailError() {
        mBinding.emailInput.error = getString(R.string.please_enter_correct_email)
    }

    fun showIncorrectFirstNameError() {
        mBinding.firstNameInput.error = getString(R.string.first_name_should_be_50_characters_or_less)
    }

    fun showIncorrectLastNameError() {
        mBinding.lastNameInput.error = getString(R.string.last_name_should_be_50_characters_or_less)
    }

    fun startUploadAvatarProcess() {
        // This method creates no image data; it passes the cache path avatar.jpeg and the device
        // id to the view model's upload.
        val file = File(requireActivity().cacheDir, "avatar.jpeg")
        val currentDeviceId = Utils.getCurrentDeviceId(requireContext())

        mViewModel.uploadAvatar(file, currentDeviceId)
    }
}
