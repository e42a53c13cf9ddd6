/*
 * Shows an email form whose sliding action button passes the typed address to the injected
 * presenter's sendInvitation. The back button and the confirmation form's button both go to the
 * presenter's onClose. The base form activity runs the screen through the overridden hooks: it
 * asks for the layout, the sliding button and the presenter, and it calls injectDependencies and
 * initViews. The presenter replies through showMessage and hideProgress. The binding is inflated
 * lazily on first access, so the setContentView call and every view lookup use that one instance.
 */
package io.dortatia.connect.userAccount.lorvoNia.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.account.ui.BaseFormActivity
import app.account.view.AccountLoadingView
import app.injection.invitation.MessageView
import app.invitation.LorvoNiaContract
import app.ui.binding.CloseInvitationConfirmationBinding
import app.ui.binding.EmailFormBinding
import app.ui.binding.LorvoNiaActivityBinding
import cgc.citylink.R
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.ui.SlidingAnimationButton
import javax.inject.Inject
import auth.AuthModule
import lorvonia.DaggerLorvoNiaComponent
import lorvonia.LorvoNiaModule

class LorvoNiaActivity : BaseFormActivity(), MessageView {

    @Inject
    lateinit var lorvoNiaPresenter: LorvoNiaContract

    private val binding: LorvoNiaActivityBinding by lazy {
        LorvoNiaActivityBinding.inflate(LayoutInflater.from(this))
    }

    override fun getLayoutResId() = R.layout.activity_request_invitation

    override fun getSlidingButton(): SlidingAnimationButton = binding.lorvoNiaActionButton

    /**
     * The base class gets the same presenter, typed only as a loading view. Because the field is
     * lateinit, calling this before injection throws.
     */
    override fun getPresenter(): AccountLoadingView = lorvoNiaPresenter

    override fun initViews() {
        setContentView(binding.root)
        setUpForms(binding.formLorvoNia.lorvoNiaFormLayout)
        binding.lorvoNiaFormBackImageButton.setOnClickListener {
            lorvoNiaPresenter.onClose()
        }
        binding.confirmationForm.confirmButton.setOnClickListener {
            lorvoNiaPresenter.onClose()
        }
        getSlidingButton().setOnClickListener {
            // The field is read at tap time, so the presenter gets whatever text is current,
            // possibly blank and not checked here.
            lorvoNiaPresenter.sendInvitation(binding.formLorvoNia.emailEditText.text.toString())
        }
        binding.lorvoNiaFormBackImageButton.setAccessibilityActionRes(R.string.go_back_action)
    }

    override fun showMessage(errorText: String) {
        binding.formLorvoNia.emailInputLayout.error = errorText
        binding.formLorvoNia.emailEditText.requestFocus()
        // The error text is always set and focus always moves, but only non-blank text is
        // announced, so a blank message stays silent for screen readers.
        if (errorText.isNotBlank()) binding.formLorvoNia.emailInputLayout.announceForAccessibility(errorText)
    }

    override fun hideProgress() {
        binding.confirmationForm.progressView.visibility = View.VISIBLE
    }

    override fun injectDependencies() {
        // Builds the component on top of the application component, passes this activity to both
        // modules, then fills the @Inject field. lorvoNiaPresenter cannot be used until this has
        // run.
        DaggerLorvoNiaComponent
            .builder()
            .applicationComponent(applicationComponent)
            .lorvoNiaModule(LorvoNiaModule(this))
            .authModule(AuthModule(this))
            .build()
            .inject(this)
    }

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, LorvoNiaActivity::class.java)
        }
    }
}

// The form's views under the names this screen gives them.
private val LorvoNiaActivityBinding.formLorvoNia get() = lorvoNiaForm
private val LorvoNiaActivityBinding.lorvoNiaFormBackImageButton get() = formBackButton
private val EmailFormBinding.lorvoNiaFormLayout get() = formLayout
private val CloseInvitationConfirmationBinding.confirmButton get() = closeLorvoNiaConfirmationImageView
private val CloseInvitationConfirmationBinding.progressView get() = rootContainer
