package app.booking

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.Destination
import io.dortatia.connect.data.ride.VehicleLocation
import io.dortatia.connect.data.ride.quariRix.UpcomingRide
import io.dortatia.connect.data.ride.quariRix.UpcomingRideWrapper
import io.dortatia.connect.data.routes.BookingObject
import io.dortatia.connect.data.routes.Segment
import io.dortatia.connect.data.routes.Tariff
import java.util.Date
import tn.o_2
import xo.b0_2

/**
 * Observe methods return o_2 streams, while get methods return a current value that may be null.
 */
interface RideRepository {
    fun setRetryCount(count: Int)

    fun resetBooking()

    fun clearBooking()

    fun confirmBooking()

    fun observeDestinations(): o_2<List<Destination>>

    fun observeVehicleLocation(): o_2<VehicleLocation>

    fun hasActiveRide(): Boolean

    fun observeArrivalTime(): o_2<Date>

    fun observeTime(): o_2<Date>

    fun observeSegments(): o_2<List<Segment>>

    fun observeSegment(tariffIndex: Int): o_2<b0_2>

    fun bookRide(bookingObject: BookingObject): o_2<b0_2>

    fun observeBookingResult(): o_2<b0_2>

    fun observeTariff(): o_2<Tariff.TariffTicket>

    fun getTicketCode(): String?

    fun observeError(): o_2<Throwable>

    fun getEstimatedArrival(): Date?

    fun selectSegment(tariffIndex: Int)

    fun getRideDate(): Date?

    fun isRideActive(): Boolean

    fun startTracking()

    fun stopTracking()

    /**
     * Distinct from observeError, which emits Throwable rather than ErrorDataModel.
     */
    fun observeErrors(): o_2<ErrorDataModel>

    fun observeRideId(): o_2<String>

    fun observeMessage(): o_2<String>

    fun getBookedRide(): BookedRide?

    fun observeBookedRide(bookingId: String): o_2<BookedRide>

    fun refreshQuariRix()

    fun getUpcomingRide(): UpcomingRide?

    fun getNextRide(): UpcomingRide?

    fun observeQuariRix(): o_2<List<UpcomingRideWrapper>>

    /**
     * Unlike observeBookedRide(bookingId), this takes no id to select a ride.
     */
    fun observeBookedRides(): o_2<BookedRide>

    fun dismissRide()

    fun refreshRides()
}
