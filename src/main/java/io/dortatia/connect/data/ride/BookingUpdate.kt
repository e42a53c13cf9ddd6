/*
 * Shared fields of booking updates and the labels that pick each update's concrete type.
 */
package io.dortatia.connect.data.ride

interface BookingUpdate {
    /**
     * Nullable so error payloads may omit them; the typed updates narrow them to non-null.
     */
    val event: String?
    val on: String?
    val data: Any?
}

/**
 * The deserializer compares against equal string literals rather than these constants, so both
 * must change together.
 */
const val PICKUP_TASK_STATUS_UPDATE_ON_LABEL = "booking.tasks[type=pickup].status"

const val DROPOFF_TASK_STATUS_UPDATE_ON_LABEL = "booking.tasks[type=dropoff].status"

const val PICKUP_TASK_ETA_UPDATE_ON_LABEL = "booking.tasks[type=pickup].estimated_time"

const val DROPOFF_TASK_ETA_UPDATE_ON_LABEL = "booking.tasks[type=dropoff].estimated_time"

const val VEHICLE_LOCATION_UPDATE_ON_LABEL = "booking.vehicle.location"

const val TYPE_UPDATE_EVENT_LABEL = "update"

const val BOOKING_STATUS_UPDATE_ON_LABEL = "booking.status"

const val BOOKING_DESTINATIONS_ON_LABEL = "booking.destinations"

const val BOOKING_SEGMENTS_UPDATE_ON_LABEL = "segments"
