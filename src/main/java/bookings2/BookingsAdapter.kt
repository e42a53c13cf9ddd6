/*
 * Shows ride bookings as RecyclerView rows, with each booking's status controlling the details
 * link visibility, the status tint and the status label. Times are parsed from ISO strings and
 * reformatted, and the price is scaled from an integer amount by currency. Tapping the details
 * link serializes the booking to JSON and opens RideDetailActivity together with a distance.
 * setBookings swaps the list and redraws every row.
 */
package bookings2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RideItemBinding
import cgc.citylink.R
import com.google.gson.Gson
import io.dortatia.connect.rideHistory.model.Bookings
import io.dortatia.connect.rideHistory.view.RideDetailActivity
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

class BookingsAdapter(
        private val context: Context,
        private var bookings: List<Bookings>
) : RecyclerView.Adapter<BookingsAdapter.BookingViewHolder>() {

    /**
     * The distance is "0.00" when segments is null and "" when no segment has type "rideshare".
     * Otherwise it is the distance of the last rideshare segment, because later matches overwrite
     * earlier ones.
     */
    private fun openRideDetail(position: Int, view: View) {
        val listOfDistance = bookings[position].segments
        var distance: String? = if (listOfDistance != null) "" else "0.00"
        listOfDistance?.indices?.forEach {
            if (listOfDistance[it].type == "rideshare") {
                distance = listOfDistance[it].distance
            }
        }
        // The booking is passed as a Gson JSON string under the "booking" extra, not as an object.
        val booking = Gson().toJson(bookings[position].booking)
        val intent = Intent(context, RideDetailActivity::class.java)
        intent.putExtra("booking", booking)
        intent.putExtra("distance", distance)
        context.startActivity(intent)
    }

    inner class BookingViewHolder(val binding: RideItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    /**
     * Each branch sets visibility, text and tint explicitly, because recycled holders still carry
     * values from their previous row.
     */
    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        val binding = holder.binding
        val rideStatus = bookings[position].booking.status
        if (rideStatus.equals("rejected", true)) {
            binding.tvViewDetails.visibility = View.GONE
        } else if (rideStatus.equals("reservation_rejected", true)) {
            binding.tvViewDetails.visibility = View.GONE
        } else {
            binding.tvViewDetails.visibility = View.VISIBLE
        }
        /**
         * The listener captures the position at bind time. setBookings calls notifyDataSetChanged,
         * which rebinds the rows and refreshes it.
         */
        binding.tvViewDetails.setOnClickListener {
            openRideDetail(position, it)
        }
        val rideRequestTime = bookings[position].booking.pickup_latest_time
        val rideDropOffTime = bookings[position].booking.dropoff_latest_time
        val rideDate = bookings[position].booking.booking_request.at
        val day = SimpleDateFormat("EEEE")
        val date = SimpleDateFormat("MMM dd, yyyy")
        /**
         * 'Z' is quoted, so it is matched as a literal and parsing uses the default time zone.
         * sdf2 formats in that same zone, so the shown clock time matches the string's digits:
         * "...T14:05:00Z" becomes "02:05 PM (UTC)". Strings of any other shape make parse throw.
         */
        val sdf1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        val sdf2 = SimpleDateFormat("hh:mm a", Locale.getDefault())

        // ride background tint color
        if (rideStatus.equals("close", true)) {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.closed)
        } else if (rideStatus.equals("rejected", true)) {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.cancelled)
        } else if (rideStatus.equals("cancelled", true)) {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.cancelled)
        } else if (rideStatus.equals("open", true)) {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.open)
        } else if (rideStatus.equals("closed", true)) {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.closed)
        } else if (rideStatus.equals("pending", true)) {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.pending)
        } else if (rideStatus.equals("expired", true)) {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.expired)
        } else if (rideStatus.equals("reserved", true)) {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.reserved)
        } else if (rideStatus.equals("reservation_rejected", true)) {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.cancelled)
        } else {
            binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.open)
        }
        // set ride text
        sdf1.parse(rideDate)
        binding.rideDateTextView.text = date.format(sdf1.parse(rideDate))
        binding.rideTimeTextView.text = "${sdf2.format(sdf1.parse(rideDate))} (UTC)"
        /**
         * A cancellation made by the driver role is labelled "Rejected". Other statuses show the
         * raw status with its first character uppercased, so "pending" becomes "Pending".
         */
        if (rideStatus.equals("reservation_rejected", true)) {
            binding.rideStatusTextView.text = "Rejected"
        } else if (rideStatus.equals("cancelled", true)) {
            if (bookings[position].booking.cancellation.by.role.equals("driver", true)) {
                binding.rideStatusTextView.text = "Rejected"
            } else {
                binding.rideStatusTextView.text = "Cancelled"
            }

        } else {
            // This runs after the tint chain, so the on-going color replaces the color chosen by
            // status.
            if (bookings[position].booking.sub_status == "On-going") {
                binding.rideStatusTextView.text = "On-going"
                binding.rideStatusTextView.backgroundTintList = ContextCompat.getColorStateList(context, R.color.onGoing)
            } else {
                binding.rideStatusTextView.text = bookings[position].booking.status.replaceFirstChar {
                    it.uppercase()
                }
            }
        }
        binding.tvPickup.text = bookings[position].booking.booking_request.from.address.toString()
        /**
         * A null time shows "NA" instead of being parsed.
         */
        if (rideRequestTime != null) {
            binding.ridePickupTextView.text = "Pick-up - ${sdf2.format(sdf1.parse(rideRequestTime))}"
        } else {
            binding.ridePickupTextView.text = "Pick-up - NA"
        }
        binding.tvDrop.text = bookings[position].booking.booking_request.to.address.toString()
        if (rideDropOffTime != null) {
            binding.rideDropoffTextView.text = "Drop-off - ${sdf2.format(sdf1.parse(rideDropOffTime))}"
        } else {
            binding.rideDropoffTextView.text = "Drop-off - NA"
        }
        binding.ridePriceTextView.text = bookings[position].booking.price.amount
        val decimalFormat3 = DecimalFormat("0.000")
        val decimalFormat2 = DecimalFormat("0.00")
        /**
         * Only "rejected" and "cancelled" show a zero price, with three decimals for KWD and two
         * for other currencies.
         */
        if (rideStatus.equals("rejected", true) || rideStatus.equals("cancelled", true)) {
            if (bookings[position].booking.price.currency == "KWD") {
                binding.ridePriceTextView.text = "${bookings[position].booking.price.currency} 0.000"
            } else {
                binding.ridePriceTextView.text = "${bookings[position].booking.price.currency} 0.00"
            }
        } else {
            if (bookings[position].booking.price.currency == "KWD") {
                binding.ridePriceTextView.text = "${bookings[position].booking.price.currency} ${decimalFormat3.format((bookings[position].booking.price.amount.toDouble() / 1000.0))}"
            } else {
                binding.ridePriceTextView.text = "${bookings[position].booking.price.currency} ${decimalFormat2.format((bookings[position].booking.price.amount.toDouble() / 100.0))}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        // attachToParent is false because RecyclerView adds the view itself.
        val binding = RideItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookingViewHolder(binding)
    }

    // Function to update bookings list
    fun setBookings(bookingList: List<Bookings>) {
        this.bookings = bookingList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return bookings.size
    }

}
