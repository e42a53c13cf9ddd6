/*
 * Keeps the latest booked ride, a pending-feedback counter and the last store-rating prompt date
 * in Persister, and talks to ApiRepository to fetch the feedback form and send answers. getBooking
 * reads the stored booking that submitFeedback and isFeedbackRequested depend on, so setBooking
 * has to run first or submitFeedback emits an error. The counter shares the "latest_rating" key
 * across setRetryCount, getFeedbackCount and clearBooking. isFeedbackRequested can clear both the
 * booking and the counter as a side effect when the ride is no longer valid.
 */
package app.booking2

import api.ApiRepository
import app.support.RideExpiryChecker
import io.dortatia.connect.data.feedback.BaseUserFeedbackMapper
import io.dortatia.connect.data.feedback.sendFeedback.Answer
import io.dortatia.connect.data.feedback.sendFeedback.Feedback
import io.dortatia.connect.data.feedback.sendFeedback.SendFeedbackRequest
import io.dortatia.connect.data.ride.BookedRide
import login.UserSession
import persistence.Persister
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.Date

class FeedbackRepositoryImpl(
    private val passengerApi: ApiRepository,
    private val appConfiguration: config.AppConfiguration,
    private val userFeedbackTimeSpanHelper: RideExpiryChecker,
    private val persister: Persister,
    private val userAccountPersisterHelper: UserSession
) : RideBookingInteractor {
    /**
     * Writes the key that getFeedbackCount reads, so saving 0 makes hasPendingFeedback return
     * false.
     */
    override fun setRetryCount(count: Int) {
        persister.save("latest_rating", count)
    }

    override fun submitFeedback(userFeedbackList: List<Pair<String, List<String>>>): Observable<retrofit2.Response<Void>> {
        // Each pair becomes one Feedback built from its first value and one Answer per string in
        // its list; an empty list gives a Feedback with no answers.
        val feedbackList = userFeedbackList.map { pair ->
            Feedback(pair.first, pair.second.map { Answer(it) })
        }
        // With no stored booking the chain falls through to the error Observable, so no request is
        // sent.
        return getBooking()
            ?.let {
                SendFeedbackRequest(it.booking.id, "booking", feedbackList)
                    .let {
                        passengerApi.sendFeedback(it)
                    }
            }
            ?: Observable.error(RuntimeException("The latestBooking should not be null"))
    }

    override fun hasPendingFeedback(): Boolean {
        // A counter that was never saved loads as 0, which counts as no pending feedback.
        return getFeedbackCount() != 0
    }

    override fun getFeedbackCount(): Int {
        return persister.load<Int>("latest_rating", Int::class.java) ?: 0
    }

    override fun setFeedbackDate(date: Date?) {
        // A null date is ignored, so any earlier stored date stays in place.
        if (date != null) {
            persister.save("last_store_rating_prompt_date", date)
        }
    }

    override fun isFeedbackRequested(): Boolean {
        val rideStillValid = userFeedbackTimeSpanHelper.isRideStillValid(getBooking())

        // An expired ride has its booking and counter deleted here, before the checks below read
        // the booking again.
        if (!rideStillValid) {
            clearBooking()
        }
        // All three must hold: the stored booking's payment user id equals the session user id,
        // the feature flag is on, and the ride is still valid.
        return getBooking()?.payment?.userId == userAccountPersisterHelper.getUserId() &&
        appConfiguration.isUserFeedbackEnabled &&
                rideStillValid
    }

    override fun getFeedbackDate(): Date? {
        return persister.load("last_store_rating_prompt_date", Date::class.java)
    }

    override fun setBooking(bookingToBeImported: BookedRide.BookingWrapper?) {
        // A null booking is ignored and leaves any earlier booking stored.
        if (bookingToBeImported != null) {
            persister.save("latest_booking", bookingToBeImported)
        }
    }

    override fun getBooking(): BookedRide.BookingWrapper? =
        persister.load<BookedRide.BookingWrapper>("latest_booking", BookedRide.BookingWrapper::class.java)

    /**
     * Removing the counter too makes hasPendingFeedback false once the booking is gone.
     */
    override fun clearBooking() {
        persister.delete("latest_booking")
        persister.delete("latest_rating")
    }

    /**
     * The form is fetched on the IO scheduler and converted by the mapper; the cast to V is
     * unchecked.
     */
    override fun <V> mapFeedback(mapper: BaseUserFeedbackMapper<V>): Observable<V> {
        return passengerApi
            .getFeedbackForm()
            .subscribeOn(Schedulers.io())
            .map { mapper.mapDataModelToViewModel(it) as V }
    }


}
