/*
 * Supplies live booking updates from a URL and can be disconnected explicitly.
 */
package app.booking.socket

import io.dortatia.connect.data.ride.BookingUpdate
import io.reactivex.Observable

interface BookingUpdateClient {
    fun observeUpdates(url: String): Observable<BookingUpdate>
    fun disconnect()
}
