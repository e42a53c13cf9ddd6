/*
 * Runs the launch screen. It injects a presenter with Dagger, passes the activity's create and
 * destroy events to it, and serves as the SplashScreenView that the presenter drives. The
 * presenter picks a static splash, or an animated one from a resource or JSON. Both kinds call
 * onSplashFinished, the static one at once and the animated one when its animation ends. After
 * that the presenter calls the open methods to navigate and the save methods to write the session
 * into the private "tapCustomer" preferences file.
 */
package io.dortatia.connect.splashScreen.view

import android.animation.Animator
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import auth.AuthModule
import app.ui.binding.SplashScreenBinding
import cgc.citylink.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity
import io.dortatia.connect.userAccount.welcome.view.WelcomeActivity
import javax.inject.Inject
import lifecycle.LifecycleCallbacks
import app.splash.DaggerSplashComponent
import app.splash.SplashModule

class SplashScreenActivity : BaseActivity(), SplashScreenView {
    /**
     * Typed only as LifecycleCallbacks. It is lateinit, so any use before injectDependencies runs
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var splashPresenter: LifecycleCallbacks
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Inflated only when an animated splash is first shown, through setupAnimatedSplash. The
     * static path never inflates it.
     */
    private val binding: SplashScreenBinding by lazy {
        SplashScreenBinding.inflate(LayoutInflater.from(this))
    }
    private var info:Boolean =false
    lateinit var editor: SharedPreferences.Editor

    private fun injectDependencies() {
        DaggerSplashComponent.builder()
            .appComponent(applicationComponent)
            .sharedComponent(AuthModule(this))
            .module(SplashModule(this))
            .build()
            .inject(this)
    }

    /**
     * Only the end event moves the flow on. A cancelled animation never calls onSplashFinished.
     */
    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            splashPresenter.onSplashFinished()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come after super.onCreate and before the presenter is used below.
        injectDependencies()

        Log.d(TAG, "the notification info : $info")
        // Gets the launch extras, which are null when the intent carries none.
        splashPresenter.onCreate(intent.extras)


        // The editor is kept and reused by saveUserData and saveTapCustomerId. It is assigned only
        // after splashPresenter.onCreate returns, so those methods work only when called later.
        sharedPreferences = getSharedPreferences("tapCustomer", MODE_PRIVATE)
        editor = sharedPreferences.edit()


    }


    // Sends the user to this app's system settings page to grant the notification permission.
    private fun showSettingDialog() {
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_Material3)
        builder.setTitle("Notification Permission")
        builder.setMessage("Notification permission is required, Please allow notification permission from setting")
        builder.setPositiveButton("Ok") { _, _ ->
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:$packageName")
            }
            startActivity(intent)
        }.setNegativeButton("Ok",null)
            .show()
    }


    override fun onDestroy() {
        super.onDestroy()
        splashPresenter.onDestroy()
    }


    /**
     * A null putString value removes that key. For example, with no wallet, walletId is removed,
     * but walletBalance is stored as the text "null", because null.toString() returns "null".
     */
    override fun saveUserData(user: User) {
        println("SPLASH CUR: ${user.userWallet?.currency}")
        println("SPLASH walletId: ${user.userWallet?.resourceId}")

        editor.apply {
            putString("user_id", user.id)
            putString("authenticationToken", user.authenticationToken)
            putString("email", user.email)
            putString("firstName", user.firstName)
            putString("lastName", user.lastName)
            putString("phoneNumber", user.confirmedPhoneNumber)
            putString("walletId", user.userWallet?.resourceId)
            putString(
                "walletBalance",
                user.userWallet?.balance.toString()
            )
            putString(
                "currency",
                user.userWallet?.currency
            )
            putString("customerResourceId", user.customer?.resourceId)
            putString("createdBy", user.customer?.createdBy)
            // Updates memory at once and writes to disk in the background, with no result to
            // check.
            apply()
        }
    }

    override fun openActivity(intent: Intent) = startActivity(intent)

    /**
     * Shows a Lottie animation from a raw resource id. The JSON overload below does the same from
     * a string.
     */
    override fun showAnimatedSplash(animationRes: Int) {
        setupAnimatedSplash()
        binding.animationView.setAnimation(animationRes)
        binding.animationView.playAnimation()
    }

    override fun showAnimatedSplash(splashAnimationJson: String) {
        setupAnimatedSplash()
        binding.animationView.setAnimationFromJson(splashAnimationJson)
        binding.animationView.playAnimation()
    }

    /**
     * Sets no content view. The window background alone shows while the presenter continues
     * straight away.
     */
    override fun showNonAnimatedSplash() {
        window.setBackgroundDrawableResource(R.drawable.splash_screen)
        splashPresenter.onSplashFinished()
    }

    override fun openExternalAuthScreen() = openIntent(ExternalAuthActivity.createIntent(this))

    override fun openWelcomeScreen() = openIntent(WelcomeActivity.createIntent(this))

    override fun openMainScreen(bundle: Bundle?) = openIntent(MainScreenActivity.createIntent(this, bundle))

    private fun openIntent(intent: Intent) = startActivity(intent)

    /**
     * Writes only this key. The other stored user fields are left as they are.
     */
    override fun saveTapCustomerId(id: String) {
        editor.putString("tapCustomerId", id).apply()
    }

    /**
     * Must run before playAnimation so that the listener is attached when the animation ends.
     */
    private fun setupAnimatedSplash() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.background_splash)
        setContentView(binding.root)
        binding.animationView.addAnimatorListener(animatorListener)
    }

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the splash. Extras
         * are copied only when a bundle is given.
         */
        fun createIntent(context: Context, bundle: Bundle?): Intent {
            val intent = Intent(context, SplashScreenActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (bundle != null) {
                intent.putExtras(bundle)
            }
            return intent
        }
    }
}
