/*
 * Tests the `Route` extensions on routes read from snake_case JSON. These cover the intermodal and
 * rideshare type checks, the ticket-only payment rules that depend on the first fare's price and
 * the selected tariffs' tickets, and the ticket line added to the booking button.
 */
package io.dortatia.connect.data.routes

import org.robolectric.RuntimeEnvironment
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import cgc.citylink.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The route type rules and the ticket rules that decide what a route's booking asks for. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RouteExtensionsTest {

    private val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    private fun route(json: String) = gson.fromJson(json, Route::class.java)

    /**
     * One fare with the given price, and two tariffs. The first has no tickets, so the rules must
     * find the ticket of the second.
     */
    private fun ticketed(ticket: String, amount: Int) = route(
        """{"type":"rideshare","fares":[{"price":{"amount":$amount}}],
           "properties":{"selected_tariffs":[{"id":"none"},{"id":"t","tickets":[{"type":"$ticket","name":"n"}]}]}}"""
    )

    @Test
    fun `an intermodal route is a rideshare route too`() {
        val intermodal = route("""{"type":"rideshare","subtype":"intermodal"}""")
        assertTrue(intermodal.isIntermodal)
        assertTrue(intermodal.isRideshare)
        val plain = route("""{"type":"rideshare"}""")
        assertFalse(plain.isIntermodal)
        // The intermodal subtype counts only on a rideshare route.
        assertFalse(route("""{"type":"public_transport","subtype":"intermodal"}""").isIntermodal)
    }

    @Test
    fun `a free route with a ticket tariff is paid by the ticket alone`() {
        // Ticket-only payment needs a free route: amount 0 qualifies, 250 does not.
        assertTrue(ticketed("public_transport", 0).isPtTicketPaymentOnly)
        assertFalse(ticketed("public_transport", 250).isPtTicketPaymentOnly)
        // A medical prescription ticket makes the route NEMT-only, not
        // public-transport-ticket-only.
        assertTrue(ticketed("medical_prescription", 0).isNEMTPaymentOnly)
        assertFalse(ticketed("medical_prescription", 0).isPtTicketPaymentOnly)
        // no fares: no price, never payment-only
        assertFalse(route("""{"type":"rideshare","fares":[],"properties":{"selected_tariffs":[]}}""").isPtTicketPaymentOnly)
        // No properties at all give no ticket instead of failing.
        assertNull(route("""{"type":"rideshare"}""").getFirstTariffTicket())
    }

    @Test
    fun `the booking button names the ticket a route needs`() {
        val resources = RuntimeEnvironment.getApplication().resources
        // The disclaimer starts with a line break, so it sits on its own line under the button
        // text.
        assertEquals("\n" + resources.getString(R.string.ticket_required),
            ticketed("public_transport", 0).getTicketRequiredButtonDisclaimerText(resources))
        assertEquals("\n" + resources.getString(R.string.certificate_required),
            ticketed("medical_prescription", 0).getTicketRequiredButtonDisclaimerText(resources))
        // Without a ticket the disclaimer is empty.
        assertEquals("", route("""{"type":"rideshare"}""").getTicketRequiredButtonDisclaimerText(resources))
    }
}
