/*
 * Wraps one role string, which Cancellation uses as its by field.
 */
package io.dortatia.connect.rideHistory.model

data class By(
    val role: String
)
