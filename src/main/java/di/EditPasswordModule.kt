/*
 * The component reads the view through provideView and retypes the factory-built presenter through
 * providePresenter. Neither method creates anything, so each returns exactly the object it holds
 * or receives.
 */
package di

import app.editpassword.EditPasswordContract
import app.editpassword.EditPasswordPresenter
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editpassword.view.EditPasswordView

/**
 * Supplies the edit-password view given at construction and exposes the presenter as the screen's
 * contract.
 */
class EditPasswordModule(private val editPasswordView: EditPasswordView) {

    fun provideView(): EditPasswordView = editPasswordView

    fun providePresenter(editPasswordPresenter: EditPasswordPresenter): EditPasswordContract = editPasswordPresenter
}
