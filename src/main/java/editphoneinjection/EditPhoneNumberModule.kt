/*
 * Holds the phone-number view and retypes the component's EditPhoneNumberPresenterImpl as
 * EditPhoneNumberPresenter. Both methods return their objects unchanged, so the fragment receives
 * the exact impl instance the factory built.
 */
package editphoneinjection

import app.editphone.inject.EditPhoneNumberPresenterImpl
import editphonepresenter.EditPhoneNumberPresenter
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.editPhoneNumber.view.EditPhoneNumberView

/**
 * Supplies the view given at construction and exposes the presenter as EditPhoneNumberPresenter.
 */
class EditPhoneNumberModule(private val editPhoneNumberView: EditPhoneNumberView) {

    fun provideView(): EditPhoneNumberView = editPhoneNumberView

    fun providePresenter(presenter: EditPhoneNumberPresenterImpl): EditPhoneNumberPresenter = presenter
}
