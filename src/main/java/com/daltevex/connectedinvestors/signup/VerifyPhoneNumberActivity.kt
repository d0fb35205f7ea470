/*
 * Collects an optional phone number during signup and forwards the incoming signup extras to the
 * experience screen, or back to the signup screen on system back. Continue accepts the number only
 * when exactly ten digits remain after stripping other characters. Skip passes null instead. Both
 * paths add the result under "phoneNumber" and finish this screen before starting the next one.
 */
package com.daltevex.connectedinvestors.signup

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.utils.logger.CrashlyticsLogger

class VerifyPhoneNumberActivity : AppCompatActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_phone_number)

        initView()
    }

    fun initView() {
        val phoneNumber = findViewById<EditText>(R.id.phone_number_input)

        findViewById<TextView>(R.id.skip_phone_input).setOnClickListener {
            startExperienceScreen(null)
        }

        findViewById<Button>(R.id.continue_button).also {
            it.setOnClickListener {
                // Drops every non-digit, so "(555) 123-4567" becomes "5551234567", whose length of
                // 10 passes the check below.
                val formattedPhone = phoneNumber.text.toString().replace("\\D+".toRegex(), "")

                if (formattedPhone.length == 10)
                    startExperienceScreen(formattedPhone)
                else
                    Toast.makeText(this, "Please, enter valid number", Toast.LENGTH_SHORT).show()
            }
        }
        //Restores the phone number passed along with the signup data, if any
        val extras = intent.extras
        if (extras != null) {
            // This is the same key that startExperienceScreen writes, so a number stored earlier
            // in the extras is shown again.
            val passedPhone = extras.getString("phoneNumber")

            if (passedPhone != null) {
                phoneNumber.setText(passedPhone)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        CrashlyticsLogger.logUserAction("${javaClass.simpleName} system back button pressed")
        val extras = this.intent.extras
        val signUpIntent = Intent(this, SignUpActivity::class.java)
        // The launching intent must carry extras, because the !! here throws when there are none.
        signUpIntent.putExtras(extras!!)
        finish()
        startActivity(signUpIntent)
    }

    private fun startExperienceScreen(phoneNumber: String?){
        val experienceIntent = Intent(this, ExperienceActivity::class.java)
        val extras = this.intent.extras!!

        // When the user skips, null is still stored under the key, so a number passed in earlier
        // does not reach the next screen.
        extras.putString("phoneNumber", phoneNumber)

        experienceIntent.putExtras(extras)
        finish()
        startActivity(experienceIntent)
    }

}
