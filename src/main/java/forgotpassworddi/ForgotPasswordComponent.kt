/*
 * Each call to builder() starts a new, empty Builder. All three parts must be set on it before
 * build().
 */
package forgotpassworddi

import io.dortatia.connect.userAccount.forgotPassword.view.ForgotPasswordActivity

/**
 * Fills in the password reset screen's presenter. Built by [DaggerForgotPasswordComponent].
 */
interface ForgotPasswordComponent {
    fun inject(activity: ForgotPasswordActivity)

    companion object {
        fun builder(): DaggerForgotPasswordComponent.Builder = DaggerForgotPasswordComponent.builder()
    }
}
