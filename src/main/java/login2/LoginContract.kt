/*
 * Declares the login screen's actions on top of the account-loading view contract.
 */
package login2

import app.account.view.AccountLoadingView

interface LoginContract: AccountLoadingView {
    fun login(email: String, password: String)
    fun onInitialized()
}
