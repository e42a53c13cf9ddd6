/*
 * The view side of the account-suspension screen. The presenter sets the reason, the error code
 * and the operator contacts through it, and openActivity launches an Intent it builds.
 */
package io.dortatia.connect.mainScreen.features.accountsuspension.view

import android.content.Intent
import mainscreen.injection.MvpView

/**
 * Contract the account-suspension presenter drives. Each visibility setter toggles its section
 * separately from the matching text setter.
 */
interface AccountSuspensionView : MvpView {

    fun setSuspensionReason(reason: String)

    fun openActivity(intent: Intent)

    fun setOperatorEmailAddress(email: String)

    fun setOperatorEmailVisibility(visible: Boolean)

    fun setOperatorPhoneNumber(phoneNumber: String)

    fun setOperatorPhoneVisibility(visible: Boolean)

    fun setOperatorVisibility(visible: Boolean)

    fun setErrorCode(code: String)
}
