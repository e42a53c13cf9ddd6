/*
 * Drives the ride-feedback presenter in two ways, through the full app screen and directly with a
 * recording view, against RideHost's backend. finishRide creates a ride, finishes it in the
 * backend and hands the booking to the feedback interactor; open builds and subscribes the
 * presenter, and openForm also waits for the form to load. The remote-config flag is set before
 * each ride and reset in stop, because FirebaseRemoteConfig.getInstance gives one shared instance.
 * Answers are checked on what the backend received, grouped by question slug, not on the view
 * alone.
 */
package app.userfeedback2

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.support.IntentFactory
import cgc.citylink.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.dortatia.connect.mainScreen.features.userFeedback.model.RatingViewModel
import io.dortatia.connect.mainScreen.features.userFeedback.view.UserFeedbackView
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.RideHost
import testing.RideRecorder
import testing.tapOnScreen
import userfeedback.UserFeedbackMapper

/** The rating after a ride: the form from the backend, the rating and the improvement reasons it sends. */
@RunWith(RobolectricTestRunner::class)
class UserFeedbackPresenterTest {

    private val host = RideHost()
    /**
     * Text changes are pushed by hand through this subject, which the recorder returns for
     * getTextChangedObservable.
     */
    private val typed = PublishSubject.create<String>()
    private val view = RideRecorder(mapOf("getTextChangedObservable" to typed))
    private val feedback = host.component.userFeedbackInteractor

    @After
    fun stop() {
        // Replaces the defaults finishRide set, so its flag doesn't carry into the next test.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isUserFeedbackEnabled" to ""))
        host.shutdown()
    }

    /** A ride of the signed-in user, paid in cash and finished; the main screen hands it over for feedback. */
    private fun finishRide(feedbackEnabled: Boolean = true) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("isUserFeedbackEnabled" to feedbackEnabled))
        val api = host.app.applicationComponent.provideSessionStore()
        val request = host.first(api.createBookingRequest(host.trip())).bookingRequest
        host.backend.finishRide(request.id)
        // The booking is fetched after the ride has finished, so the interactor receives the
        // finished state.
        feedback.setBooking(host.first(api.getBooking(request.bookingId!!)))
    }

    /** The feedback sheet's presenter as UserFeedbackComponent builds it, on the main screen's graph. */
    private fun open() = with(host.component) {
        UserFeedbackPresenter(view.of<UserFeedbackView>(), userFeedbackInteractor, UserFeedbackMapper(userFeedbackInteractor),
            mainScreenRouter, markerTheme, resources, IntentFactory(application), routeMapItemsSource, rideRepository, dataMapper)
    }.apply { subscribe() }

    private fun openForm() = open().also { host.await("the form") { "hideLoading" in view.names() } }

    /**
     * Collects the answer values of every entry with the given slug, across all feedback bodies
     * the backend received: one inner list per submission, such as [["4"]] for a single four-star
     * rating.
     */
    private fun sent(slug: String) = host.backend.feedbackSent().flatMap { it.getAsJsonArray("feedback") }
        .map { it.asJsonObject }.filter { it.get("slug").asString == slug }.map { f -> f.getAsJsonArray("answer").map { it.asJsonObject.get("value").asString } }

    @Test
    fun `from the start, a finished ride shows the rating card, and the rating and a reason reach the backend and thank the user`() {
        val requestId = host.acceptedRide()
        val main = host.startApp()
        // True only while some part of the view is on screen.
        fun shown(id: Int) = main.findViewById<View>(id).getGlobalVisibleRect(Rect())
        host.backend.finishRide(requestId)
        host.await("the rating card") { shown(R.id.ratingTitle) }
        assertEquals(listOf("How was your ride?", "Start", "Goal"), listOf(R.id.ratingTitle, R.id.ratingOriginText, R.id.ratingDestinationText)
            .map { main.findViewById<TextView>(it).text.toString() })

        tapOnScreen(main.findViewById(R.id.fourStarsButton))
        // Waits on both the reasons showing and the rating reaching the backend.
        host.await("what could be better") { shown(R.id.reasonPillsRecyclerView) && sent("ride_rating").isNotEmpty() }
        assertEquals(listOf(listOf("4")), sent("ride_rating"))
        val pills = main.findViewById<RecyclerView>(R.id.reasonPillsRecyclerView)
        // The third pill; the answer sent below shows its slug is vehicle.
        tapOnScreen(pills.getChildAt(2))
        // The picked reason looks picked.
        fun color(i: Int) = pills.getChildAt(i).findViewById<TextView>(R.id.reasonPillText).currentTextColor
        // Compared with an unpicked pill's text colour rather than a fixed colour.
        host.await("the reason shown picked") { color(2) != color(0) }
        tapOnScreen(main.findViewById(R.id.submitFeedbackButton))
        host.await("the thanks") { shown(R.id.thankYouTitle) }
        assertEquals(listOf(listOf("vehicle")), sent("multiple_ride_improvements"))
    }

    @Test
    fun `a rating under five is sent and asks what could be better, where the reasons and the text are sent`() {
        finishRide()
        val presenter = openForm()
        with(view.last<RatingViewModel>("showRating")) {
            // The answer slugs run from 1 to 5.
            assertEquals(listOf("Start", "Goal", "1", "5"), listOf(originText, destinationText, answerSlugs.first(), answerSlugs.last()))
        }

        // Four stars send the rating at once and move on to the improvements card.
        presenter.onRatingSelected(4)
        host.await("the improvements card") { "showSubmitSuccess" in view.names() }
        assertEquals(listOf(listOf("4")), sent("ride_rating"))
        assertTrue("four stars marked", "hideKeyboard" in view.names())

        presenter.onReasonPillClicked(0)
        // Picking a reason enables submit; unpicking the only picked one disables it again.
        assertEquals("setSubmitButtonState true", view.calls.last())
        presenter.onReasonPillClicked(0)
        assertEquals("setSubmitButtonState false", view.calls.last())
        presenter.onReasonPillClicked(2)
        // Finds every pill marked selected in the latest showReasonPills call; vehicle must be the
        // only one.
        assertEquals(listOf("vehicle"), Regex("slug=(\\w+), reason=\\w+, isSelected=true").findAll(view.calls.last { it.startsWith("showReasonPills") })
            .map { it.groupValues[1] }.toList())

        typed.onNext("x".repeat(380))
        // 380 characters typed against a 400-character limit leave 20.
        assertEquals("showTitle 20 of 400 characters left", view.calls.last())

        view.calls.clear()
        presenter.onSubmitClicked("The seats were cold")
        host.await("the improvements sent") { sent("tell_more_improvement_text").isNotEmpty() }
        assertEquals(listOf(listOf("vehicle")), sent("multiple_ride_improvements"))
        assertEquals(listOf(listOf("The seats were cold")), sent("tell_more_improvement_text"))
        host.await("the sheet closed") { view.names().containsAll(listOf("hideImprovements", "close")) }
    }

    @Test
    fun `five stars thank the user and end the feedback, and no form shows while feedback is off`() {
        finishRide()
        // Five stars skip the improvements card, send the rating and clear the interactor's
        // booking.
        openForm().onRatingSelected(5)
        host.await("the thanks") { "focusInput" in view.names() }
        assertEquals(listOf(listOf("5")), sent("ride_rating"))
        assertFalse("showSubmitSuccess" in view.names())
        assertEquals(null, feedback.getBooking())

        view.calls.clear()
        finishRide(feedbackEnabled = false)
        open()
        // With the flag off, nothing is expected to arrive, so the test lets the host settle
        // instead of waiting on a condition.
        host.settle()
        assertFalse("showRating" in view.names())
    }
}
