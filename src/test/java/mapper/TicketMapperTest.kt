/*
 * Parses tariff JSON with Gson, maps it through TicketMapper into list rows, and checks their
 * kinds, order, selection and ids. Tariffs with tickets become single-choice rows under a header,
 * and tariffs with a category become per-passenger counters placed after them.
 */
package mapper

import android.app.Application
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import io.dortatia.connect.data.routes.TariffsWrapper
import io.dortatia.connect.mainScreen.features.tickets.model.MultiSelectTicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.SingleSelectTicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.TicketTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The ticket list built from a region's tariffs: tickets to choose one of, and tariffs counted per passenger. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketMapperTest {

    /**
     * Maps the JSON's snake-case keys onto the models' camel-case fields.
     */
    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    private val mapper = TicketMapper(RuntimeEnvironment.getApplication().resources)

    private fun tariffs(json: String) = gson.fromJson(json, TariffsWrapper::class.java)

    @Test
    fun `ticket tariffs come first under a header, the last one marked`() {
        // The input order pass, adult, note comes out as header, pass, note, adult: ticket tariffs
        // are grouped first, and the last of them gets its own row type.
        val rows = mapper.mapDataModelToViewModel(tariffs(
            """{"available_tariffs":[
                 {"id":"pass","name":"Transit pass","tickets":[{"type":"public_transport","name":"pass"}]},
                 {"id":"adult","name":"Adult","category_id":"people","supported_payment_method_types":["sitpass"]},
                 {"id":"note","name":"Prescription","tickets":[{"type":"medical_prescription","name":"note"}]}],
               "selected_tariffs":[{"id":"note","passenger_count":1},{"id":"adult","passenger_count":2}],
               "tariff_categories":[{"id":"people","minimum_passengers":1,"maximum_passengers":3}]}"""))

        assertEquals(listOf(TicketTypeEnum.HEADER, TicketTypeEnum.SINGLE_SELECT, TicketTypeEnum.SINGLE_SELECT_LAST, TicketTypeEnum.MULTI_SELECT),
            rows.map { it.type })
        assertEquals("Choose your ticket", rows[0].title)
        // Selection comes from selected_tariffs, which lists note with one passenger and leaves
        // pass out.
        assertFalse((rows[1] as SingleSelectTicketModel).isSelected)
        assertTrue((rows[2] as SingleSelectTicketModel).isSelected)
        assertEquals("selected", (rows[2] as SingleSelectTicketModel).checkButtonContentDescription)
        val adult = rows[3] as MultiSelectTicketModel
        // The count 2 comes from adult's passenger_count, the limit 3 from its category, and
        // sitpass among its payment method types sets the flag.
        assertEquals(2, adult.numberSelected)
        assertEquals(3, adult.category.maximumPassengers)
        assertTrue(adult.minusButtonEnabled)
        assertTrue(adult.hasSitpassPaymentMethodType)
        // Ids are the row positions 0 to 3, with the header counted.
        assertEquals(rows.indices.map { it.toLong() }, rows.map { it.id })
    }

    @Test
    fun `without ticket tariffs there is no header`() {
        // With no ticket tariffs there is no header, and a category id with no matching category
        // gives an unbounded maximum.
        val rows = mapper.mapDataModelToViewModel(tariffs("""{"available_tariffs":[{"id":"adult","name":"Adult","category_id":"x"}]}"""))
        val adult = rows.single() as MultiSelectTicketModel
        // An unselected tariff counts 0, and its minus button is off.
        assertEquals(0, adult.numberSelected)
        assertFalse(adult.minusButtonEnabled)
        assertEquals(Int.MAX_VALUE, adult.category.maximumPassengers)
    }
}
