/*
 * Maps the server's colon-separated event strings to named constants that the messaging service
 * dispatches on.
 */
package io.dortatia.connect.base.pushNotifications

enum class PushNotificationType(val value: String) {
    BOOKING_ACCEPT_SUCCEEDED("booking:accept:succeeded"),
    BOOKING_ACCEPT_RESERVATION_ACCEPTANCE_FAILED("booking:accept:reservation_acceptance_failed"),
    BOOKING_ACCEPT_PAYMENT_FAILED("booking:accept:payment_failed"),
    BOOKING_ACCEPT_PAYMENT_METHOD_EXPIRED("booking:accept:payment_method_expired"),
    BOOKING_ACCEPT_PAYMENT_METHOD_REAUTHORIZATION_REQUIRED("booking:accept:payment_method_reauthorization_required"),
    BOOKING_ACCEPT_PAYMENT_USER_REAUTHENTICATION_REQUIRED("booking:accept:payment_user_reauthentication_required"),
    BOOKING_ACCEPT_PAYMENT_SERVER_ERROR("booking:accept:payment_server_error"),
    BOOKING_REJECT("booking:reject"),
    BOOKING_CANCEL("booking:cancel"),
    BOOKING_PICKUP_ETA_UPDATE("booking:pickup:eta:update"),
    VEHICLE_ARRIVAL_PICKUP("vehicle:arrival:pickup");

    companion object {
        /**
         * Linear search over all constants by exact, case-sensitive match. A null or unrecognised
         * string returns null rather than throwing, unlike valueOf.
         */
        fun fromValue(type: String?) = values().firstOrNull { it.value == type }
    }
}
