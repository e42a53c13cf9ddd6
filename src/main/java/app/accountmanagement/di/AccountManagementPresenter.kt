/*
 * Holds a reference to the account management view and defines no methods.
 */
package app.accountmanagement.di

import app.accountmanagement.view.AccountManagementView

class AccountManagementPresenter(
    private val accountManagementView: AccountManagementView
) {
}
