/*
 * Turns a Calendar into a DateModel: a display label plus the original epoch milliseconds.
 */
package app.timepicker2

import android.content.res.Resources
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.timePicker.model.DateModel
import io.dortatia.connect.utils.formatCalendarWithPattern
import io.dortatia.connect.utils.isToday
import io.dortatia.connect.utils.isTomorrow
import java.util.Calendar

class CalendarDateMapper(private val resources: Resources) : CalendarMapper<DateModel> {

    /**
     * The label is "today" or "tomorrow" when those checks match. Otherwise it uses DATE_FORMAT:
     * abbreviated weekday, two-digit day, abbreviated month and four-digit year. timeInMillis is
     * passed through unchanged.
     */
    override fun mapDataModelToViewModel(dataModel: Calendar) = DateModel(
        when {
            isToday(dataModel) -> resources.getString(R.string.today)
            isTomorrow(dataModel) -> resources.getString(R.string.tomorrow)
            else -> dataModel.formatCalendarWithPattern(DATE_FORMAT)
        },
        dataModel.timeInMillis
    )

    companion object {
        private const val DATE_FORMAT = "E, dd MMM yyyy"
    }
}
