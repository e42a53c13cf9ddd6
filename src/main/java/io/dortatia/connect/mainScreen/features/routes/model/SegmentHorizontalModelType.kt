/*
 * SINGLE covers a lone segment; FIRST, MIDDLE and LAST cover longer routes.
 */
package io.dortatia.connect.mainScreen.features.routes.model

/**
 * Position of a segment in a route's horizontal overview.
 */
enum class SegmentHorizontalModelType {
    HORIZONTAL_SINGLE,
    HORIZONTAL_FIRST,
    HORIZONTAL_MIDDLE,
    HORIZONTAL_LAST
}
