/*
 * Robolectric test that wires AutocompletePresenter and PlannerFieldPresenter to a MainScreenHost
 * component. The two share one journey interactor, so text typed in the field drives the list. The
 * list view is a recorder whose setItems stores each list as "title | subtitle" strings. type()
 * changes the field's text and waits for a new list.
 */
package app.autocomplete2

import app.autocomplete.AutocompletePlaceMapper
import app.planner.PlannerFieldPresenter
import backend.PassengerBackend
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.autocomplete.model.AutocompleteModel
import io.dortatia.connect.mainScreen.features.autocomplete.view.AutocompleteView
import io.dortatia.connect.mainScreen.features.planner.plannerField.view.PlannerFieldView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.MainScreenHost

/**
 * The address field and its suggestion list: what the field holds decides between the default
 * places (current location, pick on the map, history) and the backend's suggestions.
 */
@RunWith(RobolectricTestRunner::class)
class AutocompleteQueryTest {

    private val host = MainScreenHost(PassengerBackend().start()).start()
    private val c = host.component
    private val journey = c.provideJourneyInteractor()
    private val lists = mutableListOf<List<String>>()
    /**
     * Calls other than setItems go to the host's recorder under the "list" prefix.
     */
    private val listView = object : AutocompleteView by host.recorder<AutocompleteView>("list") {
        override fun setItems(autocompleteModelList: List<AutocompleteModel>) {
            lists += autocompleteModelList.map { "${it.title} | ${it.subtitle}" }
        }
    }
    private val list = AutocompletePresenter(listView, c.mainScreenRouter, journey, AutocompletePlaceMapper(c.resources),
        c.provideLocationPermissionController(), c.provideEventTracker(), c.provideAnalyticsSender(), c.provideDialogPresenter())
    private val field = PlannerFieldPresenter(host.recorder<PlannerFieldView>("field"), journey, c.provideEventTracker(),
        c.mainScreenRouter, c.provideDialogPresenter())
    /**
     * The default rows as rendered: current location with its permission subtitle, then pick from
     * the map with an empty subtitle.
     */
    private val defaults = listOf("${c.resources.getString(R.string.current_location)} | ${c.resources.getString(R.string.we_need_your_permission)}",
        "${c.resources.getString(R.string.set_location_from_map)} | ")

    @After
    fun stop() = host.shutdown()

    private fun type(text: String): List<String> {
        // Counting the lists before the change lets type() wait for the next list rather than
        // return an earlier one.
        val shown = lists.size
        field.onTextChanged(text)
        assertTrue(host.until { lists.size > shown })
        return lists.last()
    }

    @Test
    fun `typed text lists the backend's matches, and an empty field the defaults with the places chosen before`() {
        host.backend.addPlace("Alexanderplatz", "Alexanderplatz 1, Berlin", 52.521, 13.413)
        host.backend.addPlace("Alexa Mall", "Grunerstr. 20, Berlin", 52.519, 13.415)
        host.backend.addPlace("Zoo", "Hardenbergplatz 8, Berlin", 52.507, 13.332)
        list.start()
        field.start()

        // The padded text still brings both Alex places in the order shown, and Zoo is left out.
        assertEquals(listOf("Alexa Mall | Grunerstr. 20, Berlin", "Alexanderplatz | Alexanderplatz 1, Berlin"), type("  alex "))
        // Index 1 is Alexanderplatz in the list just shown.
        list.onSuggestionSelected(1)
        // The place's details are fetched, and it becomes the trip's start.
        assertTrue(host.until { journey.isRouteSearchActive() })

        // An empty field lists the two default rows first, then the place chosen above.
        assertEquals(defaults + "Alexanderplatz | Alexanderplatz 1, Berlin", type(""))
        // The clear button shows while the field holds text.
        assertEquals(listOf("field.hidePlannerField", "field.onFieldChanged"), host.calls.filter { it.startsWith("field.") })
    }

    @Test
    fun `fewer than three letters keep the defaults, and a search that fails shows why`() {
        list.start()
        field.start()
        // Two letters stay under the threshold, so the list shows only the defaults, with no
        // history yet.
        assertEquals(defaults, type("al"))

        // Shutting the host down mid-test makes the next search fail, and stop() then shuts it
        // down a second time.
        host.shutdown()
        field.onTextChanged("zoo")
        assertTrue(host.until { host.dialogText() != null })
        // The dialog text is the no-internet title and message, joined by a colon.
        assertEquals("${c.resources.getString(R.string.no_internet_error_title)}: ${c.resources.getString(R.string.no_internet_error_message)}",
            host.dialogText())
    }
}
