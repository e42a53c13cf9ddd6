package io.dortatia.connect.mainScreen.features.operationalHours.model

/**
 * The has-flags are stored, not computed, so hasNextDates is not tied to whether
 * nextOperationalHoursModelList is empty.
 */
data class OperationalHoursModel(
    val serviceStatus: String = "",
    val serviceStatusTextColor: Int = 0,
    val serviceStatusInterval: String = "",
    val hasOperationalHours: Boolean = false,
    val nextDatesText: String = "",
    val hasNextDates: Boolean = false,
    val nextOperationalHoursModelList: List<NextOperationalHoursModel> = emptyList()
)
