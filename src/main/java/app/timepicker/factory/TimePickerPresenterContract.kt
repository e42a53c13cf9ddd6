/*
 * Lists the thirteen operations TimePickerPresenter implements. Because it extends BaseView,
 * implementers must also provide BaseView's members.
 */
package app.timepicker.factory

import app.di.settings.BaseView

interface TimePickerPresenterContract: BaseView {

    fun selectThirdShortcut()

    fun updateTimeDisplay()

    fun onCloseClicked()

    fun showCalendar()

    fun onDateSelected(year: Int, month: Int, day: Int)

    fun onResetClicked()

    fun onBackPressed()

    fun selectSecondShortcut()

    fun onNowClicked()

    fun onTabSelected(position: Int)

    fun onTimeSelected(hour: Int, minute: Int)

    fun selectFirstShortcut()

    fun onDoneClicked()

}
