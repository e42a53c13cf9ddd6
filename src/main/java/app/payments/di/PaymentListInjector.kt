/*
 * Callers hand in an existing PaymentListScreenActivity; inject returns nothing, so its effect
 * lands on that instance.
 */
package app.payments.di

import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity

/**
 * Takes the payment-list activity so its presenter can be supplied to it.
 */
interface PaymentListInjector {
    fun inject(paymentListScreenActivity: PaymentListScreenActivity)
}
