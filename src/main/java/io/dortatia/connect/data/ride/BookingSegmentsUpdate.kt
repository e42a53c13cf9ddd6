/*
 * Carries the route segments sent in a "segments" update event.
 */
package io.dortatia.connect.data.ride

import io.dortatia.connect.data.routes.Segment

data class BookingSegmentsUpdate(override val event: String, override val on: String, override val data: List<Segment>) : BookingUpdate
