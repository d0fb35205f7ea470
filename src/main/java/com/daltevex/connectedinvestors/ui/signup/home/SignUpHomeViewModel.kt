/*
 * Holds the sign-up form state and runs sign-up followed by an optional avatar upload. The text
 * and picture handlers write into a single State held in LiveData, replacing it with a copy on
 * each change. The sign-up button validates the form, sends the request and saves the returned
 * user to Realm. It then sends the view either to the avatar upload or straight to location
 * selection. Commands to this screen go through mCommands, and app-wide toasts and navigation go
 * through mMainCommands.
 */
package com.daltevex.connectedinvestors.ui.signup.home

import android.graphics.Bitmap

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.TalonUtils
import com.daltevex.connectedinvestors.discussionsforum.feed.repository.AppRepository
import com.daltevex.connectedinvestors.login.retrofit.Data
import com.daltevex.connectedinvestors.model.realm.User
import com.daltevex.connectedinvestors.ui.base.commands.ViewCommandProcessor
import com.daltevex.connectedinvestors.ui.base.fragment.BaseViewModel
import com.daltevex.connectedinvestors.ui.signup.SignUpViewCommandProcessor
import com.daltevex.connectedinvestors.ui.signup.SignUpViewModel
import com.daltevex.connectedinvestors.utils.isEmailValid
import com.daltevex.connectedinvestors.utils.isTextInputValid

import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.RequestBody

class SignUpHomeViewModel @Inject constructor(
    private val mMainCommands: SignUpViewCommandProcessor,
    private val mMainViewModel: SignUpViewModel
) : BaseViewModel() {

    /**
     * Fields are vars, but the handlers never mutate them; each change posts a new copy so
     * LiveData observers see a new value.
     */
    data class State(
        var isProgress: Boolean = false,
        var firstName: String = "",
        var lastName: String = "",
        var email: String = "",
        var password: String = "",
        var image: Bitmap? = null
    )

    private val mState: MutableLiveData<State> = MutableLiveData()
    private val mCommands = ViewCommandProcessor<SignUpHomeFragment>()

    /**
     * Seeding a default State here is what lets every handler below read mState.value with !!
     * without a null check.
     */
    init {
        mState.value = State()
    }

    fun state(): LiveData<State> = mState

    fun observeCommands(owner: LifecycleOwner, view: SignUpHomeFragment) {
        mCommands.observe(owner, view)
    }

    /**
     * An unchanged value returns early, so observers are not notified again with an identical
     * state.
     */
    fun onFirstNameTextChanged(newValue: String) {
        val currentState = mState.value!!
        if (currentState.firstName == newValue) {
            return
        }
        mState.value = currentState.copy(firstName = newValue)
    }

    fun onLastNameTextChanged(newValue: String) {
        val currentState = mState.value!!
        if (currentState.lastName == newValue) {
            return
        }
        mState.value = currentState.copy(lastName = newValue)
    }

    fun onEmailTextChanged(newValue: String) {
        val currentState = mState.value!!
        if (currentState.email == newValue) {
            return
        }
        mState.value = currentState.copy(email = newValue)
    }

    fun onPasswordTextChanged(newValue: String) {
        val currentState = mState.value!!
        if (currentState.password == newValue) {
            return
        }
        mState.value = currentState.copy(password = newValue)
    }

    /**
     * Passing null clears the picture, which later makes signUp skip the avatar upload.
     */
    fun userPicSelected(image: Bitmap?) {
        val currentState = mState.value!!
        if (currentState.image == image) {
            return
        }
        mState.value = currentState.copy(image = image)
    }

    fun onSignUpButtonClicked(
        deviceId: String,
        firebaseToken: String?
    ) {
        if (isUserInputsValid()) {
            signUp(deviceId,firebaseToken)
        }
    }

    /**
     * Every check runs instead of stopping at the first failure, so all invalid fields show their
     * errors together. For example, a blank first name and a malformed email queue two error
     * commands and return false. Password is not checked here.
     */
    fun isUserInputsValid(): Boolean {
        var result = true
        val currentState = mState.value!!
        if (!currentState.firstName.trim().isTextInputValid()) {
            mCommands.enqueue { it.showIncorrectFirstNameError() }
            result = false
        }
        if (!currentState.lastName.trim().isTextInputValid()) {
            mCommands.enqueue { it.showIncorrectLastNameError() }
            result = false
        }
        if (!currentState.email.trim().isEmailValid()) {
            mCommands.enqueue { it.showIncorrectEmailError() }
            result = false
        }
        return result
    }

    fun onNavigateBackClicked() {
        mMainViewModel.navigateToPreviousScreen()
    }

    /**
     * While a request is in flight, isProgress is true, so repeated taps return here and start no
     * second request.
     */
    fun signUp(deviceId: String, firebaseToken: String?) {
        val currentState = mState.value!!
        if (currentState.isProgress) {
            return
        }
        // currentState still holds the pre-progress snapshot, and both callbacks below build on
        // it.
        mState.value = currentState.copy(isProgress = true)
        val repository = AppRepository()
        val single = repository.signUpSingle(
            email = currentState.email,
            password = currentState.password,
            firstName = currentState.firstName,
            lastName = currentState.lastName,
            deviceId = deviceId,
            firebaseToken = firebaseToken,
            talon = TalonUtils.getTalonJson(deviceId))
            .observeOn(AndroidSchedulers.mainThread())

        // Adding the subscription to compositeDisposable ties its lifetime to this view model.
        val disposable = single.subscribe(
            {
                saveUser(it.data,currentState.email,deviceId)

                // a selected picture is uploaded before moving on to the location step
                if (currentState.image != null) {
                    mCommands.enqueue { it.startUploadAvatarProcess() }
                } else {
                    mCommands.enqueue { it.navigateToSelectLocation() }
                }
            },
            {
                // Only this error branch clears progress. On success, progress stays on through
                // the upload or navigation that follows.
                mState.value = currentState.copy(isProgress = false)
                // The client's interceptor already shows a server's error message; a request that
                // never got an answer shows none, so it gets this one.
                if (it is IOException) {
                    mMainCommands.enqueue { it.showToast(R.string.check_your_internet_connection) }
                }
            }
        )
        compositeDisposable.add(disposable)
    }

    /**
     * Requires a picture in the state, because image!! throws otherwise. The selected bitmap is
     * encoded as JPEG at quality 80, written to file, and sent as the multipart form part named
     * avatar.
     */
    fun uploadAvatar(
        file: File,
        deviceId: String
    ) {
        val currentState = mState.value!!
        file.createNewFile()
        val bos = ByteArrayOutputStream()
        currentState.image!!.compress(Bitmap.CompressFormat.JPEG, 80, bos)
        val bitmapData = bos.toByteArray()
        val fos = FileOutputStream(file)
        fos.write(bitmapData)
        fos.flush()
        fos.close()

        val reqFile = RequestBody.create(MultipartBody.FORM, file)
        val body = MultipartBody.Part.createFormData("avatar", file.name, reqFile)

        // Progress is set only after the file is written, so a failure while writing leaves it
        // unchanged.
        mState.value = currentState.copy(isProgress = true)
        val repository = AppRepository()
        val single = repository.uploadProfileImageSingle(body)
            .observeOn(AndroidSchedulers.mainThread())

        // Both outcomes navigate to location selection, so a failed upload only shows a toast and
        // does not block sign-up.
        val disposable = single.subscribe(
            {
                updateUserAvatar(deviceId,it.data.avatar)
                mCommands.enqueue { it.navigateToSelectLocation() }
                mState.value = currentState.copy(isProgress = false)
            },
            {
                mState.value = currentState.copy(isProgress = false)
                mMainCommands.enqueue { it.showToast(R.string.something_went_wrong_during_loading_photo) }
                mCommands.enqueue { it.navigateToSelectLocation() }
            }
        )
        compositeDisposable.add(disposable)
    }

    /**
     * Looks up the user saved by saveUser through the same deviceId. A rebuilt copy carrying the
     * new avatar is written back with copyToRealmOrUpdate, which replaces the stored record
     * sharing its primary key. If no user matches, nothing is written.
     */
    fun updateUserAvatar(deviceId: String, avatar:String) {
        val user: User? = Realm.getDefaultInstance().where(User::class.java)
            .equalTo("deviceId",deviceId)
            .findFirst()

        if (user !== null) {
            Realm.getDefaultInstance().executeTransaction {
                it.copyToRealmOrUpdate(user.updateAvatar(avatar))
            }
        }
    }

    /**
     * The email comes from the form rather than the response, and the response data supplies the
     * remaining fields.
     */
    fun saveUser(responseData: Data, email: String, deviceId: String) {
        val user = responseData.toUserMapper(email,deviceId)
        Realm.getDefaultInstance().executeTransaction {
            it.copyToRealmOrUpdate(user)
        }
    }

    fun Data.toUserMapper(email: String, deviceId: String): User {
        return User(id,email, deviceId, token, content, firstName, lastName, avatar, sessionId, avatarColor, phone, admin, false)
    }

    /**
     * The avatar parameter shadows the property of the same name, so the copy carries the new
     * value while every other field is taken from the receiver.
     */
    fun User.updateAvatar(avatar: String): User {
        return User(id,email, deviceId, token, content, firstName, lastName, avatar,  sessionId, avatarColor, phone, admin, false)
    }

    /**
     * Opens the terms page in the shared web view, with the given text as its title.
     */
    fun onViewTermsClicked() {
        mMainCommands.enqueue {
            it.navigateToWebView("https://www.signup-portal.example/content/terms-of-use", "TERMS OF USE")
        }
    }

    /**
     * Opens the privacy policy page in the shared web view in the same way.
     */
    fun onPrivacyPolicyClicked() {
        mMainCommands.enqueue {
            it.navigateToWebView("https://www.signup-portal.example/content/privacy-policy", "PRIVACY POLICY")
        }
    }
}
