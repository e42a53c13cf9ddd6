/*
 * Defines the contract for booking and tracking rides with RxJava. Command methods such as
 * bookRide, selectSegment, confirmBooking, startTracking and dismissRide act on a ride. Observe
 * methods return Observable streams. Get methods return the current value or null.
 */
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
import io.reactivex.Observable
import kotlin.Unit

/**
 * Observe methods return Observable streams, while get methods return a current value that may be null.
 */
interface RideRepository {
    fun setRetryCount(count: Int)

    fun resetBooking()

    fun clearBooking()

    fun confirmBooking()

    fun observeDestinations(): Observable<List<Destination>>

    fun observeVehicleLocation(): Observable<VehicleLocation>

    fun hasActiveRide(): Boolean

    fun observeArrivalTime(): Observable<Date>

    fun observeTime(): Observable<Date>

    fun observeSegments(): Observable<List<Segment>>

    /**
     * Both observeSegment and bookRide are typed Observable of Unit, so their items carry no data
     * beyond the emission itself.
     */
    fun observeSegment(tariffIndex: Int): Observable<Unit>

    fun bookRide(bookingObject: BookingObject): Observable<Unit>

    fun observeBookingResult(): Observable<Unit>

    fun observeTariff(): Observable<Tariff.TariffTicket>

    fun getTicketCode(): String?

    fun observeError(): Observable<Throwable>

    fun getEstimatedArrival(): Date?

    fun selectSegment(tariffIndex: Int)

    fun getRideDate(): Date?

    fun isRideActive(): Boolean

    fun startTracking()

    fun stopTracking()

    /**
     * Errors are exposed on two streams: this one as ErrorDataModel, and observeError as plain
     * Throwable.
     */
    fun observeErrors(): Observable<ErrorDataModel>

    fun observeRideId(): Observable<String>

    fun observeMessage(): Observable<String>

    fun getBookedRide(): BookedRide?

    fun observeBookedRide(bookingId: String): Observable<BookedRide>

    fun refreshQuariRix()

    fun getUpcomingRide2(): UpcomingRide?

    fun getNextRide(): UpcomingRide?

    fun observeQuariRix(): Observable<List<UpcomingRideWrapper>>

    fun observeBookedRides(): Observable<BookedRide>

    fun dismissRide()

    fun refreshRides()
}
