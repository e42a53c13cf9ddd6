/*
 * Turns each regular payment row into a removal row: the row itself cannot be clicked, and the
 * selection icon reports the method's id to onItemRemoved.
 */
package app.payments.list

import android.view.View
import app.ui.binding.ItemPaymentMethodBinding
import cgc.citylink.R
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel
import io.dortatia.connect.payments.braintree.paymentListScreen.model.isRemovable

class RemovablePaymentAdapter : PaymentMethodsAdapter() {

    /**
     * Receives the id of the method whose delete icon was tapped. The default does nothing.
     */
    var onItemRemoved: (id: String) -> Unit = NoOpIdListener

    override fun bindItem(
        baseViewHolder: PaymentMethodsAdapter.BaseViewHolder,
        paymentMethodItemModel: PaymentMethodItemModel,
        comingFrom: String
    ) {
        (baseViewHolder.binding as ItemPaymentMethodBinding).run {
            // Each of these is set on every bind because holders are recycled from rows that may
            // have been configured differently.
            root.background = null
            root.isClickable = false

            paymentMethodSelection.setBackgroundResource(R.drawable.click_selector_circle_transparent)
            paymentMethodSelection.isClickable = true
            paymentMethodSelection.setOnClickListener {
                onItemRemoved(paymentMethodItemModel.id)
            }

            // Non-removable rows use INVISIBLE rather than GONE, so the icon keeps its space and
            // the rows stay aligned.
            if (paymentMethodItemModel.isRemovable()) {
                paymentMethodSelection.visibility = View.VISIBLE
                paymentMethodSelection.setImageResource(R.drawable.icon_delete_button)
            } else {
                paymentMethodSelection.visibility = View.INVISIBLE
            }
        }
    }

    private object NoOpIdListener : (String) -> Unit {
        override fun invoke(it: String) {
            //no-op
        }
    }
}
