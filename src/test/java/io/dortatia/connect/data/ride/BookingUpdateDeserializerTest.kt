/*
 * Tests reading booking socket messages with the Gson that `BackendServices` builds. An "update"
 * event picks its `BookingUpdate` subtype from its "on" path. Other events, unknown paths and
 * messages without an event give null. An error payload becomes `BookingUpdateError`. `ExtraData`
 * accepts an object or a bare value.
 */
package io.dortatia.connect.data.ride

import com.google.gson.Gson
import io.dortatia.connect.data.error.ErrorExtraData
import io.dortatia.connect.data.error.ExtraData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.BackendServices

/** The booking socket's messages, read with the app's Gson set-up. */
class BookingUpdateDeserializerTest {

    private val gson: Gson = BackendServices("http://127.0.0.1").gson

    private fun read(json: String): BookingUpdate? = gson.fromJson(json, BookingUpdate::class.java)

    @Test
    fun `update events pick their type from the changed path`() {
        val status = read("""{"event":"update","on":"booking.status","data":"closed"}""")
        // The "booking.status" path gives a status update carrying the new status string.
        assertEquals(BookingStatusUpdate("update", BOOKING_STATUS_UPDATE_ON_LABEL, "closed"), status)

        // The offset +00:00 fixes the instant, so the millis checked below do not depend on the
        // device's time zone.
        val eta = read("""{"event":"update","on":"booking.tasks[type=pickup].estimated_time","data":"2026-05-01T10:15:00+00:00"}""")
        assertTrue(eta is PickupTaskETAUpdate)
        assertEquals(1777630500000L, (eta as PickupTaskETAUpdate).data.time)

        // A drop-off task status path gives its own update type.
        val dropoff = read("""{"event":"update","on":"booking.tasks[type=dropoff].status","data":"done"}""")
        assertTrue(dropoff is DropoffTaskStatusUpdate)
    }

    @Test
    fun `other events and unknown paths give null`() {
        // Only "update" events are read; "created" gives null even on a known path.
        assertNull(read("""{"event":"created","on":"booking.status","data":"open"}"""))
        assertNull(read("""{"event":"update","on":"booking.unknown","data":1}"""))
        // No "event" and no "error" gives null.
        assertNull(read("""{"data":"x"}"""))
    }

    @Test
    fun `an error payload without event or on becomes an error update`() {
        // "extra_data" given as a bare string becomes the extra data's message.
        val error = read("""{"error":{"code":"booking_not_found","message":"gone","extra_data":"no such booking"}}""")
        assertTrue(error is BookingUpdateError)
        error as BookingUpdateError
        assertNull(error.event)
        assertEquals("no such booking", error.error.extraData?.message)
    }

    @Test
    fun `extra data reads an object, a bare value as its message, and nothing else`() {
        val fromObject = gson.fromJson("""{"route_id":"r1","message":"m"}""", ExtraData::class.java)
        assertEquals(ErrorExtraData(null, "r1", "m"), fromObject)
        // A bare number also becomes the message, as its text "42".
        assertEquals(ErrorExtraData(null, null, "42"), gson.fromJson("42", ExtraData::class.java))
        // An array is neither an object nor a bare value, so it gives null.
        assertNull(gson.fromJson("[1,2]", ExtraData::class.java))
    }
}
