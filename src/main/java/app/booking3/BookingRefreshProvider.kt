/*
 * Emits a counter from zero once per minute, the first value after one minute.
 */
package app.booking3

import java.util.concurrent.TimeUnit
import io.reactivex.Observable

class BookingRefreshProvider {

    fun bookingRefreshInterval(): Observable<Long> {
        return Observable.interval(1, TimeUnit.MINUTES)
    }
}
