/*
 * Lists the taps and lifecycle events an account overview presenter must handle.
 */
package ui.accountoverview

interface AccountOverviewContract {
    fun onEmailClicked()
    fun onPasswordClicked()
    fun onPhoneClicked()
    fun onDeleteAccountClicked()
    fun onNameClicked()
    fun onResume()
    fun onStop()
    fun onRefresh()
}
