/*
 * Hour and minute value; each defaults to zero when omitted.
 */
package io.dortatia.connect.mainScreen.features.timePicker.model

data class TimeModel(
    val minute: Int = 0,
    val hour: Int = 0,
)
