/*
 * Declares the screen operations a payment-method list exposes: loading and empty states, showing
 * the list or an error, and moving on to add a card or PayPal.
 */
package app.payments.list

import io.dortatia.connect.errorHandling.model.ErrorViewModel
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel

interface PaymentListView {
    fun showLoading()
    fun showPaymentMethods(paymentMethods: List<PaymentMethodItemModel>)
    fun hideLoading()
    fun showEmptyState()
    fun refreshPaymentMethods()
    fun navigateToAddCard()
    fun navigateToAddPayPal()
    fun showError(error: ErrorViewModel)
    fun onAddNewTapCardSelected()
}
