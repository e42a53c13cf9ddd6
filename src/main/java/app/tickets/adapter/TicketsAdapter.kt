/*
 * Shows ticket rows in a RecyclerView in three kinds: headers showing only a title, single-select
 * rows with a check button, and multi-select rows with plus and minus buttons and a count.
 * getItemViewType maps each model's type to a view type, and onCreateViewHolder inflates the
 * matching layout and holder. onBindViewHolder then casts the holder by the model's class, so a
 * model's type and class must agree. Taps are reported by position through three replaceable
 * callbacks, and setTicketModels swaps the list and redraws every row.
 */
package app.tickets.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.tickets.model.MultiSelectTicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.SingleSelectTicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.TicketTypeEnum
import io.dortatia.connect.utils.booleanToVisibility
import io.dortatia.connect.utils.removeClickAction
import io.dortatia.connect.utils.setAccessibilityActionRes

class TicketsAdapter : RecyclerView.Adapter<TicketsAdapter.TicketViewHolder>() {

    /**
     * Starts empty, so the adapter shows no rows until setTicketModels is called.
     */
    private var ticketModels = listOf<TicketModel>()

    /**
     * Each callback receives the row's adapter position at tap time and does nothing until it is
     * replaced.
     */
    var onItemClick: (position: Int) -> Unit = {}
    var onPlusClick: (position: Int) -> Unit = {}
    var onMinusClick: (position: Int) -> Unit = {}

    /*
     * The listener setters the tickets layout calls; each replaces the callback above.
     */
    @JvmName("listenItemClick")
    fun setOnItemClick(listener: (position: Int) -> Unit) {
        // The var onItemClick already compiles to a JVM setter named setOnItemClick with the same
        // function type, so these methods need @JvmName to avoid a platform declaration clash;
        // Java callers see them as listenItemClick, listenPlusClick and listenMinusClick.
        onItemClick = listener
    }

    @JvmName("listenPlusClick")
    fun setOnPlusClick(listener: (position: Int) -> Unit) {
        onPlusClick = listener
    }

    @JvmName("listenMinusClick")
    fun setOnMinusClick(listener: (position: Int) -> Unit) {
        onMinusClick = listener
    }

    /**
     * Base holder, used as is for header rows; it is open so the two row holders can add their own
     * binding.
     */
    open class TicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bindTitle(ticketModel: TicketModel) {
            with(itemView) {
                findViewById<TextView>(R.id.ticketNameTextView).text = ticketModel.title
            }
        }
    }

    // region ViewHolders
    private inner class SingleSelectViewHolder(private val parent: View) : TicketViewHolder(parent) {

        fun bindSingleSelect(ticketModel: SingleSelectTicketModel) {
            super.bindTitle(ticketModel)
            // adapterPosition is read when the tap happens, so the callback gets the row's current
            // position even after items shift.
            parent.setOnClickListener { onItemClick(adapterPosition) }
            parent.findViewById<TextView>(R.id.ticketDescriptionTextView).text = ticketModel.subtitle
            parent.findViewById<TextView>(R.id.ticketDisclaimerTextView).text = ticketModel.disclaimer
            parent.findViewById<TextView>(R.id.ticketDisclaimerTextView).visibility =
                    ticketModel.disclaimer.isNotEmpty().booleanToVisibility()
            parent.findViewById<Button>(R.id.checkButton).isSelected = ticketModel.isSelected
            parent.findViewById<Button>(R.id.checkButton).contentDescription =
                    ticketModel.checkButtonContentDescription
            // Makes screen readers reach the check button before the disclaimer text.
            parent.findViewById<Button>(R.id.checkButton)
                    .setAccessibilityTraversalBefore(parent.findViewById<TextView>(R.id.ticketDisclaimerTextView).id)
            // A selected row cannot be tapped again and loses its click accessibility action; an
            // unselected row regains both, with the action label taken from
            // accessibilityActionResId.
            if (ticketModel.isSelected) {
                parent.isClickable = false
                removeClickAction(parent)
            } else {
                parent.isClickable = true
                setAccessibilityActionRes(parent, ticketModel.accessibilityActionResId)
            }
        }
    }

    private inner class MultiSelectViewHolder(private val parent: View) : TicketViewHolder(parent) {

        /**
         * Listeners are set once per holder, but they call onMinusClick and onPlusClick through
         * the adapter at tap time, so callbacks replaced later still take effect.
         */
        init {
            parent.findViewById<ImageButton>(R.id.minusButton).setOnClickListener { onMinusClick(adapterPosition) }
            parent.findViewById<ImageButton>(R.id.plusButton).setOnClickListener { onPlusClick(adapterPosition) }
        }

        fun bindMultiSelect(ticketModel: MultiSelectTicketModel) {
            super.bindTitle(ticketModel)
            parent.findViewById<TextView>(R.id.ticketDescriptionTextView).text = ticketModel.subtitle
            parent.findViewById<TextView>(R.id.ticketDisclaimerTextView).text = ticketModel.disclaimer
            parent.findViewById<TextView>(R.id.ticketDisclaimerTextView).visibility =
                    ticketModel.disclaimer.isNotEmpty().booleanToVisibility()
            parent.findViewById<TextView>(R.id.numberOfTicketsTextView).text = ticketModel.numberSelected.toString()
            parent.findViewById<TextView>(R.id.numberOfTicketsTextView).contentDescription =
                    ticketModel.numberOfTicketsContentDescription
            parent.findViewById<ImageButton>(R.id.minusButton).isEnabled = ticketModel.minusButtonEnabled
            parent.findViewById<ImageButton>(R.id.plusButton).isEnabled = ticketModel.plusButtonEnabled
            parent.findViewById<TextView>(R.id.numberOfTicketsTextView)
                    .setAccessibilityTraversalBefore(parent.findViewById<TextView>(R.id.ticketDisclaimerTextView).id)
        }
    }
    // endregion

    private companion object {
        /**
         * SINGLE_SELECT_VIEW has no branch of its own in onCreateViewHolder; it and any unknown
         * type fall through to the plain single-select layout.
         */
        const val HEADER_VIEW = 0
        const val SINGLE_SELECT_VIEW = 1
        const val SINGLE_SELECT_LAST_VIEW = 2
        const val MULTI_SELECT_VIEW = 3
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {

        // The holder cast relies on getItemViewType: a SingleSelectTicketModel whose type is
        // HEADER or MULTI_SELECT would get the wrong holder and throw ClassCastException. Models
        // of any other class get only their title bound.
        with(ticketModels[position]) {
            when (this) {
                is SingleSelectTicketModel -> (holder as SingleSelectViewHolder).bindSingleSelect(ticketModel = this)
                is MultiSelectTicketModel -> (holder as MultiSelectViewHolder).bindMultiSelect(ticketModel = this)
                else -> holder.bindTitle(ticketModel = this)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        return with(LayoutInflater.from(parent.context)) {
            when (viewType) {
                HEADER_VIEW -> {
                    val view = inflate(R.layout.item_tickets_category_header, parent, false)
                    TicketViewHolder(view)
                }
                // SINGLE_SELECT_LAST uses its own layout but the same holder and binding as the
                // other single-select rows.
                SINGLE_SELECT_LAST_VIEW -> {
                    val view = inflate(R.layout.item_tickets_single_select_last, parent, false)
                    SingleSelectViewHolder(view)
                }
                MULTI_SELECT_VIEW -> {
                    val view = inflate(R.layout.item_tickets_multi_select, parent, false)
                    MultiSelectViewHolder(view)
                }
                else -> {
                    val view = inflate(R.layout.item_tickets_single_select, parent, false)
                    SingleSelectViewHolder(view)
                }
            }
        }
    }

    override fun getItemCount(): Int = ticketModels.size

    override fun getItemId(position: Int): Long = ticketModels[position].id

    override fun getItemViewType(position: Int): Int {
        return when (ticketModels[position].type) {
            TicketTypeEnum.HEADER -> HEADER_VIEW
            TicketTypeEnum.SINGLE_SELECT_LAST -> SINGLE_SELECT_LAST_VIEW
            TicketTypeEnum.MULTI_SELECT -> MULTI_SELECT_VIEW
            else -> SINGLE_SELECT_VIEW
        }
    }

    /**
     * Stores the given list as is, without copying it, then calls notifyDataSetChanged so every
     * visible row is rebound.
     */
    fun setTicketModels(ticketModelList: List<TicketModel>) {
        ticketModels = ticketModelList
        notifyDataSetChanged()
    }
}
