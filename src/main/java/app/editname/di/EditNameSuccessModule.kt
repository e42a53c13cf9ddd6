/*
 * Supplies the edit-name success screen's presenter, bound through the ActionListener interface,
 * and holds the screen's view.
 */
package app.editname.di

import dialogs.ActionListener
import dialogs.ActionDialog as EditNameSuccessPresenterImp
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editNameSuccess.view.EditNameSuccessView

class EditNameSuccessModule(private val editNameSuccessView: EditNameSuccessView) {

    /**
     * The argument is an ActionDialog imported under a presenter alias, returned unchanged and
     * typed as ActionListener.
     */
    fun providePresenter(editNameSuccessPresenterImp: EditNameSuccessPresenterImp): ActionListener = editNameSuccessPresenterImp

}
