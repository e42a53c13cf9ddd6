/*
 * A RelativeLayout panel that asks the user to accept updated terms and privacy policy.
 * Construction does all the setup: init runs setUp, which styles the view and fills the included
 * form (the first access inflates the binding). It then wires every click to the presenter and
 * starts it. Checkbox clicks pass the combined tick state to setLoading. Link clicks ask for a
 * document, which comes back through openWebView. The continue button calls onAcceptTerms, and
 * showProgress and hideProgress show and hide that button.
 */
package io.dortatia.connect.mainScreen.features.termsUpdate.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.ui.binding.TermsUpdateBinding
import cgc.citylink.R
import io.dortatia.connect.utils.buildLinkedText
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.webViewScreen.view.WebViewScreenActivity
import javax.inject.Inject
import termsinjection.TermsUpdateComponent
import termsupdate.di.TermsUpdateModule
import termsupdate.TermsUpdatePresenter

/**
 * Only the (Context, AttributeSet) constructor exists, the one a layout inflater calls, so attrs
 * is never null and the view is meant to be built from XML.
 */
class TermsUpdateLayout(
    context: Context,
    attrs: AttributeSet,
) : RelativeLayout(context, attrs),
    TermsUpdateView {
    /**
     * Inflated on first access and attached to this layout, so its views become children here;
     * bindTermsContent during init triggers it.
     */
    private val binding: TermsUpdateBinding by lazy {
        TermsUpdateBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
    }

    @Inject
    lateinit var termsUpdatePresenter: TermsUpdatePresenter

    /**
     * Runs inside the constructor, so by the time the view is returned its children exist and the
     * presenter has started.
     */
    init {
        setUp(context)
    }

    /**
     * Inside with, the short names resolve on the included form binding, while resources and
     * context still come from this layout; the action button lies outside the form, so it is
     * reached through binding.
     */
    private fun bindTermsContent() =
        with(binding.formTermCondition) {
            termsTitle.text = resources.getString(R.string.terms_and_conditions_form_update_title)
            termsDescription.visibility = GONE
            termsLink.text =
                context.buildLinkedText(
                    R.string.terms_and_conditions_in_text,
                    R.string.agree_to_terms,
                    R.color.text_registration_screens_clickable,
                )
            privacyLink.text =
                context.buildLinkedText(
                    R.string.privacy_policy,
                    R.string.agree_to_privacy,
                    R.color.text_registration_screens_clickable,
                )

            // Each listener forwards to a private handler; the checkbox handlers read both boxes,
            // not only the one clicked.
            termsCheckbox.setOnClickListener  { onTermsCheckboxClicked(it) }
            privacyCheckbox.setOnClickListener { onPrivacyCheckboxClicked(it) }
            termsLink.setOnClickListener { onTermsLinkClicked(it) }
            termsLink.setAccessibilityActionRes(R.string.read_action)
            privacyLink.setOnClickListener  { onPrivacyLinkClicked(it) }
            privacyLink.setAccessibilityActionRes(R.string.read_action)
            binding.termsUpdateActionButton.setOnClickListener { onContinueClicked(it) }
        }

    /**
     * Both checkbox handlers send the same combined value, so the order the boxes are ticked in
     * makes no difference.
     */
    private fun onTermsCheckboxClicked(v: View) {
        // Example: terms ticked and privacy not gives false; ticking privacy afterwards gives
        // true.
        termsUpdatePresenter.setLoading(areAllBoxesChecked)
    }

    private fun onPrivacyCheckboxClicked(v: View) {
        termsUpdatePresenter.setLoading(areAllBoxesChecked)
    }

    private fun onTermsLinkClicked(v: View) = termsUpdatePresenter.showTermsAndConditions()

    private fun onPrivacyLinkClicked(v: View) = termsUpdatePresenter.showPrivacyPolicy()

    private fun onContinueClicked(v: View) = termsUpdatePresenter.onAcceptTerms()

    /**
     * True only when both the terms box and the privacy box are ticked.
     */
    private val areAllBoxesChecked: Boolean
        get() =
            binding.formTermCondition.termsCheckbox.isChecked &&
                binding.formTermCondition.privacyCheckbox.isChecked

    /**
     * Order matters: the presenter is lateinit and must be injected before onStart runs, and
     * listeners are bound before the presenter starts.
     */
    private fun setUp(context: Context) {
        initialize(context)
        applyBaseStyle()
        bindTermsContent()
        termsUpdatePresenter.start()
    }

    /**
     * A clickable, focusable view consumes touches, so taps do not fall through to views
     * underneath.
     */
    private fun applyBaseStyle() {
        setBackgroundResource(R.color.background_primary)
        isClickable = true
        isFocusable = true
    }

    /**
     * Inside this extension, this is the receiver View, so this@TermsUpdateLayout names the layout
     * both as the module's view and as the injection target; the main screen component is the
     * parent.
     */
    override fun View.injectDependencies() {
        TermsUpdateComponent
            .builder()
            .component(getMainScreenComponent())
            .module(TermsUpdateModule(this@TermsUpdateLayout))
            .build()
            .inject(this@TermsUpdateLayout)
    }

    /**
     * Setting isChecked in code does not fire the click listeners, so the presenter gets no
     * setLoading call from this.
     */
    override fun clearCheckboxes() {
        binding.formTermCondition.termsCheckbox.isChecked = false
        binding.formTermCondition.privacyCheckbox.isChecked = false
    }

    override fun View.getLayoutId(): Int = R.layout.feature_terms_update

    override fun openWebView(
        titleResId: Int,
        url: String,
    ) {
        val intent = WebViewScreenActivity.createIntent(context, titleResId, url)
        context.startActivity(intent)
    }

    override fun showProgress() {
        binding.termsUpdateActionButton.show()
    }

    override fun hideProgress() {
        binding.termsUpdateActionButton.hide()
    }
}
