/*
 * Calendar predicates built on shared date helpers; isMorning and isAfternoon only delegate to
 * isWithinNextDays with 0 and 1.
 */
package timepicker

import io.dortatia.connect.utils.isSameDay
import io.dortatia.connect.utils.isSameTime
import io.dortatia.connect.utils.isWithinNextDays
import java.util.Calendar

class TimeChecks {
    fun isInCurrentWindow(calendar: Calendar): Boolean {
        val now = Calendar.getInstance()
        // Both checks compare against the single now taken above.
        return isSameDay(now, calendar) and isSameTime(now, calendar)
    }

    fun isMorning(calendar: Calendar) = isWithinNextDays(calendar, 0)

    fun isAfternoon(calendar: Calendar) = isWithinNextDays(calendar, 1)
}
