/*
 * Declares the calls a payment-list view makes on its presenter: loading control, wallet access,
 * default and delete actions, saving a tap card, adding methods and several reset callbacks.
 */
package app.payments

import io.dortatia.connect.data.payments.Wallet
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemType

interface PaymentListScreenPresenter {
    fun showLoading()
    fun hideLoading()

    /**
     * Nullable, so callers must handle the case where there is no active wallet.
     */
    fun getWallet():Wallet?

    fun setDefaultPaymentMethod(paymentMethod: PaymentMethodItemModel)

    fun confirmDeletePaymentMethod(paymentMethodId: String)

    fun saveCard(tapId: String, verifyId: String)

    fun resetPaymentList()

    fun initialize()

    fun resetPaymentListOnError()

    fun showPaymentError()

    fun onAddPaymentMethod(paymentMethodItemType: PaymentMethodItemType)

    fun resetPaymentListOnLoad()

    fun showAddPaymentUnavailable()
}
