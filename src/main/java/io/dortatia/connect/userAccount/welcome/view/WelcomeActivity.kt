/*
 * Runs the welcome screen: it injects a presenter, forwards the three fixed buttons and each added
 * provider button to it, and handles the presenter's PageCallbacks by starting another activity or
 * revealing a section. The external-provider layout and the native group are shown by separate
 * callbacks. The divider group appears once both are visible, whichever callback arrives last.
 * Injection must finish in onCreate before onViewCreated, because the presenter is a lateinit
 * field.
 */
package io.dortatia.connect.userAccount.welcome.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import cgc.citylink.R
import app.ui.binding.WelcomeBinding
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.userAccount.externalAuth.view.ExternalAuthActivity
import io.dortatia.connect.userAccount.login.view.LoginActivity
import io.dortatia.connect.userAccount.register.view.RegisterActivity
import javax.inject.Inject
import org.jetbrains.anko.dimen
import welcomedi.WelcomeComponent
import welcomedi.WelcomeModule
import welcome.WelcomeContract
import callbacks.PageCallbacks

class WelcomeActivity : BaseActivity(), PageCallbacks {

    companion object {
        fun createIntent(context: Context?) = Intent(context, WelcomeActivity::class.java)
    }

    @Inject
    lateinit var welcomePresenter: WelcomeContract

    /**
     * Inflated on first access. NONE skips locking, so the binding should only be read from the UI
     * thread.
     */
    private val binding: WelcomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        WelcomeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        injectDependencies()
        setupClickListeners()
        // Called last so the content view, the injected presenter and the click listeners are all
        // in place before the presenter calls back.
        welcomePresenter.onViewCreated()
    }

    override fun onBack() = startActivity(MainScreenActivity.createIntent(this))

    // Adds a login button for the given external provider
    override fun showMessage(providerName: String) {
        // Each call appends one more full-width button, styled through a theme wrapper around
        // hollow_button with no default style attribute. A repeated provider name produces a
        // duplicate button.
        val button = Button(ContextThemeWrapper(this, R.style.hollow_button), null, 0)
        button.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        (button.layoutParams as LinearLayout.LayoutParams).setMargins(
                dimen(R.dimen.six_and_a_half_column),
                0,
                dimen(R.dimen.six_and_a_half_column),
                dimen(R.dimen.two_column))
        button.text = getString(R.string.sign_up_login_with, providerName)
        binding.externalAuthProviderLayout.addView(button)
        // Captures providerName so the presenter learns which provider was tapped.
        button.setOnClickListener { handleProviderClick(providerName, it) }
    }

    override fun dismiss() = startActivity(LoginActivity.createIntent(this))

    override fun onPageLoaded() {
        binding.externalAuthProviderLayout.visibility = View.VISIBLE
        showContinueIfBothVisible()
    }

    override fun onRetry() { startActivity(ExternalAuthActivity.createIntent(this))
    }

    override fun onFinish() { startActivity(RegisterActivity.createIntent(this))
    }

    override fun onClose() {
        binding.nativeProviderGroup.visibility = View.VISIBLE
        showContinueIfBothVisible()
    }

    private fun handleProviderClick(providerName: String, view: View) {
        welcomePresenter.onProviderSelected(providerName)
    }

    private fun setupClickListeners() {
        // Each listener ignores the clicked view and only reports its action to the presenter.
        binding.nativeLoginButton.setOnClickListener { view: View -> onPrimaryClick(view)  }
        binding.nativeSignupButton.setOnClickListener { view: View -> onSecondaryClick(view) }
        binding.skipButton.setOnClickListener { view : View -> onTertiaryClick(view)}
    }

    private fun onPrimaryClick(view: View) {
        welcomePresenter.onLoginClicked()
    }

    private fun onSecondaryClick(view: View) {
        welcomePresenter.onRegisterClicked()
    }

    private fun onTertiaryClick(view: View) {
        welcomePresenter.onGuestContinued()
    }

    /**
     * This only ever shows the divider. Nothing in this class hides it again, so it stays visible
     * once shown.
     */
    private fun showContinueIfBothVisible() {
        if (binding.externalAuthProviderLayout.visibility == View.VISIBLE && binding.nativeProviderGroup.visibility == View.VISIBLE) {
            binding.dividerGroup.visibility = View.VISIBLE
        }
    }

    private fun injectDependencies() {
        // Builds the screen's component from BaseActivity's application component and a module
        // given this activity, then fills the @Inject fields such as welcomePresenter.
        WelcomeComponent.builder()
                .applicationComponent(applicationComponent)
                .welcomeModule(WelcomeModule(this))
                .build()
                .inject(this)
    }
}
