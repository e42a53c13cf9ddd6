/*
 * Dagger module that exposes EditPasswordSuccessPresenter through the EditPasswordSuccessContract
 * type and returns the view it was built with, so one module instance serves one view.
 */
package app.editpassword.di

import app.di.editpassword.EditPasswordSuccessContract
import app.di.editpassword.EditPasswordSuccessPresenter
import dagger.Module
import dagger.Provides
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPasswordSuccess.view.EditPasswordSuccessView

@Module
class EditPasswordSuccessModule(private val editPasswordSuccessView: EditPasswordSuccessView) {
    @Provides
    fun providePresenter(editPasswordSuccessPresenterImp: EditPasswordSuccessPresenter): EditPasswordSuccessContract {
        return editPasswordSuccessPresenterImp
    }

    @Provides
    fun getView(): EditPasswordSuccessView = editPasswordSuccessView
}
