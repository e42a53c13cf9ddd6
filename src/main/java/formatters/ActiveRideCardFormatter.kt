/*
 * Produces the active ride card model, either from raw task fields or from a BookedRide. Both
 * public paths choose a time, a pickup or drop-off label set and an icon. They then call the
 * private createHeader, which asks TimeLabelFormatter for the title. It fills the
 * content-description string with that title, the origin and the destination.
 */
package formatters

import android.content.res.Resources
import cgc.citylink.R
import io.dortatia.connect.data.displayName
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.getCurrentBookingStatus
import io.dortatia.connect.data.ride.getDropoffStop
import io.dortatia.connect.data.ride.getPickupStop
import io.dortatia.connect.mainScreen.features.lantaTia.model.LantaTiaModel
import io.dortatia.connect.mainScreen.features.ride.model.BookingStatus
import timepicker.TimeLabelFormatter
import java.util.Date

/**
 * Builds the active ride card: a header telling when the pickup (or, once on board, the drop-off)
 * happens, and the pickup and drop-off names.
 */
class ActiveRideCardFormatter(private val resources: Resources,
                              private val taskTimeFormatter: TimeLabelFormatter) {

    /**
     * The pickup task still "open" means the passenger waits for the vehicle; any other known status
     * means the passenger is on board. No status, or no time for the leg, gives no header.
     */
    fun createHeader(pickupTaskStatus: String?,
                     pickupTime: Date?,
                     dropoffTime: Date?,
                     origin: String?,
                     destination: String?): LantaTiaModel.Header? = when (pickupTaskStatus) {
        null -> null
        // The status is compared exactly with "open". Any other spelling, such as "OPEN", falls
        // through to the drop-off branch.
        PICKUP_OPEN -> pickupTime?.let { createHeader(it, TimeLabelFormatter.pickupStrings, R.drawable.icon_pickup_arrow, origin, destination) }
        else -> dropoffTime?.let { createHeader(it, TimeLabelFormatter.dropoffStrings, R.drawable.icon_dropoff_arrow, origin, destination) }
    }

    fun mapDataModelToViewModel(dataModel: BookedRide): LantaTiaModel {
        val pickupStop = dataModel.getPickupStop()
        val dropoffStop = dataModel.getDropoffStop()
        val origin = pickupStop?.location?.displayName
        val destination = dropoffStop?.location?.displayName
        // Here the status comes from the booking itself. Any status other than the two shown, or a
        // missing stop, leaves the header null, while origin and destination are still filled in.
        val header = when (dataModel.getCurrentBookingStatus()) {
            BookingStatus.WAITING_FOR_PICKUP -> pickupStop?.let {
                createHeader(it.estimatedTimeRounded, TimeLabelFormatter.pickupStrings, R.drawable.icon_pickup_arrow, origin, destination)
            }
            BookingStatus.GOING_TO_DROPOFF -> dropoffStop?.let {
                createHeader(it.estimatedTimeRounded, TimeLabelFormatter.dropoffStrings, R.drawable.icon_dropoff_arrow, origin, destination)
            }
            else -> null
        }
        return LantaTiaModel(header, origin, destination)
    }

    private fun createHeader(time: Date, strings: TimeLabelFormatter.StringSet, icon: Int,
                             origin: String?, destination: String?): LantaTiaModel.Header {
        val title = taskTimeFormatter.formatLabel(time, strings).string
        // Missing names become empty strings, so the description's placeholders never show the
        // text "null".
        val description = resources.getString(R.string.active_ride_card_content_description,
                title, origin.orEmpty(), destination.orEmpty())
        return LantaTiaModel.Header(title, description, icon)
    }

    private companion object {
        const val PICKUP_OPEN = "open"
    }
}
