/*
 * Turns a list of upcoming ride wrappers into UpcomingRideModel items for display. For each ride,
 * the pickup and dropoff estimates are rounded up to the next minute once. Those same values then
 * feed the date label, the status badge, the action button choice and a one-line description
 * string. Every branch matches the status string exactly against the companion constants, and an
 * unknown status gets no badge and no button. The injected Clock supplies "now" for the
 * today/tomorrow label and for the 60-minute cutoff that splits a confirmed ride into planned or
 * active.
 */
package quaririx.mapper

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import cgc.citylink.R
import io.dortatia.connect.data.price.getFormattedPrice
import io.dortatia.connect.data.ride.quariRix.BaseQuariRixMapper
import io.dortatia.connect.data.ride.quariRix.UpcomingRideWrapper
import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel
import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel.ActionButtonType
import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel.RideStatus
import io.dortatia.connect.utils.TimeUtils
import io.dortatia.connect.utils.addMinutes
import io.dortatia.connect.utils.formatDateWithPattern
import io.dortatia.connect.utils.formatShortTime
import io.dortatia.connect.utils.roundToNextMinute
import io.dortatia.connect.utils.styleSpans
import timepicker.Clock
import timepicker.TimeLabelFormatter
import java.util.Date

class QuariRixMapper(private val resources: Resources, private val clock: Clock, private val taskTimeFormatter: TimeLabelFormatter) : BaseQuariRixMapper<List<UpcomingRideModel>> {
    /**
     * The input must be a List or the cast throws ClassCastException. Elements that are not
     * UpcomingRideWrapper are dropped, so a mixed or empty list gives a shorter or empty result
     * without error.
     */
    override fun mapDataModelToViewModel(dataModel: Any): List<UpcomingRideModel> = (dataModel as List<*>).filterIsInstance<UpcomingRideWrapper>().map { wrapper ->
        val ride = wrapper.upcomingRide
        val status = ride.status
        val locations = ride.locations
        val pickupLocation = locations.pickup
        val dropoffLocation = locations.dropoff
        // The model id is the booking request id's hashCode widened to Long, so equal ids map to
        // the same value.
        val hash = ride.bookingRequestId.hashCode().toLong()
        val pickAddress = pickupLocation.address
        val dropOffAddress = dropoffLocation.address

        // Rounding happens once here so the date label, short time, status badge and description
        // all use the same pickup value.
        val pickupEstimatedTime = pickupLocation.estimatedTime.roundToNextMinute()
        val formattedDate = pickupEstimatedTime.formatRideDate()
        val pickupTime = pickupEstimatedTime.formatShortTime()
        val formattedPrice = ride.price.getFormattedPrice()
        val dropoffTime = dropoffLocation.estimatedTime.roundToNextMinute()
        val rideStatus = buildRideStatus(status, pickupEstimatedTime, dropoffTime)
        val actionButtonType = getActionButtonType(status)

        val rideDescription = buildRideDescription(status, formattedDate, pickupEstimatedTime, dropoffTime, pickAddress, dropOffAddress, formattedPrice)

        UpcomingRideModel(
            hash,
            formattedDate,
            pickupTime,
            formattedPrice,
            rideStatus,
            pickAddress,
            dropOffAddress,
            actionButtonType,
            rideDescription
        )
    }

    /**
     * Confirmed and requested rides can still be cancelled and finished failures can be dismissed.
     * In-vehicle and unrecognised statuses get no button.
     */
    private fun getActionButtonType(status: String) = when (status) {
        CONFIRMED_STATUS, REQUESTED_STATUS -> ActionButtonType.CANCELABLE
        RESERVATION_REJECTED_STATUS, REJECTED_STATUS, CANCELED_STATUS, RESERVATION_EXPIRED_STATUS -> ActionButtonType.DISMISSIBLE
        else -> ActionButtonType.NONE
    }

    /**
     * Both checks use the clock's current time. When TimeUtils reports the same day the today
     * string is used, and the next day gives tomorrow. Anything else is spelled out with weekday,
     * abbreviated month, day of month and year.
     */
    private fun Date.formatRideDate(): String = when {
        TimeUtils.isSameDay(clock.currentTimeMillis(), this.time) -> resources.getString(R.string.today)
        TimeUtils.isNextDay(clock.currentTimeMillis(), this.time) -> resources.getString(R.string.tomorrow)
        else -> this.formatDateWithPattern("EEEE, MMM d, yyyy")
    }

    /**
     * Returns null for any status not matched below, so the model then carries no badge. Confirmed
     * rides more than 60 minutes out show a plain planned label. Closer ones show a pickup time
     * label with a normal base typeface and the pickup arrow, and its time placeholder is passed
     * to styleSpans with the bold typeface.
     */
    private fun buildRideStatus(status: String, pickupTime: Date, dropoffTime: Date): RideStatus? {
        return when (status) {
            CONFIRMED_STATUS -> if (isPlannedRide(pickupTime)) {
                RideStatus(SpannableStringBuilder(resources.getString(R.string.planned)), R.drawable.background_upcoming_ride_planned_status, R.color.support_white, PLANNED_TEXT_TYPE_FACE)
            } else {
                val formattedString = taskTimeFormatter.formatLabel(pickupTime, TimeLabelFormatter.pickupStrings)
                val description = formattedString.string.styleSpans(PLANNED_TEXT_TYPE_FACE, formattedString.timePlaceholder)
                RideStatus(description, R.drawable.background_upcoming_ride_active_status, R.color.support_white, TITLE_TEXT_TYPE_FACE, R.drawable.icon_pickup_arrow)
            }
            REJECTED_STATUS -> RideStatus(SpannableStringBuilder(resources.getString(R.string.declined)), R.drawable.background_upcoming_ride_rejected_status, R.color.support_white, PLANNED_TEXT_TYPE_FACE)
            CANCELED_STATUS -> RideStatus(SpannableStringBuilder(resources.getString(R.string.cancelled)), R.drawable.background_upcoming_ride_rejected_status, R.color.support_white, PLANNED_TEXT_TYPE_FACE)
            REQUESTED_STATUS -> RideStatus(SpannableStringBuilder(resources.getString(R.string.requested)), R.drawable.background_upcoming_ride_requested_status, R.color.text_dark, PLANNED_TEXT_TYPE_FACE)
            // In-vehicle rides count toward dropoff, so the label uses the dropoff estimate, the
            // dropoff strings and the dropoff arrow.
            IN_VEHICLE_STATUS -> {
                val formattedString = taskTimeFormatter.formatLabel(dropoffTime, TimeLabelFormatter.dropoffStrings)
                val description = formattedString.string.styleSpans(PLANNED_TEXT_TYPE_FACE, formattedString.timePlaceholder)
                RideStatus(description, R.drawable.background_upcoming_ride_active_status, R.color.support_white, TITLE_TEXT_TYPE_FACE, R.drawable.icon_dropoff_arrow)
            }
            // Both reservation failures share the payment failed badge, the only badge using the
            // alert colour.
            RESERVATION_REJECTED_STATUS, RESERVATION_EXPIRED_STATUS ->
                RideStatus(SpannableStringBuilder(resources.getString(R.string.payment_failed)), R.drawable.background_upcoming_ride_failed_status, R.color.support_alert, PLANNED_TEXT_TYPE_FACE)
            else -> null
        }
    }

    private fun buildRideDescription(
        status: String,
        rideDate: String,
        rideTime: Date,
        endTime: Date,
        pickupAddress: String,
        dropoffAddress: String,
        formattedPrice: String?
    ): String {
        val formattedDate = rideTime.formatShortTime()
        // Each branch yields a lead phrase and a trailing field. In x + "." to "" the infix to
        // binds looser than +, so the period joins the phrase and the field stays empty.
        val (describesFlow, field) = when (status) {
            CONFIRMED_STATUS -> if (isPlannedRide(rideTime)) {
                resources.getString(R.string.planned_ride) to ""
            } else {
                // Active confirmed rides append the same pickup label text the badge shows. The
                // else branch does this for in-vehicle rides with the dropoff label, and for
                // unknown statuses the null badge leaves the field empty.
                resources.getString(R.string.active_ride) to (buildRideStatus(status, rideTime, endTime)?.statusText ?: "")
            }
            REJECTED_STATUS -> resources.getString(R.string.declined_ride) + "." to ""
            CANCELED_STATUS -> resources.getString(R.string.cancelled_ride) + "." to ""
            REQUESTED_STATUS -> resources.getString(R.string.requested_ride) + "." to ""
            RESERVATION_REJECTED_STATUS, RESERVATION_EXPIRED_STATUS -> resources.getString(R.string.rejected_ride_with_failed_payment) + "." to ""
            else -> resources.getString(R.string.active_ride) to (buildRideStatus(status, rideTime, endTime)?.statusText ?: "")
        }

        // Assembles one sentence: the phrase, date label, at-time with the rounded pickup time,
        // the from and to addresses, the price, then the field.
        return "$describesFlow $rideDate ${resources.getString(R.string.at_time, formattedDate)} " +
            "${resources.getString(R.string.from)} $pickupAddress ${resources.getString(R.string.to)} $dropoffAddress. $formattedPrice. $field"
    }

    // A ride that starts more than MIN_TIME_TO_START_NOW_TTL minutes from now counts as planned
    private fun isPlannedRide(eta: Date) = eta > clock.getCalendar().addMinutes(MIN_TIME_TO_START_NOW_TTL)

    companion object {
        const val CONFIRMED_STATUS = "confirmed"
        const val REJECTED_STATUS = "rejected"
        const val CANCELED_STATUS = "cancelled"
        const val REQUESTED_STATUS = "requested"
        const val IN_VEHICLE_STATUS = "in-vehicle"
        const val RESERVATION_REJECTED_STATUS = "reservation_rejected"
        const val RESERVATION_EXPIRED_STATUS = "reservation_expired"
        // Minutes ahead of now beyond which a confirmed ride counts as planned. Both the badge and
        // the description apply it through isPlannedRide.
        private const val MIN_TIME_TO_START_NOW_TTL = 60
        // Bold, used for the single-word status labels and for the time placeholder inside active
        // time labels.
        private const val PLANNED_TEXT_TYPE_FACE = Typeface.BOLD
        // Normal weight, the base typeface of active pickup and dropoff time labels.
        private const val TITLE_TEXT_TYPE_FACE = Typeface.NORMAL
    }
}
