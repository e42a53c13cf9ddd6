/*
 * Shows payment methods in a RecyclerView using two row kinds: "add" rows, which report their type
 * through onItemClick, and regular payment rows. The adapter binds the shared fields of a regular
 * row itself, then passes the row to the subclass hook bindItem for selection or removal
 * behaviour. updateItems is the only way to supply data. It sets the list and mComingFrom
 * together, so no row is bound before mComingFrom exists: getItemCount is 0 until that call.
 * Regular rows also read a wallet balance from SharedPreferences each time they are bound.
 */
package app.payments.list

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.AddPaymentMethodItemBinding
import app.ui.binding.ItemPaymentMethodBinding
import cgc.citylink.R
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemModel
import io.dortatia.connect.payments.braintree.paymentListScreen.model.PaymentMethodItemType
import io.dortatia.connect.utils.stringToVisibility

abstract class PaymentMethodsAdapter : RecyclerView.Adapter<PaymentMethodsAdapter.BaseViewHolder>() {

    /**
     * The default is a no-op object, so click handling can call this without null checks before a
     * listener is assigned.
     */
    var onItemClick: ((type: PaymentMethodItemType) -> Unit) = NoOpTypeListener
    /**
     * Read inside every regular-row bind. It is safe to read only because updateItems assigns it
     * before any rows exist to bind.
     */
    lateinit var mComingFrom: String
    private var items: List<PaymentMethodItemModel> = emptyList()

    abstract inner class BaseViewHolder(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: PaymentMethodItemModel)
    }

    private inner class PaymentItemViewHolder(override val binding: ItemPaymentMethodBinding) : BaseViewHolder(binding) {

        override fun bind(item: PaymentMethodItemModel) {

            binding.run {
                item.iconResId?.also { paymentMethodIcon.setImageResource(it) }
                paymentMethodName.text = item.name


                // The balance is re-read from preferences on every bind, so a rebind shows the
                // current stored value. If the key is missing, the row shows "()"; if "12.50" is
                // stored, it shows "(12.50)".
                val pref: SharedPreferences = ConnectApplication.appContext.getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
                walletBalanceTextView.setText("(" + pref.getString("totalWalletBalance", "") + ")")
                println("ITMES NAME: " + item.name)
                println("ITMES TYPE: " + item.type)

                println("mComingFrom: " + mComingFrom)

                // The balance is shown only for a row whose name is exactly "Wallet" (a
                // case-sensitive match). Both branches set visibility because recycled holders
                // keep the state of the row they last showed.
                if ((item.name.toString()).equals("Wallet")) {
                    walletBalanceTextView.visibility = View.VISIBLE

                } else {
                    walletBalanceTextView.visibility = View.GONE

                }


                paymentMethodExtraInformation.text = item.extraInformation
                paymentMethodExtraInformation.visibility = stringToVisibility(item.extraInformation)

                // Expired methods get grey name text and all others get dark text, so reused rows
                // never keep the wrong colour.
                val textColor = if (item.isExpired) {
                    ContextCompat.getColor(root.context, R.color.text_grey)
                } else {
                    ContextCompat.getColor(root.context, R.color.text_dark)
                }

                paymentMethodName.setTextColor(textColor)

                // Runs after the shared fields are set, so anything the subclass changes on the
                // same views takes effect last.
                bindItem(this@PaymentItemViewHolder, item, mComingFrom)
            }
        }


    }

    /**
     * Called only from PaymentItemViewHolder, which lets implementations cast the binding to
     * ItemPaymentMethodBinding.
     */
    protected abstract fun bindItem(baseViewHolder: BaseViewHolder, paymentMethodItemModel: PaymentMethodItemModel, comingFrom: String)

    private inner class AddPaymentViewHolder(override val binding: AddPaymentMethodItemBinding) : BaseViewHolder(binding) {

        init {
            binding.root.setOnClickListener {
                // The type is looked up when the click happens, not at bind time, so it reflects
                // the current list. NO_POSITION, which occurs while the row is being removed or
                // re-laid out, is ignored.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick(items[position].type)
            }
        }

        override fun bind(item: PaymentMethodItemModel) {
            binding.run {
                item.iconResId?.also {
                    iconImage.setImageResource(it)
                }

                labelText.setText(item.name)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(items[position])

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = LayoutInflater.from(parent.context).let { inflater ->
        if (viewType == ADD_PAYMENT_VIEW) {
            AddPaymentMethodItemBinding.inflate(inflater, parent, false).let { binding ->
                AddPaymentViewHolder(binding)
            }
        } else {
            ItemPaymentMethodBinding.inflate(inflater, parent, false).let { binding ->
                PaymentItemViewHolder(binding)
            }
        }
    }

    override fun getItemCount() = items.size

    /**
     * ADD_CREDIT_CARD, ADD_PAYPAL and ADD_SEPA map to ADD_PAYMENT_VIEW (1) and every other type
     * maps to PAYMENT_ITEM_VIEW (0). onCreateViewHolder treats any value other than 1 as a regular
     * row.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].isAddPaymentType()) ADD_PAYMENT_VIEW else PAYMENT_ITEM_VIEW

    fun updateItems(paymentMethodItemModelList: List<PaymentMethodItemModel>, comingFrom: String) {
        items = paymentMethodItemModelList
        this.mComingFrom = comingFrom
        // A full refresh rebinds every visible row, so the new comingFrom reaches all of them and
        // not only the changed ones.
        notifyDataSetChanged()
    }

    private fun PaymentMethodItemModel.isAddPaymentType() = type == PaymentMethodItemType.ADD_CREDIT_CARD || type == PaymentMethodItemType.ADD_PAYPAL || type == PaymentMethodItemType.ADD_SEPA

    private object NoOpTypeListener : (PaymentMethodItemType) -> Unit {
        override fun invoke(type: PaymentMethodItemType) {
            //no-op
        }
    }

    companion object {
        const val PAYMENT_ITEM_VIEW = 0
        const val ADD_PAYMENT_VIEW = 1
    }
}
