/*
 * Login screen that collects an email and password, passes them to the injected LoginContract
 * presenter and carries out the LoginView callbacks. saveUserData stores the signed-in user in the
 * "tapCustomer" shared preferences. openMainScreen and openForgotPassword navigate away.
 * showEmailError, showPasswordError, showCredentialsError and resetInput report a refused attempt
 * on the form. injectDependencies must run before loginPresenter is used, and the binding is
 * inflated lazily once and then reused.
 */
package io.dortatia.connect.userAccount.login.view

import app.account.ui.BaseFormActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import auth.AuthModule
import app.ui.binding.LoginBinding
import app.ui.binding.LoginBinding2
import cgc.citylink.R
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.userAccount.forgotPassword.view.ForgotPasswordActivity
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.ui.SlidingAnimationButton
import io.dortatia.connect.utils.underline
import javax.inject.Inject
import login2.LoginContract
import logindi.LoginComponent
import logindi.LoginModule
import app.login.di.LoginView

class LoginActivity : BaseFormActivity(), LoginView {

    /**
     * This field holds the contract type, not a concrete presenter, and it stays unset until
     * inject runs in injectDependencies.
     */
    @Inject
    lateinit var loginPresenter: LoginContract


    companion object Navigator {

        fun createIntent(context: Context) =
            Intent(context, LoginActivity::class.java)

    }

    /**
     * NONE skips locking, so the first access must not race across threads. Here every access
     * comes from activity callbacks and click handlers.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) {
        LoginBinding.inflate(layoutInflater)
    }

    private val binding: LoginBinding by bindingLazy

    /**
     * The component is built with the application component and modules that take this activity,
     * then fills loginPresenter.
     */
    override fun injectDependencies() {
        LoginComponent.builder()
            .applicationComponent(applicationComponent)
            .loginModule(LoginModule(this))
            .authModule(AuthModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutResId() = R.layout.activity_login

    /**
     * The footer is shown underlined to mark it as a link. Its click goes to the presenter rather
     * than straight to openForgotPassword.
     */
    override fun initViews() {
        setUpForms(binding.layoutLogin.loginFormLayout)

        getSlidingButton().setOnClickListener(::onLoginClicked)
        binding.layoutLogin.footer.setOnClickListener(::onFooterClicked)
        binding.loginFormBackButton.setOnClickListener(::onBackClicked)
        // The text is rebuilt from its plain string, so any earlier styling on the footer is
        // replaced by what underline returns.
        binding.layoutLogin.footer.text = binding.layoutLogin.footer.text.toString().underline()
        binding.loginFormBackButton.setAccessibilityActionRes(R.string.go_back_action)
    }

    override fun getSlidingButton(): SlidingAnimationButton = binding.loginActionButton

    override fun getPresenter() = loginPresenter

    /**
     * Every value is stored as a string. A null wallet gives walletBalance the text "null", while
     * a null currency, resourceId or createdBy passed to putString removes that key.
     */
    override fun saveUserData(user: User) {
        val sharedPreference = getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        val editor = sharedPreference.edit()

        editor.putString("user_id", user.id)
        println("authenticationToken " + user.userWallet)
        editor.putString("authenticationToken", user.authenticationToken)
        editor.putString("email", user.email)
        editor.putString("firstName", user.firstName)
        editor.putString("lastName", user.lastName)
        editor.putString("walletBalance", user.userWallet?.balance.toString())
        editor.putString("phoneNumber", user.confirmedPhoneNumber)
        editor.putString("currency", user.userWallet?.currency)
        val customer = user.customer
        editor.putString("customerResourceId", customer?.resourceId)
        editor.putString("createdBy", customer?.createdBy)
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // without reporting failure.
        editor.apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    override fun openMainScreen() {
        startActivity(MainScreenActivity.createIntent(this))
    }

    private fun onLoginClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The raw text of both fields is sent untrimmed, and any checking is left to the
        // presenter.
        loginPresenter.login(binding.layoutLogin.emailEditText.text.toString(), binding.layoutLogin.passwordEditText.text.toString())
    }

    private fun onFooterClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        loginPresenter.onInitialized()
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        loginPresenter.onClose()
    }

    override fun openForgotPassword() {
        // No "emailId" is added, so on that screen dismiss and back call onClose instead of
        // reopening login.
        startActivity(ForgotPasswordActivity.createIntent(this))
    }

    /**
     * The error is set and the field takes focus even when the text is blank, but only non-blank
     * text is announced.
     */
    override fun showEmailError(errorText: String) {
        binding.layoutLogin.emailEditText.error = errorText
        binding.layoutLogin.emailEditText.requestFocus()
        if (errorText.isNotBlank()) {
            binding.layoutLogin.emailEditText.announceForAccessibility(errorText)
        }
    }

    override fun showPasswordError(errorText: String) {
        binding.layoutLogin.passwordEditText.error = errorText
        binding.layoutLogin.passwordEditText.requestFocus()
        if (errorText.isNotBlank()) {
            binding.layoutLogin.passwordEditText.announceForAccessibility(errorText)
        }
    }

    /** Clears the refused password and both fields' errors; the email stays for the next try. */
    override fun resetInput() {
        binding.layoutLogin.emailEditText.error = null
        binding.layoutLogin.passwordEditText.error = null
        binding.layoutLogin.passwordEditText.text = null
    }

    /** Wrong email or password: one message, on the password field. */
    override fun showCredentialsError(errorText: String) = showPasswordError(errorText)
}

// The login form's views under the names this screen gives them.
private val LoginBinding2.loginFormLayout get() = formLayout
/**
 * These getters map the generated binding's names to the ones this screen uses.
 */
private val LoginBinding2.footer get() = forgotPasswordText
private val LoginBinding2.emailEditText get() = emailEdit
private val LoginBinding2.passwordEditText get() = passwordEdit
