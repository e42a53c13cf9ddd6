/*
 * AccountSuspensionComponent's build() returns this type, and bindLayout sets the given layout's
 * presenter field.
 */
package app.accountsuspension

import io.dortatia.connect.mainScreen.features.accountsuspension.view.AccountSuspensionLayout

/**
 * Implemented by whatever needs the account suspension layout bound to it.
 */
interface AccountSuspensionLayoutListener {
    fun bindLayout(accountSuspensionLayout: AccountSuspensionLayout)
}
