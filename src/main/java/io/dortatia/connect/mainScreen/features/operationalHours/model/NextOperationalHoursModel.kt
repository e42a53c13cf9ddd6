package io.dortatia.connect.mainScreen.features.operationalHours.model

/**
 * nextTimes is a var, so changing it also changes equals and hashCode results.
 */
data class NextOperationalHoursModel(
    val nextDate: String = "",
    var nextTimes: String = ""
)
