/*
 * Turns a list of booked rides into the bookings button's model. The list size picks a pluralised
 * label, the count inside that label gets styled, and an accessibility description is chosen. Only
 * the list's size is used, never its elements.
 */
package ui.quaririx

import android.content.res.Resources
import cgc.citylink.R
import io.dortatia.connect.data.ride.quariRix.BaseQuariRixMapper
import io.dortatia.connect.data.ride.quariRix.UpcomingRideWrapper
import io.dortatia.connect.mainScreen.features.bookingsButton.model.BookingsButtonModel
import io.dortatia.connect.utils.styleSpans
import java.text.NumberFormat

class QuariRixMapper(private val resources: Resources) : BaseQuariRixMapper<BookingsButtonModel> {

    override fun mapDataModelToViewModel(dataModel: Any): BookingsButtonModel {
        // Any non-list input throws ClassCastException here; an empty list gives a count of zero.
        val numberOfRides = (dataModel as List<*>).size
        val bookingsButtonText = resources.getQuantityString(R.plurals.number_of_booked_rides, numberOfRides, numberOfRides)
        // The count is formatted with the default locale's NumberFormat, so 1200 becomes 1,200 in
        // an English locale.
        val spannableString = styleSpans(bookingsButtonText, 1, NumberFormat.getInstance().format(numberOfRides))

        // Exactly one ride uses a dedicated description string. For 0 or 3 rides the description
        // is the plain text of the plural label, with its styling dropped by toString.
        val bookingsButtonContentDescription = if (numberOfRides == 1) {
            resources.getString(R.string.one_booked_ride_content_description)
        } else {
            spannableString.toString()
        }

        return BookingsButtonModel(spannableString, bookingsButtonContentDescription)
    }
}
