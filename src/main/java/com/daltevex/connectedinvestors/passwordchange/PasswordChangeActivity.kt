/*
 * Screen for setting a new password from a reset link. On create it deletes everything in the
 * default Realm, then, for an ACTION_VIEW intent, takes an id and code from an https link and
 * finishes the activity if the scheme, host, segment count or character set is wrong. The id and
 * code fields are state shared between that parsing and the change button. The button reads both
 * inputs as trimmed char arrays, sends them with the id and code through PasswordChangeProvider,
 * and opens LoginActivity when the response reports success. The inputs are wiped after every tap
 * and again in onDestroy.
 */
package com.daltevex.connectedinvestors.passwordchange

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.Utils
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger
import com.daltevex.connectedinvestors.login.LoginActivity
import com.daltevex.connectedinvestors.model.realm.User
import android.widget.Button
import io.realm.Realm

class PasswordChangeActivity : AppCompatActivity() {

    /**
     * Set only by the deep-link parsing in onCreate; for any launch that is not a VIEW intent it
     * stays empty, and the button sends it as is.
     */
    var id = ""
    var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_change)

        val realm = Realm.getDefaultInstance()
        // One transaction removes every stored Realm object, so no saved User is left while the
        // password is being reset.
        realm.executeTransaction {
            realm.delete(User::class.java)
            realm.deleteAll()
        }
        realm.close()

        val forgotPasswordToolbar: Toolbar =
            findViewById(R.id.forgot_password_toolbar_actionbar)
        val changeButton = findViewById<Button>(R.id.change)
        val passwordEditText =
            findViewById<TextInputEditText>(R.id.passwordTextInputEditText)
        val passwordConfirmationEditText =
            findViewById<TextInputEditText>(R.id.passwordConfirmationTextInputEditText)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)

        forgotPasswordToolbar.setPadding(0, 0, 19, 0)
        forgotPasswordToolbar.title = "Reset Your Password"
        setSupportActionBar(forgotPasswordToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back_green_48px)

        // The up arrow goes through the overridden onBackPressed, so it opens LoginActivity rather
        // than returning to the previous screen.
        forgotPasswordToolbar.setNavigationOnClickListener { onBackPressed() }

        changeButton.setOnClickListener {
            // Trimmed copies, so leading or trailing spaces never become part of the password that
            // is sent.
            val passwordChars = extractPasswordAsCharArray(passwordEditText)
            val passwordConfirmationChars = extractPasswordAsCharArray(passwordConfirmationEditText)

            // The finally block runs on every tap, including when a field is empty or there is no
            // connection, so the inputs are always wiped.
            try {
                // If either field is empty, the tap ends with no message.
                if (passwordChars.isNotEmpty() && passwordConfirmationChars.isNotEmpty()) {
                    if (Utils.isInternetConnectedBool(this)) {
                        progressBar.visibility = View.VISIBLE

                        val passwordChangeProvider =
                            PasswordChangeProvider()

                        // The provider receives these Strings, which are copies of the arrays, so
                        // zeroing the arrays in finally leaves them unchanged.
                        val newPassword = String(passwordChars)
                        val newPassConfirmation = String(passwordConfirmationChars)

                        passwordChangeProvider.changePassword(
                            id,
                            code,
                            newPassword,
                            newPassConfirmation
                        )
                            .subscribe(
                                { response ->
                                    Toast.makeText(
                                        this,
                                        response.data.messages,
                                        Toast.LENGTH_SHORT
                                    ).show()

                                    // The server message is shown either way; only success moves
                                    // on to LoginActivity, otherwise the spinner is hidden so the
                                    // user can try again.
                                    if (response.data.success) {
                                        val intent =
                                            Intent(this, LoginActivity::class.java)
                                        this.startActivity(intent)

                                        finish()
                                    } else {
                                        progressBar.visibility = View.GONE
                                    }
                                },
                                { t ->
                                    Log.e("@@@@", "throwable ${t.message}")
                                    // On a failure the error is only logged and the spinner
                                    // hidden; no toast is shown.
                                    progressBar.visibility = View.GONE
                                },
                            )
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.check_your_internet_connection),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } finally {
                clearSensitiveData(passwordChars)
                clearSensitiveData(passwordConfirmationChars)
                clearPasswordField(passwordEditText)
                clearPasswordField(passwordConfirmationEditText)
            }
        }

        // Parsing runs only for VIEW intents; each rejection path logs the reason and closes the
        // screen.
        if (Intent.ACTION_VIEW == intent.action) {
            val data = intent.data
            if (data != null) {
                val scheme = data.scheme
                val host = data.host

                // Only https links to these two hosts are accepted.
                if (scheme == "https" &&
                    (host == "reset-portal.example" ||
                            host == "testing.reset-portal.example")
                ) {
                    // The reset link carries the user id and reset code as path segments 3 and 5
                    val pathSegments = data.pathSegments
                    // The size must be above 5 so that index 5 exists; for example, segments
                    // a/b/c/ID/e/CODE give size 6, with id=ID and code=CODE.
                    if (pathSegments.size > 5) {
                        id = pathSegments[3]
                        code = pathSegments[5]

                        // Both values must be non-blank and contain only ASCII letters or digits;
                        // a code such as ab-12 fails the regex and finishes the activity.
                        if (!id.isNullOrBlank() && !code.isNullOrBlank()) {
                            val regex = Regex("^[a-zA-Z0-9]+$")
                            if (id.matches(regex) && code.matches(regex)) {
                                Log.d("DeepLink", "ID: $id")
                            } else {
                                Log.e("Security", "Invalid id or code format")
                                finish()
                            }
                        } else {
                            Log.e("Security", "Invalid id or code format")
                            finish()
                        }
                    } else {
                        Log.e("Security", "Invalid deep link format")
                        finish()
                    }
                } else {
                    Log.e("Security", "Invalid deep link host or scheme: $host, $scheme")
                    finish()
                }
            } else {
                Log.e("Security", "No data in deep link")
                finish()
            }
        }
    }

    /**
     * Null text becomes an empty array, and whitespace-only input trims to empty, so it fails the
     * isNotEmpty check.
     */
    private fun extractPasswordAsCharArray(editText: TextInputEditText): CharArray {
        val passwordString = editText.text?.toString() ?: ""
        val trimmedString = passwordString.trim()
        return trimmedString.toCharArray()
    }

    /**
     * Overwrites every element with NUL in place; the array length stays the same.
     */
    private fun clearSensitiveData(sensitiveData: CharArray) {
        sensitiveData.fill('\u0000')
    }

    /**
     * Clears the Editable's contents first, then sets null text, which the field shows as empty.
     */
    private fun clearPasswordField(editText: TextInputEditText) {
        editText.text?.clear()
        editText.setText(null)
    }

    /**
     * Logs the action and then replaces this screen with LoginActivity instead of returning to the
     * previous screen.
     */
    override fun onBackPressed() {
        CrashlyticsLogger.logUserAction(javaClass.simpleName + " system back button pressed")
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    /**
     * Both fields are emptied again on teardown; the null checks skip any view that findViewById
     * cannot find.
     */
    override fun onDestroy() {
        super.onDestroy()
        val passwordEditText =
            findViewById<TextInputEditText>(R.id.passwordTextInputEditText)
        if (passwordEditText != null) {
            clearPasswordField(passwordEditText)
        }
        val passwordConfirmationEditText =
            findViewById<TextInputEditText>(R.id.passwordConfirmationTextInputEditText)
        if (passwordConfirmationEditText != null) {
            clearPasswordField(passwordConfirmationEditText)
        }
    }
}
