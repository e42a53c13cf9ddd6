/*
 * Supplies the time picker's dependencies: a date mapper built from resources, a time mapper, the
 * given presenter exposed under its contract type, and the view the module was constructed with.
 * Each mapper call creates a new instance, while the presenter and the view are returned exactly
 * as given.
 */
package app.timepicker

import android.content.res.Resources
import app.timepicker.factory.TimePickerPresenter
import app.timepicker.factory.TimePickerPresenterContract
import app.timepicker2.CalendarDateMapper
import app.timepicker2.CalendarMapper
import app.timepicker2.CalendarTimeMapper
import io.dortatia.connect.mainScreen.features.timePicker.model.DateModel
import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel
import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerView as TimePickerViewContract

class TimePickerModule(private val timePickerView: TimePickerViewContract) {

    fun provideDateAdapter(resources: Resources): CalendarMapper<DateModel> {
        return CalendarDateMapper(resources)
    }

    fun provideTimeAdapter(): CalendarMapper<TimeModel> = CalendarTimeMapper()

    fun providePresenter(timePickerPresenter: TimePickerPresenter): TimePickerPresenterContract =
        timePickerPresenter

    fun getView(): TimePickerViewContract = timePickerView
}
