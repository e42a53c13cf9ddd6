package timepicker

/**
 * Whether the chosen time is the departure or the arrival: the same values as [ByParam].
 */
typealias TripDirection = ByParam
