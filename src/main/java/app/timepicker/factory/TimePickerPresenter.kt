/*
 * Drives a time picker screen by turning view events into calls on a TimePickerState and rendering
 * that state's streams back onto a TimePickerView. subscribe has to run first: it opens three
 * subscriptions, for date, time and trip direction, and passes each one to addDisposable from
 * BaseMainScreenPresenter. Manual edits to the date, time, tab, now or reset all end in
 * clearShortcut, while the three shortcut methods instead record a TimePickerShortcutEnum that
 * matches the current direction. Back saves a snapshot and notifies the router, done restores the
 * snapshot and logs an event, and close notifies the router and logs.
 */
package app.timepicker.factory

import app.analytics.AnalyticsEvents
import app.dialog.DialogPresenter
import app.di.settings.BaseMainScreenPresenter
import app.timepicker2.CalendarMapper
import io.dortatia.connect.mainScreen.features.timePicker.model.DateModel
import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel
import io.dortatia.connect.mainScreen.features.timePicker.model.TimePickerShortcutEnum
import io.dortatia.connect.mainScreen.features.timePicker.view.TimePickerView
import io.dortatia.connect.utils.TimeUtils
import mainscreen.MainScreenView
import timepicker.TimePickerState
import timepicker.TripDirection

class TimePickerPresenter(private val timePickerView: TimePickerView,
                          private val mainScreenRouter: MainScreenView,
                          private val timeInteractor: TimePickerState,
                          private val dateCalendarMapper: CalendarMapper<DateModel>,
                          private val timeCalendarMapper: CalendarMapper<TimeModel>,
                          private val analyticsSender: AnalyticsEvents,
                          dialogHelper: DialogPresenter) : BaseMainScreenPresenter(timePickerView, mainScreenRouter, dialogHelper), TimePickerPresenterContract{

    /**
     * Deliberately does nothing for this presenter.
     */
    override fun onStartState(){}

    /**
     * Timestamp of the last date that reached the view. It starts at 0 and is compared by day in
     * subscribeToDates.
     */
    private var selectedTimestamp: Long = 0

    /**
     * Which view call runs depends only on whether the interactor reports a past time.
     */
    private fun updateTimeModeView() {
        if (timeInteractor.isPast()){
            timePickerView.hideLoading()
        } else {
            timePickerView.showTimePicker()
        }
    }

    /**
     * super.subscribe runs before the three subscriptions, and the final refreshTimes comes after
     * all of them are open.
     */
    override fun subscribe() {
        super.subscribe()
        subscribeToDates()
        subscribeToTime()
        subscribeToModeChanges()
        timePickerView.refreshTimes()
    }

    /**
     * Makes the same view call per direction as onTabSelected does for tabs 0 and 1.
     */
    private fun subscribeToModeChanges() {
        timeInteractor.observeDirection()
                .subscribe { timeDirection ->
                    when(timeDirection){
                        TripDirection.DEPARTURE ->{
                            timePickerView.showLoading()
                        }
                        TripDirection.ARRIVAL ->{
                            timePickerView.dismissDialog()
                        }
                    }
                }
                .let{ addDisposable(it) }
    }

    private fun subscribeToDates() {
        // Drops any emission on the same day as the stored timestamp, so the view is updated only
        // when the day changes.
        timeInteractor.observeCalendar(dateCalendarMapper)
                .filter { !TimeUtils.isSameDay(it.timestamp, selectedTimestamp) }
                .subscribe { dateModel ->
                    timePickerView.showError(dateModel.dateString)
                    // Stored before updateTimeModeView so that the next filter check compares
                    // against this day.
                    this@TimePickerPresenter.selectedTimestamp = dateModel.timestamp
                    updateTimeModeView()
                }.let{ addDisposable(it) }
    }

    private fun subscribeToTime() {
        timeInteractor.observeCalendar(timeCalendarMapper)
                .subscribe { timePickerView.showTimeOptions(it) }
                .let{ addDisposable(it) }
    }

    /**
     * Resets the shortcut to NONE after any manual change, so a previously chosen shortcut no
     * longer appears active.
     */
    private fun clearShortcut(){
        timePickerView.finishPicker()
        timeInteractor.setShortcut(TimePickerShortcutEnum.NONE)
    }

    /**
     * The snapshot is saved before the router is told about the search.
     */
    override fun onBackPressed(){
        timeInteractor.saveSnapshot()
        mainScreenRouter.onTimePickerSearch()
    }

    override fun onNowClicked(){
        timePickerView.showConfirmation()
        timeInteractor.previousDay()
        clearShortcut()
    }

    override fun onTabSelected(position: Int){
        // Position 0 selects DEPARTURE and position 1 selects ARRIVAL; any other position changes
        // nothing except clearing the shortcut.
        when(position){
            0 -> {
                timePickerView.showLoading()
                timeInteractor.setDirection(TripDirection.DEPARTURE)
            }
            1 -> {
                timePickerView.dismissDialog()
                timeInteractor.setDirection(TripDirection.ARRIVAL)
            }
        }
        clearShortcut()
    }

    override fun selectFirstShortcut(){
        timePickerView.showConfirmation()
        // The when expression must cover every TripDirection in order to compile, so a new
        // direction forces all three shortcut methods to be updated.
        val shortcut = when(timeInteractor.getDirection()){
            TripDirection.DEPARTURE -> {
                timeInteractor.resetToNow()
                TimePickerShortcutEnum.DEPART_FIRST
            }
            TripDirection.ARRIVAL -> {
                // Shortcut offsets in minutes: first is reset-to-now for departure and 30 for
                // arrival, second is 15 and 60, and third is 30 and 90.
                timeInteractor.addMinutes(30)
                TimePickerShortcutEnum.ARRIVE_FIRST
            }
        }
        // The shortcut is set after the time change, so it is left in place instead of being
        // cleared.
        timeInteractor.setShortcut(shortcut)
        timePickerView.refreshTimes()
    }

    override fun selectSecondShortcut(){
        timePickerView.showConfirmation()
        val shortcut = when(timeInteractor.getDirection()){
            TripDirection.DEPARTURE -> {
                timeInteractor.addMinutes(15)
                TimePickerShortcutEnum.DEPART_SECOND
            }
            TripDirection.ARRIVAL -> {
                timeInteractor.addMinutes(60)
                TimePickerShortcutEnum.ARRIVE_SECOND
            }
        }
        timeInteractor.setShortcut(shortcut)
        // Unlike the first shortcut, this one shows the minimum notice instead of refreshing
        // times.
        timePickerView.showMinimumNotice()
    }

    override fun selectThirdShortcut(){
        timePickerView.showConfirmation()
        val shortcut = when(timeInteractor.getDirection()){
            TripDirection.DEPARTURE -> {
                timeInteractor.addMinutes(30)
                TimePickerShortcutEnum.DEPART_THIRD
            }
            TripDirection.ARRIVAL -> {
                timeInteractor.addMinutes(90)
                TimePickerShortcutEnum.ARRIVE_THIRD
            }
        }
        timeInteractor.setShortcut(shortcut)
        // The third shortcut ends by navigating back.
        timePickerView.navigateBack()
    }

    override fun onDateSelected(year: Int, month: Int, day: Int){
        // The date is set first, then the shortcut is cleared, matching onTimeSelected.
        timeInteractor.setDate(year, month, day)
        clearShortcut()
    }

    override fun onTimeSelected(hour: Int, minute: Int){
        timeInteractor.setTime(hour, minute)
        clearShortcut()
    }

    override fun onDoneClicked(){
        // Restores the snapshot before the analytics event is sent.
        timeInteractor.restoreSnapshot()
        analyticsSender.trackOpenTimeSettings()
    }

    override fun onResetClicked(){
        timePickerView.setSlideInLeftAnimation()
        // Moves the interactor one day forward, after the slide animation is set.
        timeInteractor.nextDay()
        clearShortcut()
    }

    override fun showCalendar(){
        // Pushes the interactor's current hour and minute to the view.
        timePickerView.setTime(timeInteractor.getHour(), timeInteractor.getMinute())
    }

    override fun updateTimeDisplay(){
        // Pushes the interactor's current year, month and day to the view.
        timePickerView.setDate(timeInteractor.getYear(), timeInteractor.getMonth(), timeInteractor.getDay())
    }

    override fun onCloseClicked(){
        // Only notifies the router and logs; the interactor is not touched.
        mainScreenRouter.notifyBackActionPerformed()
        analyticsSender.trackCancelTimeChange()
    }
}
