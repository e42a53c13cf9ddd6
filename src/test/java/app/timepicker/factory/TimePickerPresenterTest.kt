/*
 * Checks TimePickerPresenter on a state whose Clock is frozen at 09:00 today, so shortcut times
 * and the saved time come out exact. The view records every call under the picker prefix, except
 * showTimeOptions, which is logged as an HH:mm entry. seen filters host.calls by method name and
 * then clears them, so each assertion covers only the calls since the last one. Each test opens
 * with onDoneClicked and then start, and finishes with onBackPressed, after which the saved state
 * is read back as minutes after nine.
 */
package app.timepicker.factory

import app.timepicker2.CalendarDateMapper
import app.timepicker2.CalendarMapper
import app.timepicker2.CalendarTimeMapper
import backend.PassengerBackend
import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel
import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.MainScreenHost
import timepicker.Clock
import timepicker.TimePickerStateImpl
import timepicker.TripDirection
import java.util.Calendar

/**
 * The trip time panel: the day steps, the time picked, the three shortcuts of each direction, and the time
 * that the search then asks for. TimePickerLayout's members as the presenter names them: showError shows the day,
 * hideLoading/showTimePicker disable/enable the previous-day button, refreshTimes, showMinimumNotice and
 * navigateBack highlight the first, second and third shortcut and finishPicker none; showLoading and dismissDialog
 * select the depart and the arrive tab.
 */
@RunWith(RobolectricTestRunner::class)
class TimePickerPresenterTest {

    private val host = MainScreenHost(PassengerBackend().start()).start()
    private val c = host.component
    /** Today at 9:00: the day labels read the device's date. */
    private val nine = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
    /**
     * All three clock readings give the same instant, and getCalendar returns a clone, so the
     * presenter can't move nine itself.
     */
    private val state = TimePickerStateImpl(object : Clock {
        override fun elapsedRealtimeMillis() = nine.timeInMillis
        override fun currentTimeMillis() = nine.timeInMillis
        override fun getCalendar(): Calendar = nine.clone() as Calendar
    })
    private val view = object : TimePickerView by host.recorder<TimePickerView>("picker") {
        override fun showTimeOptions(timeOptionsModel: TimeModel) {
            // %02d pads both fields, so hour 9 and minute 0 print as 09:00.
            host.calls += "picker.time %02d:%02d".format(timeOptionsModel.hour, timeOptionsModel.minute)
        }
    }
    private val picker = TimePickerPresenter(view, c.mainScreenRouter, state, CalendarDateMapper(c.resources), CalendarTimeMapper(),
        c.provideAnalyticsSender(), c.provideDialogPresenter())
    /**
     * Minutes between the saved time and nine: 14:30 gives (14.5 − 9) × 60 = 330.
     */
    private val minutesFromNine = object : CalendarMapper<Long> {
        override fun mapDataModelToViewModel(dataModel: Calendar) = (dataModel.timeInMillis - nine.timeInMillis) / 60_000
    }

    @After
    fun stop() = host.shutdown()

    /**
     * An entry's method is the text before its first space; with no names nothing matches, so
     * seen() just empties the log.
     */
    private fun seen(vararg names: String) = host.calls.filter { it.substringBefore(' ') in names.map { "picker.$it" } }.also { host.calls.clear() }

    @Test
    fun `the day steps stop at today, and the time picked is the one searched`() {
        picker.onDoneClicked() // the panel opens on the trip time last searched: now
        picker.start()
        // distinct collapses repeated entries from opening; on today, the previous-day button is
        // disabled.
        assertEquals(listOf("picker.showError Today", "picker.hideLoading", "picker.time 09:00"),
            seen("showError", "hideLoading", "showTimePicker", "time").distinct())

        picker.onResetClicked() // the next-day button
        // On tomorrow, the previous-day button is enabled, and the time stays at 09:00.
        assertEquals(listOf("picker.showError Tomorrow", "picker.showTimePicker", "picker.time 09:00"), seen("showError", "hideLoading", "showTimePicker", "time"))
        picker.onNowClicked() // the previous-day button
        assertEquals(listOf("picker.showError Today", "picker.hideLoading", "picker.time 09:00"), seen("showError", "hideLoading", "showTimePicker", "time"))

        picker.onTimeSelected(14, 30)
        assertEquals(listOf("picker.time 14:30"), seen("showError", "time"))
        picker.onBackPressed() // the search button
        // 330 minutes after nine today, and the state no longer counts as now.
        assertEquals(330L, state.mapSelectedTime(minutesFromNine))
        assertEquals(false, state.isNowSelected())
    }

    @Test
    fun `each direction's shortcuts set the time from now, and a time set by hand drops the shortcut`() {
        picker.onDoneClicked()
        picker.start()
        seen()

        picker.selectSecondShortcut()
        picker.selectThirdShortcut()
        picker.selectFirstShortcut()
        // Departure shortcuts: the second gives 09:15 and the third 09:30, and the first goes back
        // to 09:00; each time is followed by its highlight.
        assertEquals(listOf("picker.time 09:15", "picker.showMinimumNotice", "picker.time 09:30", "picker.navigateBack",
            "picker.time 09:00", "picker.refreshTimes"), seen("time", "refreshTimes", "showMinimumNotice", "navigateBack"))

        picker.onTabSelected(1)
        // Switching to the arrive tab (index 1) highlights no shortcut.
        assertEquals(listOf("picker.dismissDialog", "picker.finishPicker"), seen("dismissDialog", "showLoading", "finishPicker"))
        picker.selectFirstShortcut()
        picker.selectSecondShortcut()
        picker.selectThirdShortcut()
        // Arrival shortcuts sit 30, 60 and 90 minutes after 09:00.
        assertEquals(listOf("picker.time 09:30", "picker.time 10:00", "picker.time 10:30"), seen("time"))

        picker.onTimeSelected(11, 0)
        // A time set by hand clears the shortcut highlight.
        assertEquals(listOf("picker.time 11:00", "picker.finishPicker"), seen("time", "finishPicker"))
        picker.onBackPressed()
        // 11:00 is 120 minutes after nine, saved with the arrival direction.
        assertEquals(120L, state.mapSelectedTime(minutesFromNine))
        assertEquals(TripDirection.ARRIVAL, state.getSavedDirection())
    }
}
