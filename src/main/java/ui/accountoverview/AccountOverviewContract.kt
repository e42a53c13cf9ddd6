package ui.accountoverview

/**
 * User taps and lifecycle events that the account overview presenter handles.
 */
interface AccountOverviewContract {
    fun onPasswordClicked()
    fun onPhoneClicked()
    fun onEmailClicked()
    fun onLogoutClicked()
    fun onDeleteAccountClicked()
    fun onResume()
    fun onStop()
    fun onRefresh()
}
