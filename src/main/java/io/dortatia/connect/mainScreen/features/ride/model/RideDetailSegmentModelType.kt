/*
 * Constants with no fields, each one kind of detail row.
 */
package io.dortatia.connect.mainScreen.features.ride.model

/**
 * Rows of a ride's detail list.
 */
enum class RideDetailSegmentModelType {
    PICKUP,
    MAIN,
    WALK,
    WAYPOINT,
    DROPOFF
}
