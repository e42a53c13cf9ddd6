/*
 * Declares a view that attaches itself to a given time picker layout.
 */
package app.timepicker

import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerLayout

interface TimePickerView {

    fun bind(timePickerLayout: TimePickerLayout)
}
