/*
 * Turns each regular payment row into a selection row. The icon shows a checked or unchecked box
 * from isActive, and tapping a non-expired row passes the whole model to onItemSelected.
 */
package app.payments.list

import android.view.View
import app.ui.binding.ItemPaymentMethodBinding
import cgc.citylink.R
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel

class SelectablePaymentAdapter : PaymentMethodsAdapter() {

    /**
     * Receives the tapped model. The default does nothing until a listener is assigned.
     */
    var onItemSelected: (paymentMethodItemModel: PaymentMethodItemModel) -> Unit = NoOpItemListener

    override fun bindItem(
        baseViewHolder: PaymentMethodsAdapter.BaseViewHolder,
        paymentMethodItemModel: PaymentMethodItemModel,
        comingFrom: String
    ) {
        (baseViewHolder.binding as ItemPaymentMethodBinding).run {
            // The icon is only an indicator. Selection is handled by a click on the whole row.
            paymentMethodSelection.background = null
            paymentMethodSelection.isClickable = false

            if (paymentMethodItemModel.isActive) {
                paymentMethodSelection.setImageResource(R.drawable.checkbox_payment_method_checked)
            } else {
                paymentMethodSelection.setImageResource(R.drawable.checkbox_payment_method_unchecked)
            }

            // Expired rows lose the click background and clickable state, and their icon is
            // hidden.
            if (paymentMethodItemModel.isExpired) {
                paymentMethodSelection.visibility = View.INVISIBLE
                root.background = null
                root.isClickable = false
            } else {
                paymentMethodSelection.visibility = View.VISIBLE
                root.setBackgroundResource(R.drawable.click_selector_primary_transparent)
                root.setOnClickListener {
                    onItemSelected(paymentMethodItemModel)
                }
            }

            // This check runs last, so it sets the icon's final visibility for every row: GONE
            // when comingFrom is exactly "wallet", otherwise VISIBLE.
            if (comingFrom.equals("wallet")) {
                paymentMethodSelection.visibility = View.GONE
            } else {
                paymentMethodSelection.visibility = View.VISIBLE

            }

        }
    }

    private object NoOpItemListener : (PaymentMethodItemModel) -> Unit {
        override fun invoke(paymentMethodItemModel: PaymentMethodItemModel) {
            //no-op
        }
    }
}
