/*
 * Loading-view contract that adds a password reset request for an email address.
 */
package forgotpassword

import app.account.view.AccountLoadingView

interface ForgotPasswordPresenter: AccountLoadingView {

    fun requestPasswordReset(email: String)

}
