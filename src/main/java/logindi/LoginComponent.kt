/*
 * builder() forwards to DaggerLoginComponent's Builder. The built component's inject() sets the
 * activity's presenter.
 */
package logindi

import io.dortatia.connect.userAccount.login.view.LoginActivity

/**
 * Fills in the email sign-in screen's presenter. Built by [DaggerLoginComponent].
 */
interface LoginComponent {
    fun inject(activity: LoginActivity)

    companion object {
        fun builder(): DaggerLoginComponent.Builder = DaggerLoginComponent.builder()
    }
}
