/*
 * Shows one booked ride from the ride history. The booking arrives as a JSON string in the
 * launching intent, Gson reads it into a Booking, and its fields fill the views of the included
 * ride-detail layout. onCreate inflates the binding first, then sets up the toolbar and fills the
 * details, since both steps read binding. The status string drives three passes in order: the
 * badge colour, then the badge text, then the time, distance and money fields. A later pass may
 * overwrite the badge set by an earlier one. Money comes in minor units and is scaled and
 * formatted per currency, and the toolbar's up arrow closes the screen.
 */
package io.dortatia.connect.rideHistory.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.binding.RideDetailBinding
import app.ui.binding.RideDetailsBinding
import cgc.citylink.R
import com.google.gson.Gson
import io.dortatia.connect.rideHistory.model.Booking
import io.dortatia.connect.rideHistory.model.Tariffs
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class RideDetailActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setupToolbar and populateRideDetails read it; reading it any
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RideDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.primary)
        binding = RideDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both calls read binding, so they must stay after the inflate and setContentView above.
        setupToolbar()
        populateRideDetails()
    }

    /**
     * Makes the included toolbar the action bar and shows the up arrow, whose clicks reach
     * onOptionsItemSelected as android.R.id.home.
     */
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.title = getString(R.string.ride_Detail)
    }

    /**
     * Fills every detail view from the Booking serialized in the intent. Every status check here
     * ignores case, so "OPEN" and "open" take the same branch.
     */
    @SuppressLint("SetTextI18n")
    private fun populateRideDetails() {
        val bundle = intent
        val gson = Gson()
        val DateFormat = SimpleDateFormat("EEEE")
        val dateFormatted = SimpleDateFormat("MMM dd, yyyy")
        // The Z is quoted as a literal, so parsing and formatting both use the device zone and the
        // shown clock fields stay those of the string, which is why the text is labelled UTC; a
        // string not matching this pattern makes parse throw ParseException.
        val todayDateSdk = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        // Turns a parsed time of 14:05 into "02:05 PM".
        val timeFormatted = SimpleDateFormat("hh:mm a")
        val dateofBooking = bundle.getStringExtra("booking")
        // A missing "booking" extra gives a null string, Gson then returns null, and the field
        // reads below throw.
        val bookedRide = gson.fromJson(dateofBooking, Booking::class.java)

        val date = bookedRide.booking_request.at
        val pickuplatestTIme = bookedRide.pickup_latest_time
        val dropoffLatestTime = bookedRide.dropoff_latest_time
        val stuses = bookedRide.status
        val bookingID = bookedRide.id
        val ridedetailItem = binding.rideDetailItem
        // The map picture opens the ride's route, drawn on a map.
        ridedetailItem.ivMap.setOnClickListener {
            // MapsActivity receives the booking id under the key "routID".
            startActivity(Intent(this, MapsActivity::class.java).putExtra("routID", bookingID))
        }

        // "Close" and "closed" share one colour, and "Rejected", "Cancelled" and "Reservation
        // Rejected" share the cancelled colour. Any other status, including "reservation_rejected"
        // with an underscore, takes the reservation_rejected colour.
        if (stuses.equals("Close", ignoreCase = true)) {
            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(
                    this,
                    R.color.closed)

        } else if (stuses.equals("Rejected", ignoreCase = true)) {
            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(
                    this,
                    R.color.cancelled)

        } else if (stuses.equals("Cancelled", ignoreCase = true)) {
            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(
                    this,
                    R.color.cancelled)

        } else if (stuses.equals("Open", ignoreCase = true)) {
            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(this, R.color.open)
        } else if (stuses.equals("closed", ignoreCase = true)) {
            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(
                    this,
                    R.color.closed)
        } else if (stuses.equals("Pending", ignoreCase = true)) {
            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(
                    this,
                    R.color.pending)
        } else if (stuses.equals("Expired", ignoreCase = true)) {

            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(
                    this,
                    R.color.expired)
        } else if (stuses.equals("Reserved", ignoreCase = true)) {
            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(
                    this,
                    R.color.reserved)
        } else if (stuses.equals("Reservation Rejected", ignoreCase = true)) {
            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(
                    this,
                    R.color.cancelled)
        } else {
            ridedetailItem.rideStatusTextView.backgroundTintList =
                ContextCompat.getColorStateList(
                    this,
                    R.color.reservation_rejected)
        }


        // The cancel button is hidden in all three branches. A cancellation whose role is driver
        // reads as "Rejected". Any other status has only its first letter upper-cased, so
        // "pending" becomes "Pending" and an empty status stays empty.
        if (stuses.equals("reservation_rejected", ignoreCase = true)) {
            ridedetailItem.rideStatusTextView.text = "Rejected"
            ridedetailItem.btnCancel.visibility = View.GONE
        } else if (stuses.equals("cancelled", ignoreCase = true)) {
            ridedetailItem.btnCancel.visibility = View.GONE

            if (bookedRide.cancellation.by.role.equals("driver", ignoreCase = true)) {
                ridedetailItem.rideStatusTextView.text = "Rejected"
            } else {
                ridedetailItem.rideStatusTextView.text = "Cancelled"
            }
        } else {
            //cancel button
            ridedetailItem.btnCancel.visibility = View.GONE
            var cur = stuses
            cur = if(cur.isNotEmpty()) {
                cur.get(0).toString().uppercase() + cur.substring(1)
            }
            else {
                cur
            }
            ridedetailItem.rideStatusTextView.text = cur
        }

        // A booking time of "...T14:05:00Z" shows its date as MMM dd, yyyy, then "- 02:05 PM
        // (UTC)".
        ridedetailItem.tvPaymentDetail.setText(
            "${dateFormatted.format(todayDateSdk.parse(date))} - ${
                timeFormatted.format(
                    todayDateSdk.parse(date)
                )
            } (UTC)"
        )

        ridedetailItem.tvPickup.setText("${bookedRide.booking_request.from.address}")
        // Pick-up and drop-off show only the latest allowed times, formatted to hours and minutes
        // without a date.
        ridedetailItem.ridePickupTextView.setText("Pick-up - ${timeFormatted.format(todayDateSdk.parse(pickuplatestTIme))}")
        ridedetailItem.tvDrop.setText("${bookedRide.booking_request.to.address}")
        ridedetailItem.rideDropoffTextView.setText("Drop-off - ${timeFormatted.format(todayDateSdk.parse(dropoffLatestTime))}")
        ridedetailItem.tvDriverName.setText(bookedRide.driver.first_name)
        ridedetailItem.tvVehicleNo.setText(bookedRide.vehicle.license_plate)

        // DecimalFormat rounds half-even, so a detour of 750 seconds is 12.5 minutes and shows as
        // "12 Min". The "#.##" pattern drops trailing zeros, so 1500 metres shows as "1.5 KM".
        val formatter = DecimalFormat("##")
        val formatterdistance = DecimalFormat("#.##")

        ridedetailItem.tvBookingCode.text = bookedRide.code
        ridedetailItem.tvNoOfPassenger.text = "${bookedRide.passenger_count}"
        // A wallet payment shows "Wallet" instead of the booking's payment method type.
        if (bookedRide.paid_by_wallet) {
            ridedetailItem.tvPaymentMethod.text = "Wallet"
        } else {
            ridedetailItem.tvPaymentMethod.text = bookedRide.payment_method_type
        }

        // Amounts are in minor units: 1000 per KWD, 100 for other currencies
        var finalDiscount = 0.0
        val df3 = DecimalFormat("0.000")
        val df2 = DecimalFormat("0.00")
        // finalDiscount is set only for rides that are neither rejected nor cancelled and have a
        // discount order. It is the first tariff's amount minus the discounted price, scaled by
        // the booking price's currency, so KWD 2500 and 2000 give 0.5, shown later as "0.500".
        if (stuses.equals("rejected", ignoreCase = true) ||
            stuses.equals("cancelled", ignoreCase = true)
        ) {
            if (bookedRide.price.currency.equals("KWD")) {
            } else {
            }
        } else {
            if (bookedRide.discount_order != null) {
                println("VALUES : "+(bookedRide.tariffs[0] as Tariffs).price.amount+" "+
                        bookedRide.discount_order.discounted_price.amount)
                if (bookedRide.price.currency.equals("KWD")) {
                    finalDiscount = ((bookedRide.tariffs[0] as Tariffs).price.amount.toDouble() -
                            bookedRide.discount_order.discounted_price.amount.toDouble()) / 1000
                }
            else {
                    finalDiscount = ((bookedRide.tariffs[0] as Tariffs).price.amount.toDouble() -
                            bookedRide.discount_order.discounted_price.amount.toDouble()) / 100
                }
            } else {
                if (bookedRide.price.currency.equals("KWD")) {
                } else {
                }
            }
        }
        // Rejected and cancelled rides show N/A and a zero total in the booking price's currency,
        // with three decimals for KWD and two otherwise.
        if (stuses.equals("rejected", ignoreCase = true) ||
            stuses.equals("cancelled", ignoreCase = true)
        ) {
            ridedetailItem.tvTimeTaken.text = "N/A"
            ridedetailItem.tvDistanceTravelled.text = "N/A"
            if (bookedRide.price.currency.equals("KWD")) {
                ridedetailItem.tvTotalTariff.text = bookedRide.price.currency + " 0.000"
            } else {
                ridedetailItem.tvTotalTariff.text = bookedRide.price.currency + " 0.00"
            }
        } else {
            // An open ride has no finished trip, so time and distance stay N/A.
            if (stuses.equals("open", ignoreCase = true)){
                 // Only an exact, case-sensitive "On-going" sub_status replaces the badge colour
                 // and text set earlier.
                 if (bookedRide.sub_status.equals("On-going")){
                    ridedetailItem.rideStatusTextView.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.onGoing)
                    ridedetailItem.rideStatusTextView.text = "On-going"
                }
                ridedetailItem.tvTimeTaken.text = "N/A"
                ridedetailItem.tvDistanceTravelled.text = "N/A"


            }else{
                // detour_time is seconds held as a string, and the "distance" extra is metres. If
                // that extra is missing, the !! throws.
                ridedetailItem.tvTimeTaken.text =
                    formatter.format(java.lang.Double.parseDouble(bookedRide.detour_time) / 60) + " Min"
                ridedetailItem.tvDistanceTravelled.text =
                    formatterdistance.format(java.lang.Double.parseDouble(intent.getStringExtra("distance")!!) / 1000) + " KM"
            }
            // The total comes from the first tariff, so tariffs must hold at least one entry. An
            // amount of 2500 in KWD shows "KWD 2.500", and 1999 in another currency shows "19.99".
            if (bookedRide.price.currency.equals("KWD")) {
                ridedetailItem.tvTotalTariff.text = (bookedRide.tariffs[0] as Tariffs).price.currency + " " + df3.format(
                    (bookedRide.tariffs[0] as Tariffs).price.amount.toDouble() / 1000
                )
            } else {
                ridedetailItem.tvTotalTariff.text =
                    (bookedRide.tariffs[0] as Tariffs).price.currency + " " + df2.format(
                        (bookedRide.tariffs[0] as Tariffs).price.amount.toDouble() / 100
                    )
            }

        }

        // Rejected and cancelled rides show zero paid and zero discount. With a discount order,
        // the paid amount is the discounted price and the discount is finalDiscount with a minus
        // sign. Without one, the full tariff is shown as paid and the discount reads as minus
        // zero.
        if (stuses.equals("rejected", ignoreCase = true) ||
            stuses.equals("cancelled", ignoreCase = true)
        ) {
            if (bookedRide.price.currency.equals("KWD")) {
                ridedetailItem.tvAmountPaid.text =
                    (bookedRide.tariffs[0] as Tariffs).price.currency + " 0.000"
                ridedetailItem.tvDiscount.text =
                    (bookedRide.tariffs[0] as Tariffs).price.currency + " 0.000"
            } else {
                ridedetailItem.tvAmountPaid.text =
                    (bookedRide.tariffs[0] as Tariffs).price.currency + " 0.00"
                ridedetailItem.tvDiscount.text =
                    (bookedRide.tariffs[0] as Tariffs).price.currency + " 0.00"
            }
        } else {
            println("VALUES: $finalDiscount")
            if (bookedRide.discount_order != null) {
                if (bookedRide.price.currency.equals("KWD")) {
                    ridedetailItem.tvAmountPaid.text =
                        (bookedRide.tariffs[0] as Tariffs).price.currency + " " + df3.format(
                            bookedRide.discount_order.discounted_price.amount.toDouble() / 1000
                        )
                    ridedetailItem.tvDiscount.text =
                        "-" + (bookedRide.tariffs[0] as Tariffs).price.currency + " " + df3.format(
                            finalDiscount
                        )
                } else {
                    ridedetailItem.tvAmountPaid.text =
                        (bookedRide.tariffs[0] as Tariffs).price.currency + " " + df2.format(
                            bookedRide.discount_order.discounted_price.amount.toDouble() / 100
                        )
                    ridedetailItem.tvDiscount.text =
                        "-" + (bookedRide.tariffs[0] as Tariffs).price.currency + " " + df2.format(
                            finalDiscount
                        )
                }
            } else {
                if (bookedRide.price.currency.equals("KWD")) {
                    ridedetailItem.tvAmountPaid.text =
                        (bookedRide.tariffs[0] as Tariffs).price.currency + " " + df3.format(
                            (bookedRide.tariffs[0] as Tariffs).price.amount.toDouble() / 1000
                        )
                    ridedetailItem.tvDiscount.text =
                        "-" + (bookedRide.tariffs[0] as Tariffs).price.currency + " 0.000"
                } else {
                    ridedetailItem.tvAmountPaid.text =
                        (bookedRide.tariffs[0] as Tariffs).price.currency + " " + df2.format(
                            (bookedRide.tariffs[0] as Tariffs).price.amount.toDouble() / 100
                        )
                    ridedetailItem.tvDiscount.text =
                        "-" + (bookedRide.tariffs[0] as Tariffs).price.currency + " 0.00"
                }
            }
        }

        binding.rideDetailItem.btnCancel.setOnClickListener { }
    }

    /**
     * The up arrow enabled in setupToolbar closes this screen, and returning true marks the click
     * handled; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}

// The cancel button of the ride details layout, which the binding does not hold.
private val RideDetailsBinding.btnCancel: View
    get() = root.findViewById(R.id.btnCancel)
