/*
 * Drives the account suspension screen. subscribe starts a main-thread stream of Suspension values
 * that writes reason and code into the view, then copies contact settings from AppConfiguration
 * into visibility flags and text. The two support actions build a mailto or tel intent from the
 * configured contacts and pass it to openIntentOrShowError. That method either opens the intent
 * through the view or shows a dialog whose strings are read through Application. goToHome only
 * closes the router's side menu.
 */
package app.prilavo

import android.app.Application
import android.content.Intent
import androidx.annotation.StringRes
import account.network.UserAccountInteractor
import config.AppConfiguration
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import app.support.IntentFactory
import cgc.citylink.R
import io.dortatia.connect.data.userAccount.login.Suspension
import io.dortatia.connect.mainScreen.features.accountsuspension.view.AccountSuspensionView
import mainscreen.MainScreenView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows why the account is suspended and offers email or phone contact with the operator, as
 * configured.
 */
class AccountSuspensionPresenter constructor(private val accountSuspensionView: AccountSuspensionView,
                                             private val userAccountInteractor: UserAccountInteractor,
                                             private val mainScreenRouter: MainScreenView,
                                             private val appConfig: AppConfiguration,
                                             private val intentHelper: IntentFactory,
                                             private val application: Application,
                                             dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(accountSuspensionView, mainScreenRouter, dialogHelper), AccountSuspensionContract {

	override fun onStartState() {}

	override fun subscribe() {
		subscribeToSuspension()
		// Operator settings are read once per subscribe; suspension details keep updating from the
		// stream.
		updateOperatorVisibility()
	}

	override fun openEmailSupport() {
		val email = appConfig.contactEmail
		// ACTION_SENDTO with a mailto URI is only handled by email apps, so other share targets
		// are not offered.
		openIntentOrShowError(intentHelper.createIntent(Intent.ACTION_SENDTO, "mailto:$email"), R.string.no_email_app_error_title, R.string.no_email_app_error_message)
	}

	override fun goToHome() {
		mainScreenRouter.closeSideMenu()
	}

	override fun openPhoneSupport() {
		// For example, a configured number 555 gives tel:555, opened with ACTION_VIEW. If no
		// dialer resolves it, the no_phone_app strings are shown.
		val phoneNumber = appConfig.contactHotlineNumber
		openIntentOrShowError(intentHelper.createIntent(Intent.ACTION_VIEW, "tel:$phoneNumber"), R.string.no_phone_app_error_title, R.string.no_phone_app_error_message)
	}

	private fun subscribeToSuspension() {
		// Observed on the main thread because the handler writes straight into view widgets; the
		// subscription goes to the base presenter's disposables.
		val subscription = userAccountInteractor.observeSuspension().observeOn(AndroidSchedulers.mainThread()).subscribe { suspension: Suspension ->
			accountSuspensionView.setSuspensionReason(suspension.reason)
			accountSuspensionView.setErrorCode(suspension.code)
		}
		addDisposable(subscription)
	}

	private fun updateOperatorVisibility() {
		with(accountSuspensionView) {
			// The operator section shows when either channel is enabled and hides only when both
			// are off.
			setOperatorVisibility(appConfig.isEmailEnabled || appConfig.isContactHotlineEnabled)
			setOperatorEmailVisibility(appConfig.isEmailEnabled)
			setOperatorPhoneVisibility(appConfig.isContactHotlineEnabled)
			// Address and number are set even when their row is hidden.
			setOperatorEmailAddress(appConfig.contactEmail)
			setOperatorPhoneNumber(appConfig.contactHotlineNumber)
		}
	}

	/**
	 * Both support actions share this method; the title and message IDs they pass decide which
	 * error dialog appears.
	 */
	private fun openIntentOrShowError(intent: Intent, @StringRes errorTitle: Int, @StringRes errorMessage: Int) {
		// Checked first because starting an intent that no app handles fails; the user gets a
		// dialog instead.
		if (intentHelper.canResolve(intent)) {
			accountSuspensionView.openActivity(intent)
		} else {
			// Both strings are resolved only on this failure path, from the resource IDs the
			// caller passed.
			val titleMsg = application.getString(errorTitle)
			val bodyMsg = application.getString(errorMessage)
			showDefaultDialog(titleMsg, bodyMsg)
		}
	}
}
