/*
 * Classifies segments by their type string and derives a display colour and endpoint locations.
 */
@file:JvmName("SegmentKt")

package io.dortatia.connect.data.routes

import android.graphics.Color
import io.dortatia.connect.data.Location

const val RIDESHARE_SEGMENT = "rideshare"
const val PUBLIC_TRANSPORT_SEGMENT = "public_transport"
const val DRIVING_SEGMENT = "driving"
const val WALKING_SEGMENT = "walking"
const val CHANGE_SEGMENT = "change"

fun Segment.isDisplayableInOverview() = type != CHANGE_SEGMENT

/**
 * Walking is a connection segment rather than transportation, yet it still counts as displayable
 * in the overview.
 */
fun Segment.isTransportationSegment() =
    type == RIDESHARE_SEGMENT ||
        type == DRIVING_SEGMENT ||
        type == PUBLIC_TRANSPORT_SEGMENT
fun Segment.isConnectionSegment() = type == CHANGE_SEGMENT || type == WALKING_SEGMENT

/**
 * Color.parseColor throws IllegalArgumentException if color is not in a recognised format.
 */
fun Segment.parsedColor() = Color.parseColor(color)

fun Segment.firstLocation() = stops.firstOrNull()?.location

fun Segment.lastLocation() = stops.lastOrNull()?.location

/**
 * Returns only the first rideshare segment, or null when the list has none.
 */
val List<Segment>.rideshareSegment get() = firstOrNull { it.type == RIDESHARE_SEGMENT }
