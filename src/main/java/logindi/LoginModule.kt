/*
 * Returns the screen given at construction, which the component caches. providePresenter only
 * widens the presenter to its contract type.
 */
package logindi

import app.login.di.LoginView
import login2.LoginContract
import login2.LoginPresenter

/**
 * Hands out the sign-in screen it was built with, and the presenter as its contract.
 */
class LoginModule(private val loginView: LoginView) {

    fun provideView(): LoginView = loginView

    fun providePresenter(loginPresenter: LoginPresenter): LoginContract = loginPresenter
}
