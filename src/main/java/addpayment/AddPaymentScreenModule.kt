package addpayment

import addpayment.view.AddPaymentPresenter
import addpayment.presenter.AddPaymentPresenterContract
import addpayment.view.AddPaymentView

/**
 * Hands the concrete presenter out as its contract, and returns the view it was given.
 */
class AddPaymentScreenModule(private val addPaymentScreenView: AddPaymentView) {

    fun providePresenter(addPaymentScreenPresenter: AddPaymentPresenter): AddPaymentPresenterContract {
        return addPaymentScreenPresenter
    }

    fun getView(): AddPaymentView {
        return addPaymentScreenView
    }
}
