/*
 * NORMAL is the only constant that is not an error; every other one names a single reason for
 * refusal. The constants carry no message text, so any wording has to come from elsewhere.
 */
package io.dortatia.connect.mainScreen.features.routes.model

/**
 * What a route result shows: a bookable route, or the error the backend gave for it.
 */
enum class RouteType {
    NORMAL,
    GENERIC_ERROR,
    OUT_OF_REGION_ERROR,
    RIDE_TOO_SHORT_ERROR,
    RIDE_TOO_LONG_ERROR,
    RIDESHARE_UNAVAILABLE_ERROR,
    RIDESHARE_UNAVAILABLE_PREBOOKING_ERROR,
    BOOKABLE_ACCESSIBILITY_OPTION_NOT_SUPPORTED_ERROR,
    SEARCH_TIME_NOT_SUPPORTED_ERROR,
    PT_CANNIBALISATION_RISK_ERROR,
    SEARCHING_BY_NOT_DEPART_NOW_ERROR
}
