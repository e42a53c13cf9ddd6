/*
 * A BookingUpdate that carries event and on strings, with a plain String as its data.
 */
package io.dortatia.connect.data.ride

data class DropoffTaskStatusUpdate(
    override val event: String,
    override val on: String,
    override val data: String
) : BookingUpdate
