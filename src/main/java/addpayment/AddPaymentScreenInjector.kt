/*
 * Declares the hook that injects dependencies into the add-payment activity.
 */
package addpayment

import io.dortatia.connect.payments.braintree.addPaymentScreen.view.AddPaymentScreenActivity

interface AddPaymentScreenInjector {
    fun inject(addPaymentView: AddPaymentScreenActivity)
}
