/*
 * Tests `OperationalHoursMapper` on a region with no upcoming operating periods. The region is
 * read from JSON through Gson, as regions are parsed elsewhere, and the view model's texts are
 * compared with the app's string resources.
 */
package evralor

import cgc.citylink.R
import io.dortatia.connect.data.regions.Region
import io.dortatia.connect.data.regions.UpcomingOperatingPeriod
import io.dortatia.connect.mainScreen.features.operationalHours.model.OperationalHoursModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The operating-hours notice: running or not, and which dates come next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OperationalHoursMapperTest {

    private val application = RuntimeEnvironment.getApplication()
    private val mapper = OperationalHoursMapper(application, application.resources)

    private val gson = com.google.gson.Gson()

    /**
     * Builds the region through Gson from a JSON tree, so fields not set here take Gson's
     * defaults; the brand name fills the status text.
     */
    private fun region(vararg periods: UpcomingOperatingPeriod): Region {
        val json = com.google.gson.JsonObject()
        json.addProperty("brandName", "Shuttle")
        json.add("upcomingOperatingPeriods", gson.toJsonTree(periods.toList()))
        return gson.fromJson(json, Region::class.java)
    }

    /**
     * The mapper takes a list of regions; each test passes just one.
     */
    private fun map(region: Region) = mapper.mapDataModelToViewModel(listOf(region))

    @Test
    fun `a service without announced periods is shown as not running`() {
        // No periods at all: the service is not running and no dates are announced.
        val model: OperationalHoursModel = map(region())
        assertEquals(application.getString(R.string.out_operational_hours, "Shuttle"), model.serviceStatus)
        assertEquals(application.getString(R.string.no_upcoming_dates_announced), model.serviceStatusInterval)
        assertFalse(model.hasOperationalHours)
        assertFalse(model.hasNextDates)
        assertTrue(model.nextOperationalHoursModelList.isEmpty())
    }
}
