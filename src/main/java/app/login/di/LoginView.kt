/*
 * Screen callbacks for sign-in: navigation, saving the signed-in User, and showing field or
 * credential errors as ready-made text.
 */
package app.login.di

import app.account.ui.LoadingControl
import io.dortatia.connect.data.userAccount.login.User

/**
 * The email and password sign-in screen as LoginPresenter drives it.
 */
interface LoginView : LoadingControl {
    fun saveUserData(user: User)
    fun openMainScreen()
    fun openForgotPassword()
    fun showEmailError(errorText: String)
    fun showPasswordError(errorText: String)
    fun resetInput()
    fun showCredentialsError(errorText: String)
}
