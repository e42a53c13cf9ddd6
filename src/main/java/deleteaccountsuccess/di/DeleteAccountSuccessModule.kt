/*
 * Supplies the delete-account success screen's dependencies: the view passed at construction and
 * its presenter.
 */
package deleteaccountsuccess.di

import app.deleteaccount.presenter.DeleteAccountSuccessPresenter
import app.deleteaccount.presenter.DeleteAccountSuccessPresenterImpl
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.deleteAccountSuccess.view.DeleteAccountSuccessView

class DeleteAccountSuccessModule(private val view: DeleteAccountSuccessView) {

    /**
     * Returns the given implementation unchanged, exposed only through the
     * DeleteAccountSuccessPresenter interface.
     */
    fun providePresenter(deleteAccountSuccessPresenter: DeleteAccountSuccessPresenterImpl): DeleteAccountSuccessPresenter =
            deleteAccountSuccessPresenter

    fun getView() = view
}
