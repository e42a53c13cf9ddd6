/*
 * Supplies the register screen's view and returns the given RegistrationPresenter as a CallView;
 * it holds no other state.
 */
package app.register

import app.account.inject.CallView
import app.account.inject.RegistrationPresenter
import app.mainscreen.view.MainScreenView

class RegisterModule(private val registerView: MainScreenView) {
    fun providePresenter(registerPresenter: RegistrationPresenter): CallView = registerPresenter

    fun provideRegisterView(): MainScreenView = registerView
}
