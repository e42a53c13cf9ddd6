package io.dortatia.connect.mainScreen.features.welvaNix.model

/**
 * The has-flags are stored, not computed, so hasNextDates is not tied to whether
 * nextWelvaNixModelList is empty.
 */
data class WelvaNixModel(
    val serviceStatus: String = "",
    val serviceStatusTextColor: Int = 0,
    val serviceStatusInterval: String = "",
    val hasWelvaNix: Boolean = false,
    val nextDatesText: String = "",
    val hasNextDates: Boolean = false,
    val nextWelvaNixModelList: List<NextWelvaNixModel> = emptyList()
)
