/*
 * A BookingUpdate that carries event and on strings, with a Date as its data.
 */
package io.dortatia.connect.data.ride

import java.util.Date

data class DropoffTaskETAUpdate(
    override val event: String,
    override val on: String,
    override val data: Date
) : BookingUpdate
