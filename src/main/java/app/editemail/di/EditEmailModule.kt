/*
 * Keeps the EditEmailView passed in and returns it on request, and returns the given
 * EditEmailPresenterImpl typed as the EditEmailPresenter interface.
 */
package app.editemail.di

import app.editemail.EditEmailPresenter
import app.editemail.EditEmailPresenterImpl
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editEmail.view.EditEmailView

class EditEmailModule(private val editEmailView: EditEmailView) {

    fun getEditEmailView() = editEmailView

    fun providePresenter(editEmailPresenterImp: EditEmailPresenterImpl): EditEmailPresenter =
            editEmailPresenterImp
}
