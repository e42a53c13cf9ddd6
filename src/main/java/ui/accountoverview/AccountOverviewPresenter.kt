/*
 * Shows the signed-in user's account details. Name, email and phone are read from the stored
 * session, verification labels and colours come from Android resources, and one UserDataModel is
 * pushed to the view. On resume the stored data is shown at once, the delete-account warning
 * follows the ride state, and the phone row follows backend config. Only onRefresh asks the
 * account interactor to reload the user. Row taps log an analytics event before navigating.
 */
package ui.accountoverview

import account.network.UserAccountInteractor
import android.content.res.Resources
import app.analytics.AnalyticsEvents
import app.booking.RideRepository
import app.detail.di.BackendConfigurationInteractor
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import cgc.citylink.R
import errordialog.UnauthorizedErrorDialog
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.model.UserDataModel
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.model.VerificationStatus
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.accountOverview.view.AccountOverviewView
import io.dortatia.connect.utils.applyIoMainSingleSchedulers
import login.UserSession

class AccountOverviewPresenter(
    private val accountOverviewView: AccountOverviewView,
    private val userAccountPersisterHelper: UserSession,
    private val userAccountInteractor: UserAccountInteractor,
    private val bookingInteractor: RideRepository,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val resources: Resources,
    private val analyticsSender: AnalyticsEvents,
    private val errorMapper: ErrorMapper,
    dialogHelper: DialogPresenter
) : UnauthorizedErrorDialog(dialogHelper), AccountOverviewContract {

    /**
     * Receives the confirmed phone number: empty input yields empty text, anything else the
     * verified string, and the colour is always the success colour.
     */
    private fun emailVerificationStatus(unconfirmedEmail: String): VerificationStatus {
        val status = if (unconfirmedEmail.isEmpty()) "" else resources.getString(R.string.verified)
        val colorSignal = resources.getColor(R.color.support_success, null)
        return VerificationStatus(status, colorSignal)
    }

    /**
     * Receives the unconfirmed email: an empty value gives verified in the success colour, and any
     * non-empty value gives pending in the warning colour.
     */
    private fun phoneVerificationStatus(confirmedPhoneNumber: String): VerificationStatus {
        val (colorSignalId, stringId) = when {
            confirmedPhoneNumber.isEmpty() -> R.color.support_success to R.string.verified
            else -> R.color.support_warning to R.string.pending
        }

        return VerificationStatus(resources.getString(stringId), resources.getColor(colorSignalId, null))
    }

    private fun updateBookingsState() {
        // An active ride makes the view show the delete-account warning; otherwise the warning is
        // hidden.
        if (bookingInteractor.isRideActive())
            accountOverviewView.showDeleteAccountWarning()
        else
            accountOverviewView.hideDeleteAccountWarning()
    }

    private fun loadAccountData() {
        // On success the stored user is re-read through refreshUserDetails; failures are mapped
        // and passed to the base class's processError. The subscription is kept so onStop can
        // clear it.
        userAccountInteractor.refreshLoggedInUser()
            .applyIoMainSingleSchedulers()
            .subscribe(
                { refreshUserDetails() },
                {
                    processError(errorMapper.mapThrowable(it))
                }
            )
            .addToDisposables()
    }


    /**
     * Called from onResume and from the refresh success callback, so the lock stops two rebuilds
     * from interleaving on this presenter.
     */
    @Synchronized
    private fun refreshUserDetails() {
        val unconfirmedEmail = userAccountPersisterHelper.getUnconfirmedEmail()

        // If unconfirmed email is missing get stored email
        val email = unconfirmedEmail.ifEmpty { null } ?: userAccountPersisterHelper.getEmail()
        val userName = userAccountPersisterHelper.getFullName()

        val confirmedPhoneNumber = userAccountPersisterHelper.getConfirmedPhoneNumber()
        // Without a confirmed number the row shows the add-phone-number prompt instead.
        val phoneNumber = confirmedPhoneNumber.ifEmpty { resources.getString(R.string.add_phone_number) }
        // Each status helper receives the value its logic checks: the phone status tests the
        // confirmed number and the email status tests the unconfirmed email.
        val phoneNbrStatus = emailVerificationStatus(userAccountPersisterHelper.getConfirmedPhoneNumber())
        val emailStatus = phoneVerificationStatus(userAccountPersisterHelper.getUnconfirmedEmail())
        UserDataModel(userName, phoneNumber, phoneNbrStatus, email, emailStatus).let { accountOverviewView.showUserData(it) }
    }

    override fun onEmailClicked() {
        analyticsSender.trackOpenChangeEmailAddress()
        accountOverviewView.navigateToEditEmail()
    }

    override fun onPasswordClicked() {
        analyticsSender.trackOpenChangePassword()
        accountOverviewView.navigateToEditPassword()
    }

    override fun onPhoneClicked() {
        analyticsSender.trackOpenChangePhoneNumber()
        accountOverviewView.navigateToEditPhoneNumber()
    }

    override fun onDeleteAccountClicked() {
        analyticsSender.trackTapDeleteAccount()
        accountOverviewView.navigateToDeleteAccount()
    }

    override fun onNameClicked() {
        analyticsSender.trackOpenChangeName()
        accountOverviewView.navigateToEditName()
    }

    override fun onResume() {
        refreshUserDetails()
        updateBookingsState()
        // The phone row is visible only when the backend configuration requires phone
        // confirmation.
        accountOverviewView.setPhoneNumberVisible(backendConfigurationInteractor.requiresPhoneConfirmation)
    }

    override fun onStop() {
        clearDisposables()
    }

    override fun onRefresh() {
        loadAccountData()
    }
}
