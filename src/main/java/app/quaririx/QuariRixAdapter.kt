/*
 * Displays upcoming rides in a RecyclerView. The view type is chosen per row from the ride's
 * action button type: dismissible rides use the rejected layout with a dismiss button, and every
 * other ride uses the regular layout with a cancel button. Both holder kinds share one bind
 * routine that fills the date, time, price, status, addresses and accessibility text. The click
 * listeners are public properties that the holders copy when they are created. updateRides
 * replaces the whole list and redraws everything.
 */
package app.quaririx

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.support.compat.ContextCompatHelper
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel
import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel.ActionButtonType
import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel.RideStatus

class QuariRixAdapter : RecyclerView.Adapter<QuariRixAdapter.UpcomingRideViewHolder>() {

    /**
     * Each listener receives the adapter position at click time. The holders read these properties
     * in their constructors, so a listener assigned after holders exist does not reach those
     * holders.
     */
    var rideClickListener: ((index: Int) -> Unit) = {}
    var cancelClickListener: ((index: Int) -> Unit) = {}
    var dismissClickListener: ((index: Int) -> Unit) = {}

    /**
     * Starts empty, so getItemCount is 0 until the first updateRides call.
     */
    private var quariRix: List<UpcomingRideModel> = emptyList()

    // 1: rejected ride with a dismiss button, 0: regular ride with a cancel button
    override fun getItemViewType(position: Int): Int {
        return when (quariRix[position].actionButtonType) {
            ActionButtonType.DISMISSIBLE -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpcomingRideViewHolder {
        // Only viewType 0 gets the cancel layout. Any other value, which getItemViewType only
        // produces as 1, gets the rejected layout.
        return if (viewType == 0) {
            CancelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_upcoming_ride, parent, false))
        } else {
            DismissViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_upcoming_ride_rejected, parent, false))
        }
    }

    /**
     * The ride's own id is used as the item id, not the position.
     */
    override fun getItemId(position: Int) = quariRix[position].id

    override fun getItemCount(): Int = quariRix.size

    override fun onBindViewHolder(holder: UpcomingRideViewHolder, position: Int) {
        val upcomingRide = quariRix[position]
        holder.bind(upcomingRide)
    }

    fun updateRides(updatedUpcomingRideModelList: List<UpcomingRideModel>) {
        // The list reference is stored as given, so later changes to the caller's list are visible
        // to the adapter without a notification.
        quariRix = updatedUpcomingRideModelList
        // A full refresh: no per-item diff is computed.
        notifyDataSetChanged()
    }

    /**
     * Subclasses supply the row's views and callbacks. Being inner, it reads the adapter's
     * listener properties.
     */
    abstract inner class UpcomingRideViewHolder(open val view: View) : RecyclerView.ViewHolder(view) {

        abstract val buttonCallback: ((index: Int) -> Unit)

        abstract val rowCallback: ((index: Int) -> Unit)

        abstract val detailsLayout: View

        abstract val button: View

        abstract val buttonGroup: Group

        /**
         * The parameter view is the status TextView, while this.view is the whole row, used here
         * only for its context.
         */
        private fun bindRideStatus(view: TextView, rideStatus: RideStatus) {
            val context = this.view.context

            view.text = rideStatus.statusText
            view.background = ContextCompatHelper.getDrawable(context, rideStatus.backgroundColorResId)
            view.setTypeface(Typeface.SANS_SERIF, rideStatus.typeface)
            view.setTextColor(context.getColor(rideStatus.textColorResId))

            // The else branch clears any icon left over from a recycled row that had one.
            if (rideStatus.statusIconResId != null) {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompatHelper.getDrawable(context, rideStatus.statusIconResId),
                    null, null, null
                )
            } else {
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
        }

        fun bind(upcomingRideModel: UpcomingRideModel) {

            detailsLayout.findViewById<TextView>(R.id.rideDateTextView).text = upcomingRideModel.rideDate
            detailsLayout.findViewById<TextView>(R.id.rideTimeTextView).text = upcomingRideModel.rideTime
            detailsLayout.findViewById<TextView>(R.id.ridePriceTextView).text = upcomingRideModel.ridePrice

            val rideStatus = upcomingRideModel.rideStatus
            val rideStatusTextView = detailsLayout.findViewById<TextView>(R.id.rideStatusTextView)
            // A null status resets text, background and icon so that a recycled row does not keep
            // the previous ride's status. The typeface and text color are left as they were.
            if (rideStatus != null) {
                bindRideStatus(rideStatusTextView, rideStatus)
            } else {
                rideStatusTextView.text = null
                rideStatusTextView.background = null
                rideStatusTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }

            detailsLayout.findViewById<TextView>(R.id.ridePickupTextView).text = upcomingRideModel.pickupAddress
            detailsLayout.findViewById<TextView>(R.id.rideDropoffTextView).text = upcomingRideModel.dropoffAddress
            // NONE hides the button group (GONE) even though the holder was still chosen by view
            // type. For example, a NONE ride uses the cancel layout with its button hidden.
            buttonGroup.visibility = upcomingRideModel.actionButtonType.toVisibility()

            // absoluteAdapterPosition is read when the click happens, so it reflects moves since
            // binding. It can be RecyclerView.NO_POSITION if the row is being removed.
            button.setOnClickListener { buttonCallback(absoluteAdapterPosition) }
            view.setOnClickListener { rowCallback(absoluteAdapterPosition) }
            view.contentDescription = upcomingRideModel.contentDescription
        }
    }

    private inner class CancelViewHolder(override val view: View) : UpcomingRideViewHolder(view) {
        override val detailsLayout = view.findViewById<View>(R.id.upcomingRideInformationLayout)
        override val button: View = view.findViewById(R.id.cancelRideButton)
        override val buttonGroup = view.findViewById<Group>(R.id.cancelButtonGroup)
        /**
         * The value is captured when the holder is constructed.
         */
        override val buttonCallback = cancelClickListener

        override val rowCallback: ((index: Int) -> Unit) = rideClickListener
    }

    inner class DismissViewHolder(override val view: View) : UpcomingRideViewHolder(view) {
        override val detailsLayout = view.findViewById<View>(R.id.upcomingRideInformationLayout)
        override val button: View = view.findViewById(R.id.dismissRideButton)
        override val buttonGroup = view.findViewById<Group>(R.id.dismissButtonGroup)
        override val buttonCallback = dismissClickListener

        /**
         * Tapping a rejected row does nothing, and only its dismiss button reports clicks.
         */
        override val rowCallback: ((index: Int) -> Unit) = { _ -> Unit }
    }

    /**
     * Every type other than NONE, including DISMISSIBLE, shows the button group.
     */
    private fun ActionButtonType.toVisibility() = if (this == ActionButtonType.NONE) View.GONE else View.VISIBLE
}
