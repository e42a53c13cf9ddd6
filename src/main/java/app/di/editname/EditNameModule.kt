/*
 * Supplies the edit-name screen's dependencies: the view given at construction, and the presenter
 * exposed as EditNameActions.
 */
package app.di.editname

import app.editname2.EditNameActions
import app.editname2.EditNamePresenter
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editName.view.EditNameView

class EditNameModule(private val editNameView: EditNameView) {

    fun providePresenter(editNamePresenter: EditNamePresenter): EditNameActions = editNamePresenter

    fun provideView(): EditNameView = editNameView
}
