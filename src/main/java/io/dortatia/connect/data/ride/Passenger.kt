/*
 * Identifies a passenger by reference, with first and last names that may be null.
 */
package io.dortatia.connect.data.ride

data class Passenger(
    val reference: String,
    val firstName: String?,
    val lastName: String?
)
