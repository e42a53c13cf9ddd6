/*
 * Contract for the trip time picker: direction and selected time are exposed as RxJava streams,
 * edited through setters, and committed or rolled back with saveSnapshot and restoreSnapshot.
 */
package timepicker

import app.timepicker2.CalendarMapper as BaseCalendarMapper
import io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum
import java.util.Date
import io.reactivex.Observable as Observable2

/**
 * Stores and handles state of trip pickers scrollers. Also holds a time selection snapshot.
 */
interface TimePickerState {

  fun observeDirection(): Observable2<ByParam>
  /**
   * The mapper turns each selected Calendar into whatever value type V the caller displays.
   */
  fun <V> observeCalendar(mapper: BaseCalendarMapper<V>): Observable2<V>

  fun setDirection(direction: ByParam)
  fun setDate(year: Int, month: Int, day: Int)
  fun setEarliestTime(at: Date, by: ByParam)
  fun setShortcut(simpleShortcut: TimePickerShortcutEnum)
  fun getDirection(): ByParam
  fun setTime(hour: Int, minute: Int)
  fun isNowSelected(): Boolean
  fun isPast(): Boolean
  fun addMinutes(minutes: Int)
  /**
   * Uses the same mapper type as observeCalendar but returns one value synchronously.
   */
  fun <V> mapSelectedTime(mapper: BaseCalendarMapper<V>): V
  fun resetToNow()
  fun previousDay()
  fun saveSnapshot()
  fun getShortcut(): TimePickerShortcutEnum
  fun getMinute(): Int
  fun getYear(): Int
  fun reset()
  fun getMonth(): Int
  fun getDay(): Int
  fun getSavedDirection(): ByParam
  fun getHour(): Int
  fun restoreSnapshot()
  fun nextDay()
}
