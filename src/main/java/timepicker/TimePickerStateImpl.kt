/*
 * Keeps a working selection (selectedCalendar, direction, snapshotNowSelected) beside committed
 * copies (snapshotCalendar, savedDirection, nowSelected). Editing methods change the working
 * selection and push it through calendarSubject. saveSnapshot commits the working values, and
 * restoreSnapshot copies the committed values back. Direction observers hear only from
 * setEarliestTime, reset and restoreSnapshot, since setDirection emits nothing.
 */
package timepicker

import app.timepicker2.CalendarMapper as BaseCalendarMapper
import io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum
import io.dortatia.connect.utils.isNow
import io.dortatia.connect.utils.isToday
import java.util.Calendar
import java.util.Date
import io.reactivex.Observable as Observable2
import io.reactivex.subjects.BehaviorSubject as BehaviorSubject2

/**
 * Stores and handles state of trip pickers scrollers. Also holds a time selection snapshot.
 */
class TimePickerStateImpl(private val clock: Clock) : TimePickerState {

    /**
     * Committed "now" flag read by isNowSelected and mapSelectedTime; it changes only through
     * saveSnapshot, reset or setNowSelected.
     */
    private var nowSelected = true

    /**
     * savedDirection is the committed copy of direction: saveSnapshot copies direction into it,
     * and restoreSnapshot copies it back.
     */
    private var savedDirection = ByParam.DEPARTURE
    private var direction = ByParam.DEPARTURE

    private var shortcut = TimePickerShortcutEnum.NONE

    /**
     * Emitted when selected calendar is changed, but [nowSelected] has not been changed.
     */
    private val calendarSubject = BehaviorSubject2.create<Calendar>()


    private val byParamSubject = BehaviorSubject2.create<ByParam>()

    /**
     * Snapshot calendar. It's not used when [nowSelected] is on.
     */
    private var snapshotCalendar = clock.getCalendar()

    /**
     * Currently selected [Calendar].
     */
    private var selectedCalendar = clock.getCalendar()

    /**
     * Working counterpart of nowSelected, committed by saveSnapshot.
     */
    private var snapshotNowSelected = true

    /**
     * Every emission marks the working selection as a chosen time. resetToNow and restoreSnapshot
     * set the flag again afterwards, so their order of steps matters.
     */
    private fun emitCalendar() {
        snapshotNowSelected = false
        calendarSubject.onNext(selectedCalendar)
    }


    fun setNowSelected(nowSelected: Boolean) {
        this.nowSelected = nowSelected
    }

    fun setSavedDirection(savedDirection: ByParam) {
        this.savedDirection = savedDirection
    }

    override fun observeDirection(): Observable2<ByParam> = byParamSubject.hide()

    /**
     * A new subscriber first gets the calendar that was selected when this method was called. Once
     * anything has been emitted, it then also gets the subject's replayed latest value, so the
     * same mutable Calendar instance may arrive more than once.
     */
    override fun <V> observeCalendar(mapper: BaseCalendarMapper<V>): Observable2<V> =
            calendarSubject.startWith(selectedCalendar).map(mapper::mapDataModelToViewModel)

    override fun setDirection(direction: ByParam) {
        this.direction = direction
    }

    /**
     * Calendar.MONTH is zero-based, so month 0 is January.
     */
    override fun setDate(year: Int, month: Int, day: Int) {
        selectedCalendar.set(Calendar.YEAR, year)
        selectedCalendar.set(Calendar.MONTH, month)
        selectedCalendar.set(Calendar.DAY_OF_MONTH, day)
        emitCalendar()
    }

    override fun setEarliestTime(at: Date, by: ByParam) {
        val nowSelected = clock.getCalendar()

        // Keeps the later of now and at: with now at 10:00, an at of 10:30 selects 10:30, while an
        // at of 09:00 leaves 10:00.
        if (nowSelected.time.time < at.time) {
            nowSelected.time = at
        }

        selectedCalendar = nowSelected
        snapshotNowSelected = isNow(nowSelected)
        setDirection(by)
        // saveSnapshot must run before emitCalendar, which would otherwise clear the isNow result
        // before it is committed. The direction emitted next therefore equals by.
        saveSnapshot()
        emitCalendar()
        byParamSubject.onNext(getSavedDirection())
    }

    override fun setShortcut(shortcut: TimePickerShortcutEnum) {
        this.shortcut = shortcut
    }

    override fun getDirection() = direction

    override fun setTime(hour: Int, minute: Int) {
        selectedCalendar.set(Calendar.HOUR_OF_DAY, hour)
        selectedCalendar.set(Calendar.MINUTE, minute)
        emitCalendar()
    }

    override fun isNowSelected() = nowSelected

    override fun isPast() = isToday(selectedCalendar)

    /**
     * Counts from the current time, not from the selection: addMinutes(15) at 10:00 gives 10:15
     * whatever was chosen before.
     */
    override fun addMinutes(minutes: Int) {
        selectedCalendar = clock.getCalendar()
        selectedCalendar.add(Calendar.MINUTE, minutes)
        emitCalendar()
    }

    /**
     * Maps the current time when now is selected, otherwise the snapshot calendar.
     */
    override fun <V> mapSelectedTime(mapper: BaseCalendarMapper<V>) =
            if (isNowSelected()) mapper.mapDataModelToViewModel(clock.getCalendar())
            else mapper.mapDataModelToViewModel(snapshotCalendar)

    override fun resetToNow() {
        selectedCalendar = clock.getCalendar()
        emitCalendar()

        snapshotNowSelected = true
    }

    override fun previousDay() {
        selectedCalendar.add(Calendar.DAY_OF_MONTH, -1)
        emitCalendar()
    }

    override fun saveSnapshot() {
        // Cloned because setDate, setTime and the day shifts mutate the working calendar in place.
        snapshotCalendar = selectedCalendar.clone() as Calendar
        setNowSelected(snapshotNowSelected)
        setSavedDirection(getDirection())
    }


    override fun getShortcut() = shortcut

    override fun getMinute() = selectedCalendar.get(Calendar.MINUTE)

    override fun getYear() = selectedCalendar.get(Calendar.YEAR)

    /**
     * Resets everything to now and departure but emits only the direction, not a calendar.
     */
    override fun reset() {
        val direction = ByParam.DEPARTURE
        setSavedDirection(direction)
        setDirection(direction)

        snapshotCalendar = clock.getCalendar()
        selectedCalendar = clock.getCalendar()

        setShortcut(TimePickerShortcutEnum.NONE)
        setNowSelected(true)
        snapshotNowSelected = true

        byParamSubject.onNext(direction)
    }

    override fun getMonth() = selectedCalendar.get(Calendar.MONTH)

    override fun getDay() = selectedCalendar.get(Calendar.DAY_OF_MONTH)

    override fun getSavedDirection() = savedDirection

    override fun getHour() = selectedCalendar.get(Calendar.HOUR_OF_DAY)

    override fun restoreSnapshot() {
        // When "now" was committed, the snapshot is refreshed to the current time, so restoring
        // does not bring back a stale moment.
        if (isNowSelected()) {
            snapshotCalendar = clock.getCalendar()
        }

        selectedCalendar = snapshotCalendar.clone() as Calendar
        emitCalendar()
        snapshotNowSelected = isNowSelected()

        setDirection(getSavedDirection())
        byParamSubject.onNext(getSavedDirection())
    }

    /**
     * Calendar.add rolls over months and years, so 31 December plus one day gives 1 January.
     */
    override fun nextDay() {
        selectedCalendar.add(Calendar.DAY_OF_MONTH, 1)
        emitCalendar()
    }


}
