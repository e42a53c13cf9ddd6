/*
 * Turns a Calendar into the view layer's string form through the formatIso8601 extension.
 */
package app.di.config

import app.timepicker2.CalendarMapper
import io.dortatia.connect.utils.formatIso8601
import java.util.Calendar

class CalendarDateMapper : CalendarMapper<String> {

    override fun mapDataModelToViewModel(dataModel: Calendar): String = dataModel.formatIso8601()
}
