/*
 * Supplies the suspension graph with two bindings: the view given to its constructor, and the
 * presenter re-typed as AccountSuspensionContract.
 */
package app.accountsuspension

import app.prilavo.AccountSuspensionContract
import app.prilavo.AccountSuspensionPresenter
import io.dortatia.connect.mainScreen.features.accountsuspension.view.AccountSuspensionView

/**
 * Returns the view given at construction rather than creating one.
 */
class AccountSuspensionModule(private val accountSuspensionView: AccountSuspensionView) {
    /**
     * Exposes the presenter only through its contract type.
     */
    fun providePresenter(accountSuspensionPresenter: AccountSuspensionPresenter): AccountSuspensionContract {
        // The same presenter object comes back unwrapped, which compiles because
        // AccountSuspensionPresenter is an AccountSuspensionContract.
        return accountSuspensionPresenter
    }

    /**
     * Gives back the same view on every call.
     */
    fun provideView(): AccountSuspensionView = accountSuspensionView
}
