/*
 * Declares the view contract for a date and time picking screen, covering setting date and time,
 * showing time options, notices, loading and error states, and leaving the screen.
 */
package io.dortatia.connect.mainScreen.features.timePicker.view

import io.dortatia.connect.mainScreen.features.timePicker.model.TimeModel
import android.view.View
import mainscreen.injection.MvpView

interface TimePickerView : MvpView {

    fun setSlideInLeftAnimation()

    fun showTimePicker()

    fun dismissDialog()

    fun setDate(year: Int, month: Int, dayOfMonth: Int)

    fun setTime(hourOfDay: Int, minute: Int)

    fun showTimeOptions(timeOptionsModel: TimeModel)

    fun navigateBack()

    fun showMinimumNotice()

    fun showConfirmation()

    fun refreshTimes()

    fun showLoading()

    fun hideLoading()

    fun showError(message: String)

    fun finishPicker()

    /** Builds the feature's component on getMainScreenComponent() and injects this view. */
    fun View.initDependencies()

    /**
     * Implementers supply only initDependencies, because the expression body routes the inherited
     * MvpView injection hook to it on the same View receiver.
     */
    override fun View.injectDependencies() = initDependencies()
}
