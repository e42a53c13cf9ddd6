/*
 * Maps parsed route results into the mode comparison bar. Each distinct type and subtype pair gets
 * one entry, in order of first appearance, with a label and an icon from resources.
 */
package modeComparison

import android.app.Application
import cgc.citylink.R
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.dortatia.connect.data.routes.RouteResults
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The transport-mode comparison bar: one entry per kind of route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModeComparisonMapperTest {

    @Test
    fun `each kind of route gets one entry with its icon and label`() {
        val results = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(
            """{"routes":[{"id":"1","name":"Shuttle","type":"rideshare"},{"id":"2","type":"public_transport"},
               {"id":"3","type":"public_transport"},{"id":"4","name":"Shuttle","type":"rideshare","subtype":"intermodal"},
               {"id":"5","type":"shared_vehicle","subtype":"bike"},{"id":"6","type":"taxi"}]}""", RouteResults::class.java)

        // Six routes give five entries: the two public transport routes merge, while rideshare
        // with and without the intermodal subtype stay apart.
        val models = ModeComparisonMapper(RuntimeEnvironment.getApplication().resources).mapDataModelToViewModel(results)

        assertEquals(listOf(TransportMode("rideshare", null), TransportMode("public_transport", null), TransportMode("rideshare", "intermodal"),
            TransportMode("shared_vehicle", "bike"), TransportMode("taxi", null)), models.map { it.mode })
        // Rideshare labels use the route's name, alone or joined with public transport for
        // intermodal; a taxi has no label or icon of its own and gets "Other" and the generic
        // icon.
        assertEquals(listOf("Shuttle", "Public transport", "Shuttle and public transport", "Bike sharing", "Other"),
            models.map { it.contentDescription })
        assertEquals(listOf(R.drawable.icon_rideshare, R.drawable.icon_public_transport, R.drawable.icon_intermodal,
            R.drawable.icon_bike_sharing, R.drawable.icon_generic_transport), models.map { it.iconResId })
    }
}
