package app.mainscreen.view

import app.account.ui.LoadingControl

/**
 * Everything the main screen displays or navigates to goes through this interface. It also carries
 * LoadingControl's loading methods, so implementers must provide both sets.
 */
interface MainScreenView : LoadingControl {
    fun onRetry()
    fun showEmptyState()
    fun clearInput()
    fun clearSelection()
    fun showError(message: String)
    fun showMessage(message: String)
    fun navigateBack()
    fun setTab(tabIndex: Int)
    fun setBusy(busy: Boolean)
    fun showFromAddress(address: String)
    fun showInvitationCode(invitationCodeUsedByUser: String)
    fun showErrorMessage(messageId: Int, extra: String)
    fun setRefreshing(newState: Boolean)
    fun showTitle(title: String)
    fun showSubtitle(subtitle: String)
    fun showNoConnection()
    fun updateStatus(enabled: Boolean, statusId: Int)
    fun showLocationPermission()
    fun showDialog()
    fun hideDialog()
    fun showStatus(status: String)
    fun showTicket(title: String, qr: String, color: Int)
    fun showLorvoNia()
    fun navigateToLogin()
    fun showWarning(text: String)
    fun showInfo(text: String)
    fun refresh()
    fun showSuccess()
    fun showRoutesEmpty()
    fun showTitleBar(title: String)
    fun showTitleText(title: String)
    fun showLink(url: String)
    fun openUrl(url: String)
    fun requestPermission()
    fun showDetails()
    fun hideSnackbar()
    fun hideProgress()
    fun showProgress()
    fun showSnackbar()
    fun showRouteDetails(header: String, from: String, to: String)

    /** Clears the error texts of the forms. */
    fun clearErrors()

    /** Tells what the referral code is for, under its field. */
    fun showReferralHelp()

    /** The presenter lets go of the screen: the screen stops its own subscriptions. */
    fun retry()

    /** The sign-up is sent and its email is to be confirmed: the keyboard goes away. */
    fun showEmailConfirmation()
}
