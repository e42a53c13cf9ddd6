/*
 * Holds the add-payment view it is built with and returns it on request. It also exposes a
 * concrete presenter as the presenter contract type, which is imported under an alias.
 */
package addpayment

import addpayment.view.AddPaymentPresenter
import addpayment.view.AddPaymentView as AddPaymentPresenterContract
import payments.AddPaymentView

class AddPaymentScreenModule(private val addPaymentScreenView: AddPaymentView) {

    /**
     * Returns the same instance it receives, only typed as the contract.
     */
    fun providePresenter(addPaymentScreenPresenter: AddPaymentPresenter): AddPaymentPresenterContract {
        return addPaymentScreenPresenter
    }

    fun getView(): AddPaymentView {
        return addPaymentScreenView
    }
}
