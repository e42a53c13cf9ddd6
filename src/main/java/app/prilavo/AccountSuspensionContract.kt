/*
 * Extends BaseView; the three actions take no arguments and return nothing.
 */
package app.prilavo

import app.di.settings.BaseView

/**
 * User actions the account suspension screen can trigger.
 */
interface AccountSuspensionContract : BaseView {

	fun openEmailSupport()
	fun goToHome()
	fun openPhoneSupport()
}
