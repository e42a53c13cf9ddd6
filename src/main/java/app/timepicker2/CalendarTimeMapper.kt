/*
 * Takes the minute and the hour of day from a Calendar and puts them into a TimeModel.
 */
package app.timepicker2

import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel
import java.util.Calendar

class CalendarTimeMapper : CalendarMapper<TimeModel> {
    /**
     * Minute comes first and hour second. The hour uses the 24-hour field, range 0–23.
     */
    override fun mapDataModelToViewModel(dataModel: Calendar) = TimeModel(
        dataModel[Calendar.MINUTE],
        dataModel[Calendar.HOUR_OF_DAY]
    )

}
