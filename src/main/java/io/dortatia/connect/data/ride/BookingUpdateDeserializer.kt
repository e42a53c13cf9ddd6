/*
 * Turns a booking update JSON object into one of the typed BookingUpdate classes. Objects with
 * both "event" and "on" are routed by the "on" value when the event is "update"; otherwise an
 * "error" field yields BookingUpdateError. Anything unmatched becomes null, which is returned to
 * the caller as a null result.
 */
package io.dortatia.connect.data.ride

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

private const val ERROR_LABEL = "error"
private const val EVENT_LABEL = "event"
private const val ON_LABEL = "on"

/**
 * Picks the concrete [BookingUpdate] type from the "on" field of "update" events,
 * or [BookingUpdateError] when the payload carries an error.
 */
class BookingUpdateDeserializer : JsonDeserializer<BookingUpdate> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BookingUpdate? {
        // Throws IllegalStateException for arrays, primitives or JSON null, so only objects reach
        // the routing below.
        val jsonObject = json.asJsonObject
        return when {
            // Checked before the error branch, so an object with event and on never reaches it:
            // {event:"update", on:"x", error:{...}} returns null.
            jsonObject.has(EVENT_LABEL) && jsonObject.has(ON_LABEL) -> {
                val event: String = jsonObject.get(EVENT_LABEL).asString
                val on: String = jsonObject.get(ON_LABEL).asString
                if (event == "update" && on != null) {
                    // Each branch hands the whole object back to the context, so the chosen
                    // class's fields are filled by normal Gson mapping.
                    when (on) {
                        "booking.status" -> context.deserialize<BookingStatusUpdate>(json, BookingStatusUpdate::class.java)
                        "segments" -> context.deserialize<BookingSegmentsUpdate>(json, BookingSegmentsUpdate::class.java)
                        "booking.destinations" -> context.deserialize<BookingDestinationsUpdate>(json, BookingDestinationsUpdate::class.java)
                        "booking.vehicle.location" -> context.deserialize<VehicleLocationUpdate>(json, VehicleLocationUpdate::class.java)
                        "booking.tasks[type=pickup].estimated_time" -> context.deserialize<PickupTaskETAUpdate>(json, PickupTaskETAUpdate::class.java)
                        "booking.tasks[type=pickup].status" -> context.deserialize<PickupTaskStatusUpdate>(json, PickupTaskStatusUpdate::class.java)
                        "booking.tasks[type=dropoff].estimated_time" -> context.deserialize<DropoffTaskETAUpdate>(json, DropoffTaskETAUpdate::class.java)
                        "booking.tasks[type=dropoff].status" -> context.deserialize<DropoffTaskStatusUpdate>(json, DropoffTaskStatusUpdate::class.java)
                        else -> null
                    }
                } else null
            }
            jsonObject.has(ERROR_LABEL) -> context.deserialize<BookingUpdateError>(json, BookingUpdateError::class.java)
            else -> null
        }
    }
}
