/*
 * Shows a contact screen with hotline, email, social and website sections that an injected
 * presenter fills in and shows or hides through the MessageView callbacks. onCreate sets the
 * layout, injects the presenter, wires each tappable section to a presenter action, asks for a
 * refresh of the details and then configures the toolbar. The presenter can also start other
 * screens through openActivity.
 */
package io.dortatia.connect.mainScreen.features.sidemenu.features.contact.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import auth.AuthModule
import cgc.citylink.R
import app.contact.ContactComponent
import app.contact.ContactModule
import app.contact.presenter.ContactActions
import app.common.ui.MessageView
import app.ui.binding.ContactBinding
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.utils.booleanToVisibility
import javax.inject.Inject

class ContactActivity : BaseActivity(), MessageView {

    @Inject
    lateinit var contactPresenter: ContactActions

    private val binding by lazy { ContactBinding.inflate(LayoutInflater.from(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before setupClickListeners, which calls refreshContactDetails on
        // contactPresenter right away; an unset lateinit property would throw
        // UninitializedPropertyAccessException.
        injectDependencies()
        setupClickListeners()
        setupToolbar()
    }

    private fun setupClickListeners() {
        binding.hotlineClickableLayout.setOnClickListener { contactPresenter.onPhoneClicked() }
        binding.emailClickableLayout.setOnClickListener { contactPresenter.onEmailClicked() }
        binding.hotlineWorkingTimesLinkTextView.setOnClickListener { contactPresenter.onSocialLinkClicked() }
        binding.twitterLayout.setOnClickListener { contactPresenter.onPrivacyClicked() }
        binding.facebookLayout.setOnClickListener { contactPresenter.onTermsClicked() }
        binding.websiteTextView.setOnClickListener { contactPresenter.onHelpCenterClicked() }
        binding.instagramLayout.setOnClickListener { contactPresenter.onWebsiteClicked() }
        contactPresenter.refreshContactDetails()
    }

    private fun injectDependencies() {
        // Builds a new component on each call, giving it this activity as the view through
        // ContactModule, and fills contactPresenter; it runs once per onCreate, so a recreated
        // activity gets a new component.
        ContactComponent.builder()
            .appComponent(applicationComponent)
            .module(ContactModule(this))
            .dependencies(AuthModule(this))
            .build()
            .inject(this)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.contact)
    }

    /**
     * Any menu item, including the up arrow, closes the screen and is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun openActivity(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Like the other show methods, this toggles one section and writes its text; the text is set
     * even when the section is hidden.
     */
    override fun showPrompt(visible: Boolean, emailAddress: String) {
        binding.emailLayout.setVisibility(booleanToVisibility(visible))
        binding.emailTextView.text = emailAddress
    }

    /**
     * The visible flag toggles the whole hotline layout, while hotlineHoursVisible and
     * hotlineLinkVisible separately toggle the working-hours text and its link, so hours can be
     * filled in yet hidden.
     */
    override fun showConfirmation(
        visible: Boolean,
        hotlineNumber: String,
        hotlineHours: String,
        hotlineHoursVisible: Boolean,
        hotlineLinkVisible: Boolean
    ) {
        binding.hotlineLayout.setVisibility(booleanToVisibility(visible))
        binding.hotlineNumberTextView.text = hotlineNumber
        binding.hotlineWorkingTimesTextView.text = hotlineHours
        binding.hotlineWorkingTimesTextView.setVisibility(booleanToVisibility(hotlineHoursVisible))
        binding.hotlineWorkingTimesLinkTextView.setVisibility(booleanToVisibility(hotlineLinkVisible))
    }

    override fun showDialog(visible: Boolean, displayName: String) {
        binding.twitterLayout.setVisibility(booleanToVisibility(visible))
        binding.twitterTextView.text = displayName
    }

    override fun showSnackbar(visible: Boolean, displayName: String) {
        binding.facebookLayout.setVisibility(booleanToVisibility(visible))
        binding.facebookTextView.text = displayName
    }

    override fun showAlert(visible: Boolean, displayName: String) {
        binding.instagramLayout.setVisibility(booleanToVisibility(visible))
        binding.instagramTextView.text = displayName
    }

    override fun showToast(visible: Boolean, websiteLink: String) {
        binding.websiteTextView.setVisibility(booleanToVisibility(visible))
        binding.websiteTextView.text = websiteLink
    }

    /**
     * Only socialMediaLayout changes with this flag; no other section is touched.
     */
    override fun setLoading(visible: Boolean) {
        binding.socialMediaLayout.setVisibility(booleanToVisibility(visible))
    }

    companion object {
        /**
         * The intent carries no extras, so the screen loads everything through the presenter.
         */
        fun createIntent(context: Context) = Intent(context, ContactActivity::class.java)
    }
}
