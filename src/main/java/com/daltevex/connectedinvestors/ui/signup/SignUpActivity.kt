/*
 * Hosts the sign-up navigation graph and runs the commands its view model queues. On creation it
 * injects the shared view model, registers itself to receive commands, and reads the launch
 * extras. With extras, it records whether sign-up came from login and, on a fresh start only,
 * jumps to the saved registration step. Without extras, it deletes every stored User from Realm.
 * The public navigate and toast methods are the actions that queued commands call.
 */
package com.daltevex.connectedinvestors.ui.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.daltevex.connectedinvestors.App
import com.daltevex.connectedinvestors.R
import com.daltevex.connectedinvestors.common.SplashScreenActivity
import com.daltevex.connectedinvestors.databinding.ActivitySignUpBinding
import com.daltevex.connectedinvestors.login.LoginActivity
import com.daltevex.connectedinvestors.model.realm.User
import com.daltevex.connectedinvestors.signup.PreSignUpActivity
import com.daltevex.connectedinvestors.webview.WebViewActivity
import io.realm.Realm
import javax.inject.Inject

class SignUpActivity : AppCompatActivity() {
    @Inject
    lateinit var mViewModel: SignUpViewModel
    private lateinit var mBinding: ActivitySignUpBinding
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as App).appComponent!!.inject(this)
        mViewModel.observeCommands(this, this)
        mBinding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_container) as NavHostFragment).navController
        if (intent.extras != null) {
            val bundle = intent.extras
            // A missing isFromLogin key reads as false.
            mViewModel.isLoadedFromLogin(bundle!!.getBoolean("isFromLogin"))
            // On recreation the NavController restores its own back stack, so navigating again
            // here would push a second copy of the step.
            if (savedInstanceState == null) {
                navigateToRegistration(bundle.getString("registerStep"))
            }
        } else {
            mViewModel.isLoadedFromLogin(false)
            // Starting without extras begins a new sign-up, so every User record is removed, and
            // use closes the Realm instance afterwards.
            Realm.getDefaultInstance().use { instance ->
                instance.executeTransaction { realm ->
                    realm.delete(
                        User::class.java
                    )
                }
            }
        }
    }

    private fun navigateToRegistration(registerStep: String?) {
        // A null or unknown step leaves the graph on its start destination. For example,
        // "phone_verification" opens phoneNumberInputFragment on top of that destination.
        if (registerStep != null) {
            when (registerStep) {
                "property_address_funding" -> {
                    navController.navigate(R.id.propertyAddressFundingFragment)
                }
                "select_location" -> {
                    navController.navigate(R.id.selectLocationFragment)
                }
                "investing_strategy" -> {
                    navController.navigate(R.id.strategyFragment)
                }
                "select_licenses" -> {
                    navController.navigate(R.id.licensesListFragment)
                }
                "boberdoo_process" -> {
                    navController.navigate(R.id.leadsFeatureFragment)
                }
                "additional_lead_info" -> {
                    navController.navigate(R.id.experienceFragment)
                }
                "phone_verification" -> {
                    navController.navigate(R.id.phoneNumberInputFragment)
                }
            }
        }
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(resourceId: Int) {
        Toast.makeText(this, getString(resourceId), Toast.LENGTH_SHORT).show()
    }

    fun navigateToWebView(url: String, title: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("url", url)
        bundle.putString("title", title)
        bundle.putBoolean("isPreLogin", true)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun navigateToCallApp(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user places the call,
        // so no call permission is needed.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phone")
        startActivity(intent)
    }

    fun navigateToPreSignUpActivity() {
        // Finishing removes sign-up from the back stack so Back does not return here, and the two
        // methods below do the same.
        startActivity(Intent(this, PreSignUpActivity::class.java))
        finish()
    }

    fun navigateToLoginActivity() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    fun navigateToSplashScreen() {
        startActivity(Intent(this, SplashScreenActivity::class.java))
        finish()
    }
}
