/*
 * Screen where a user enters an email to request a password reset and then sees a success panel in
 * place of the form. The class fills BaseFormActivity's hooks: injectDependencies sets
 * forgotPasswordPresenter, initViews wires the clicks, and getPresenter and getSlidingButton hand
 * the presenter and the submit button to the base class. Submitting passes the typed email to
 * requestPasswordReset, and onAction then swaps the form for the success panel. The optional
 * "emailId" extra prefills the email field on each resume and decides whether dismissing or going
 * back opens LoginActivity or leaves it to the presenter's onClose.
 */
package io.dortatia.connect.userAccount.forgotPassword.view

import app.account.ui.BaseFormActivity
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import auth.AuthModule
import app.ui.binding.EmailInputBinding
import app.ui.binding.ForgotPasswordBinding
import app.ui.binding.ForgotPasswordSuccessBinding
import cgc.citylink.R
import forgotpassword.ForgotPasswordPresenter
import forgotpassworddi.ForgotPasswordComponent
import forgotpassworddi.ForgotPasswordModule
import app.ui.callbacks.SlidingDialogListener
import io.dortatia.connect.userAccount.login.view.LoginActivity
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.ui.SlidingAnimationButton
import javax.inject.Inject

class ForgotPasswordActivity : BaseFormActivity(), SlidingDialogListener {

    /**
     * Set only by inject in injectDependencies, so that call must come before getPresenter or any
     * click handler reads it.
     */
    @Inject
    lateinit var forgotPasswordPresenter: ForgotPasswordPresenter

    companion object Navigator {
        /**
         * The intent carries no extras, so a screen opened this way has no "emailId": dismiss and
         * back go to onClose, and onResume empties the field.
         */
        fun createIntent(context: Context) =
            Intent(context, ForgotPasswordActivity::class.java)
    }

    /**
     * Inflated once, on first access, so setContentView, initViews and the handlers all work on
     * the same view tree.
     */
    private val bindingLazy = lazy {
        ForgotPasswordBinding.inflate(LayoutInflater.from(this))
    }

    private val binding: ForgotPasswordBinding by bindingLazy

    override fun injectDependencies() {
        ForgotPasswordComponent.builder()
            .applicationComponent(applicationComponent)
            .forgotPasswordModule(ForgotPasswordModule(this))
            .authModule(AuthModule(this))
            .build()
            .inject(this)
    }

    override fun getLayoutResId() = R.layout.activity_forgot_password

    /**
     * The handlers are bound by method reference, and the two image buttons get spoken action
     * labels for accessibility services.
     */
    override fun initViews() {
        setUpForms(binding.forgetPassword.forgotPasswordFormLayout)

        binding.forgotPasswordFormBackImageView.setOnClickListener(::onBackClicked)
        binding.forgetPasswordSuccess.forgotPasswordSuccessImageView.setOnClickListener(::onSuccessDismissClicked)
        getSlidingButton().setOnClickListener(::onSubmitClicked)
        binding.forgotPasswordFormBackImageView.setAccessibilityActionRes(R.string.go_back_action)
        binding.forgetPasswordSuccess.forgotPasswordSuccessImageView.setAccessibilityActionRes(R.string.dismiss)
    }

    override fun getPresenter() = forgotPasswordPresenter

    override fun getSlidingButton(): SlidingAnimationButton = binding.forgotPasswordActionButton

    /**
     * The back arrow is hidden along with the form, so after success the only ways out are the
     * dismiss image and the system back.
     */
    override fun onAction() {
        binding.forgetPasswordSuccess.successLayout.visibility = View.VISIBLE
        binding.forgetPassword.forgotPasswordFormLayout.visibility = View.GONE
        binding.forgotPasswordFormBackImageView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        forgotPasswordPresenter.onClose()
    }

    private fun onSuccessDismissClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Go to login when an e-mail was passed in, otherwise let the presenter handle going back
        try {
            val message: Boolean = intent.getStringExtra("emailId")!!.isNotEmpty()

            if (message) {
                startActivity(LoginActivity.createIntent(this))
                finish()
            } else {
                forgotPasswordPresenter.onClose()
            }
        } catch (e: Exception) {
            forgotPasswordPresenter.onClose()
        }
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        forgotPasswordPresenter.requestPasswordReset(binding.forgetPassword.emailEditText.text.toString())
    }

    /**
     * super.onBackPressed runs first, then the same "emailId" routing as the dismiss button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        try {
            val message: Boolean = intent.getStringExtra("emailId")!!.isNotEmpty()

            if (message) {
                startActivity(LoginActivity.createIntent(this))
                finish()
            } else {
                forgotPasswordPresenter.onClose()
            }
        } catch (e: Exception) {
            forgotPasswordPresenter.onClose()
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, and setText(null) leaves an empty field, so an address typed
        // before the screen was paused is replaced by the extra or cleared.
        val receivedMessage = intent.getStringExtra("emailId")
        Log.d(TAG, "the emailId is : $receivedMessage")
        binding.forgetPassword.emailEditText.setText(receivedMessage)
    }
}

// The forms' views under the names this screen gives them.
private val EmailInputBinding.forgotPasswordFormLayout get() = formLayout
/**
 * These getters let the screen use its own names for the generated binding's views.
 */
private val ForgotPasswordSuccessBinding.forgotPasswordSuccessImageView get() = closeForgotPasswordSuccessImageView
private val ForgotPasswordSuccessBinding.successLayout get() = forgotPasswordSuccessLayout
