/*
 * Records a cancellation only through its non-null By record, which holds the role.
 */
package io.dortatia.connect.rideHistory.model

data class Cancellation(
    val by: By
)
