/*
 * Shows an account-suspension screen whose presenter is injected, bound and started while the view
 * is being constructed. Afterwards the presenter pushes the reason, the error code and the
 * operator contact details through the AccountSuspensionView setters. The close, email and phone
 * clicks go back to the presenter, and any Intent it builds is launched through openActivity. The
 * email and phone rows each have a text setter and a visibility setter, and the whole contact
 * group has a visibility setter of its own.
 */
package io.dortatia.connect.mainScreen.features.accountsuspension.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.accountsuspension.AccountSuspensionComponent
import app.accountsuspension.AccountSuspensionModule
import app.prilavo.AccountSuspensionContract
import app.ui.binding.AccountSuspensionBinding
import cgc.citylink.R
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.styleSpans
import io.dortatia.connect.utils.underline
import javax.inject.Inject

/**
 * Built through the two-argument constructor used for XML inflation. It injects itself and starts
 * its presenter during construction.
 */
class AccountSuspensionLayout(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs), AccountSuspensionView {

    /**
     * Assigned by the component's bindLayout during injectDependencies. Reading it before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var accountSuspensionPresenter: AccountSuspensionContract

    /**
     * Inflates into this layout on first access, which is setupViews during init.
     */
    private val binding by lazy {
        AccountSuspensionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Runs after the property declarations above it, so the binding's lazy delegate exists by the
     * time initialize reaches setupViews.
     */
    init {
        initialize()
    }

    private fun setupAppearance() {
        setBackgroundResource(R.color.background_primary)
        // Clickable and focusable so touches are consumed here and never reach views behind this
        // layout.
        isClickable = true
        isFocusable = true
        // Only this container is hidden from accessibility services. Its children stay reachable.
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Injection comes first because the click handlers and start use the lateinit presenter. start
     * runs last, once the listeners are attached.
     */
    private fun initialize() {
        injectDependencies()
        setupAppearance()
        setupViews()
        accountSuspensionPresenter.start()
    }

    private fun setupViews() = with(binding) {
        closeButton.setOnClickListener { accountSuspensionPresenter.goToHome() }
        operatorEmailText.setOnClickListener { accountSuspensionPresenter.openEmailSupport() }
        operatorPhoneText.setOnClickListener { accountSuspensionPresenter.openPhoneSupport() }

        operatorEmailText.setAccessibilityActionRes(R.string.send_email_action)
        operatorPhoneText.setAccessibilityActionRes(R.string.call_action)
    }

    /**
     * Builds a new AccountSuspensionComponent on each call, from the main-screen component and a
     * module holding this layout, then binds it into this same layout.
     */
    override fun View.injectDependencies() {
        AccountSuspensionComponent.builder()
                .setDependencies(getMainScreenComponent())
                .setModule(AccountSuspensionModule(this@AccountSuspensionLayout))
                .build()
                .bindLayout(this@AccountSuspensionLayout)
    }

    /**
     * The reason is passed both as the format argument and to styleSpans with Typeface.BOLD, so
     * the reason is the part of the sentence that is styled bold.
     */
    override fun setSuspensionReason(reason: String) = with(binding) {
        accountSuspensionDescriptionText.text = resources
                .getString(R.string.account_suspension_description, reason)
                .styleSpans(Typeface.BOLD, reason)
    }

    override fun openActivity(intent: Intent) {
        // Does nothing when no hosting activity is found.
        getActivity()?.startActivity(intent)
    }

    override fun setOperatorEmailAddress(email: String) = with(binding.operatorEmailText) {
        text = email.underline()
        // Screen readers announce a localized label before the address.
        contentDescription = "${resources.getString(R.string.email)}: $email"
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row gives up its space in the layout; the phone row
     * below works the same way.
     */
    override fun setOperatorEmailVisibility(visible: Boolean) {
        binding.operatorEmailText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setOperatorPhoneNumber(phoneNumber: String) = with(binding.operatorPhoneText) {
        text = phoneNumber.underline()
        contentDescription = "${resources.getString(R.string.hotline)}: $phoneNumber"
    }

    override fun setOperatorPhoneVisibility(visible: Boolean) {
        binding.operatorPhoneText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Setting the group to GONE hides both contact rows whatever their own visibility, and showing
     * it again restores whatever each row was last set to.
     */
    override fun setOperatorVisibility(visible: Boolean) {
        binding.operatorContactGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The code is shown exactly as given, with no prefix or formatting.
     */
    override fun setErrorCode(code: String) {
        binding.suspensionCodeText.text = code
    }

    override fun View.getLayoutId(): Int = R.layout.feature_account_suspension
}
