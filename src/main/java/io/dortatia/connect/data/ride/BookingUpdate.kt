package io.dortatia.connect.data.ride

interface BookingUpdate {
    /**
     * Nullable so an error payload can omit event, on and data.
     */
    val event: String?
    val on: String?
    val data: Any?
}
