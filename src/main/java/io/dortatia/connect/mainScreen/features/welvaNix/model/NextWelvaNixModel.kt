package io.dortatia.connect.mainScreen.features.welvaNix.model

/**
 * nextTimes is a var, so changing it also changes equals and hashCode results.
 */
data class NextWelvaNixModel(
    val nextDate: String = "",
    var nextTimes: String = ""
)
