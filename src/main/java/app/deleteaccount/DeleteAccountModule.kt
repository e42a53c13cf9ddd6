/*
 * Keeps the DeleteAccountView passed to its constructor. providePresenter returns the given
 * DeleteAccountPresenterImpl unchanged, typed as the DeleteAccountPresenter interface.
 */
package app.deleteaccount

import deleteaccount.DeleteAccountPresenter
import deleteaccount.DeleteAccountPresenterImpl
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccount.view.DeleteAccountView

/**
 * Module for providing delete account presenter
 */
class DeleteAccountModule(val deleteAccountView: DeleteAccountView) {

    fun providePresenter(deleteAccountPresenter: DeleteAccountPresenterImpl): DeleteAccountPresenter = deleteAccountPresenter
}
