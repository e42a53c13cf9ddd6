/*
 * Declares the booking, feedback timing and retry state, and feedback submission through a
 * caller-supplied mapper.
 */
package app.booking2

import retrofit2.Response
import io.dortatia.connect.data.feedback.BaseUserFeedbackMapper
import io.dortatia.connect.data.ride.BookedRide.BookingWrapper
import java.util.Date
import io.reactivex.Observable

interface RideBookingInteractor {
    fun setBooking(booking: BookingWrapper?)
    fun clearBooking()
    fun getBooking(): BookingWrapper?
    fun setFeedbackDate(date: Date?)
    fun getFeedbackDate(): Date?
    fun setRetryCount(retryCount: Int)
    fun getFeedbackCount(): Int
    fun isFeedbackRequested(): Boolean
    fun hasPendingFeedback(): Boolean
    fun <V> mapFeedback(mapper: BaseUserFeedbackMapper<V>): Observable<V>
    /**
     * Feedback goes out as pairs of a String key and a String list; the Response has no body, only
     * status.
     */
    fun submitFeedback(feedback: List<Pair<String, List<String>>>): Observable<Response<Void>>
}
