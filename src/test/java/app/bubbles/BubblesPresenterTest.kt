/*
 * Robolectric test of BubblesPresenter built on recorders. Journey, backend and settings answer
 * calls from preset maps, the view records updateBubbles, and the router's observe methods return
 * subjects that the test fires. subscribed() builds and subscribes a presenter, and shown() reads
 * the list last passed to updateBubbles. The time state is moved ten days ahead to 14:30 and
 * snapshotted, so the time bubble has a time to show.
 */
package app.bubbles

import android.app.Application
import app.sydara.SydaRaMapper
import cgc.citylink.R
import io.dortatia.connect.data.AutomaticSearchData
import io.dortatia.connect.data.regions.BookableAccessibilityOption
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleType
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.FeatureHost
import testing.Recorder
import timepicker.DeviceClock
import timepicker.TimeChecks
import timepicker.TimePickerStateImpl
import java.util.Date

/** The bubbles of the start screen: the chosen time and the trip options, as the configuration allows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BubblesPresenterTest {

    private val host = FeatureHost()
    private val resources = host.activity.resources
    private val view = Recorder()
    /**
     * Two favourite ids make the options indicator read "2".
     */
    private val journey = Recorder(mutableMapOf("getFavouritePlaceIds" to listOf("wheelchair", "big_object")))
    private val wheelchair = BookableAccessibilityOption("1", "wheelchair", BookableAccessibilityOption.UserFriendly("Wheelchair", "", null))
    private val backend = Recorder(mutableMapOf("getBookableAccessibilityOptions" to listOf(wheelchair), "isSearchByTimeAllowed" to true))
    private val settings = Recorder(mutableMapOf("isSearchByTimeEnabled" to true))
    private val ticketsSaved = PublishSubject.create<Unit>()
    private val searched = PublishSubject.create<AutomaticSearchData>()
    private val booked = PublishSubject.create<Unit>()
    private val optionsSaved = PublishSubject.create<Unit>()
    private val time = TimePickerStateImpl(DeviceClock()).apply { repeat(10) { nextDay() }; setTime(14, 30); saveSnapshot() }

    init {
        // The router answers these four observe calls with the subjects, so an onNext on one
        // reaches every presenter subscribed to it.
        host.routerCalls.answers += mapOf("observeSaveTicketsButtonClick" to ticketsSaved, "observeAutomaticSearchData" to searched,
            "observeBookingFinished" to booked, "observeSaveOptionsButtonClick" to optionsSaved)
    }

    private fun subscribed() = BubblesPresenter(view.of(), journey.of(), host.router, time, SydaRaMapper(resources, TimeChecks(), time),
        backend.of(), settings.of(), resources, host.dialogs).apply { subscribe() }

    @Suppress("UNCHECKED_CAST")
    private fun shown() = view.lastArgs("updateBubbles")[0] as List<BubbleModel>

    @Test
    fun `the options and the chosen time are shown, and each opens its picker`() {
        val presenter = subscribed()

        // Destructuring takes the first two entries: options first, then time.
        val (options, chosenTime) = shown()
        assertEquals(BubbleType.OPTIONS_BUBBLE, options.type)
        assertEquals(resources.getString(R.string.options), options.text.toString())
        assertEquals("2", options.indicatorText)
        assertEquals(BubbleType.TIME_BUBBLE, chosenTime.type)
        assertEquals(resources.getString(R.string.selected_time, chosenTime.text.toString()), chosenTime.contentDescription)

        presenter.onBubbleClicked(BubbleType.TIME_BUBBLE)
        presenter.onBubbleClicked(BubbleType.OPTIONS_BUBBLE)
        assertEquals(listOf("openTimePicker", "openOptions"), host.routerCalls.calls.filter { it.startsWith("open") })
    }

    @Test
    fun `the time is offered only when both the backend and the app allow it, the options only when the region has some`() {
        // The next two presenters should show nothing. The first has no options and the backend
        // refuses time. The second has the backend allowing time but the app setting off.
        backend.answers["getBookableAccessibilityOptions"] = emptyList<BookableAccessibilityOption>()
        backend.answers["isSearchByTimeAllowed"] = false
        subscribed()
        backend.answers["isSearchByTimeAllowed"] = true
        settings.answers["isSearchByTimeEnabled"] = false
        subscribed()
        // Neither presenter makes any view call, not even an empty updateBubbles.
        assertEquals(emptyList<String>(), view.calls)

        settings.answers["isSearchByTimeEnabled"] = true
        subscribed()
        // The third presenter shares the view recorder, so shown() sees its list, which holds only
        // the time bubble.
        assertEquals(listOf(BubbleType.TIME_BUBBLE), shown().map { it.type })
    }

    @Test
    fun `after a search or a booking the time bubble goes back to the bare icon, and saving options shows both anew`() {
        // Each pass builds a new presenter on the same subjects, so earlier presenters also hear
        // the event, and shown() reads whichever list came last.
        for (event in listOf({ ticketsSaved.onNext(Unit) }, { searched.onNext(AutomaticSearchData(Date())) }, { booked.onNext(Unit) })) {
            subscribed()
            assertEquals(resources.getString(R.string.selected_time, shown()[1].text.toString()), shown()[1].contentDescription)
            event()
            assertEquals(listOf(BubbleType.OPTIONS_BUBBLE, BubbleType.TIME_BUBBLE), shown().map { it.type })
            // An empty text is the bare icon the test name refers to.
            assertEquals("", shown()[1].text.toString())
        }

        // Clearing the favourites before saving options should remove the indicator from the
        // options bubble.
        journey.answers["getFavouritePlaceIds"] = emptyList<String>()
        optionsSaved.onNext(Unit)
        // Sleeping, then idling the host, gives the reaction to the save event time to reach the
        // view.
        Thread.sleep(300)
        host.idle()
        assertEquals(null, shown()[0].indicatorText)
        assertEquals(resources.getString(R.string.selected_time, shown()[1].text.toString()), shown()[1].contentDescription)
    }
}
