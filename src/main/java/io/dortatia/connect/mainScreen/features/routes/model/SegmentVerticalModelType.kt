/*
 * Constants with no fields; waypoints get first, middle and last variants, and the other rows one
 * each.
 */
package io.dortatia.connect.mainScreen.features.routes.model

/**
 * Rows of a route's vertical timeline.
 */
enum class SegmentVerticalModelType {
    VERTICAL_WAYPOINT_FIRST,
    VERTICAL_WAYPOINT,
    VERTICAL_WAYPOINT_LAST,
    VERTICAL_MAIN,
    VERTICAL_CHANGE,
    VERTICAL_WALK
}
