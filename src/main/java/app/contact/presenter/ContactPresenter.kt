/*
 * Fills a contact screen from app configuration and turns each click into an intent for a browser,
 * mail or phone app. refreshContactDetails pushes flag-and-value pairs to the MessageView. Each
 * click handler reads one configured value and builds a view, mailto or tel intent through
 * IntentFactory. It then hands the intent to launchIntentOrShowError. No state is kept between
 * calls: values are read from AppConfiguration again on every call.
 */
package app.contact.presenter

import android.app.Application
import android.content.Intent
import app.common.ui.MessageView
import config.AppConfiguration
import app.dialog.DialogPresenter
import app.errordialog.ErrorDialogPresenter
import app.support.IntentFactory
import cgc.citylink.R

class ContactPresenter(
        private val contactView: MessageView,
        private val appConfig: AppConfiguration,
        private val intentHelper: IntentFactory,
        private val application: Application,
        dialogHelper: DialogPresenter
) : ContactActions, ErrorDialogPresenter(dialogHelper) {

    /**
     * Checks that some app can handle the intent before asking the view to open it. If none can,
     * it shows the inherited default dialog, with both string resource ids resolved through the
     * application.
     */
    private fun launchIntentOrShowError(intent: Intent, errorTitleId: Int, errorMessageId: Int) {
        when (intentHelper.canResolve(intent)) {
            true -> contactView.openActivity(intent)
            else -> showDefaultDialog(
                    application.getString(errorTitleId),
                    application.getString(errorMessageId))
        }
    }

    private fun openUrl(url: String) {
        val validUrl = when {
            !url.startsWith("http://") && !url.startsWith("https://") -> "http://$url"
            else -> url
        }
        val intent = intentHelper.createIntent(Intent.ACTION_VIEW, validUrl)
        launchIntentOrShowError(intent, R.string.no_browser_app_error_title, R.string.no_browser_app_error_message)
    }

    private fun bindAppLinks() {
        // Sends all five hotline settings in one call, so the argument order must follow
        // showConfirmation's parameter order.
        contactView.showConfirmation(
                appConfig.isContactHotlineEnabled,
                appConfig.contactHotlineNumber,
                appConfig.contactHotlineWorkingTimes,
                appConfig.isContactHotlineWorkingTimesTextEnabled,
                appConfig.isContactHotlineWorkingTimesLinkEnabled)
    }

    private fun bindFeatureToggles() {
        // This gets true when at least one social network is enabled. For example, only Instagram
        // on gives true, and all three off gives false.
        contactView.setLoading(appConfig.isTwitterEnabled ||
                appConfig.isFacebookEnabled || appConfig.isInstagramEnabled)
        contactView.showSnackbar(appConfig.isFacebookEnabled, appConfig.contactFacebookDisplayName)
        contactView.showDialog(appConfig.isTwitterEnabled, appConfig.contactTwitterDisplayName)
        contactView.showToast(appConfig.isWebsiteEnabled, appConfig.contactWebsite)
    }

    override fun onWebsiteClicked() = openUrl(appConfig.contactInstagramLink)

    override fun onEmailClicked() {
        val email = appConfig.contactEmail
        val intent = intentHelper.createIntent(Intent.ACTION_SENDTO, "mailto:$email")
        launchIntentOrShowError(intent, R.string.no_email_app_error_title, R.string.no_email_app_error_message)
    }

    override fun onTermsClicked() = openUrl(appConfig.contactFacebookLink)

    override fun onPhoneClicked() {
        val phone = appConfig.contactHotlineNumber
        // The configured hotline number is put unchanged after the "tel:" prefix.
        val intent = intentHelper.createIntent(Intent.ACTION_VIEW, "tel:$phone")
        launchIntentOrShowError(intent, R.string.no_phone_app_error_title, R.string.no_phone_app_error_message)
    }

    /**
     * Each view call pairs an enabled flag with the value it controls; the hotline and
     * social-network bindings follow the email and Instagram rows.
     */
    override fun refreshContactDetails() {
        contactView.showPrompt(appConfig.isEmailEnabled, appConfig.contactEmail)
        contactView.showAlert(appConfig.isInstagramEnabled, appConfig.contactInstagramDisplayName)
        bindAppLinks()
        bindFeatureToggles()
    }

    override fun onPrivacyClicked() = openUrl(appConfig.contactTwitterLink)

    override fun onHelpCenterClicked() = openUrl(appConfig.contactWebsite)

    /**
     * Opens the hotline working-times link, using the same http fallback as the other link
     * handlers.
     */
    override fun onSocialLinkClicked() = openUrl(appConfig.contactHotlineWorkingTimesLink)

    companion object

}
