/*
 * Pairs display text with a timestamp; only the text has a default.
 */
package io.dortatia.connect.mainScreen.features.timePicker.model

data class DateModel(
    val dateString: String = "",
    val timestamp: Long,
)
