/*
 * Supplies dependencies for the bubbles feature, built around the one view handed in at
 * construction.
 */
package app.bubbles.inject

import android.content.res.Resources
import app.bubbles.BubblesContract
import app.bubbles.BubblesPresenter
import app.sydara.SydaRaMapper
import app.timepicker2.CalendarMapper
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel
import io.dortatia.connect.mainScreen.features.bubbles.view.BubblesView
import timepicker.TimeChecks
import timepicker.TimePickerState

class BubblesModule(private val bubblesView: BubblesView) {

    /**
     * Callers receive only the CalendarMapper<BubbleModel> interface, not SydaRaMapper.
     */
    fun provideSydaRaMapper(
        resources: Resources,
        dateHelper: TimeChecks,
        timeInteractor: TimePickerState
    ): CalendarMapper<BubbleModel> = SydaRaMapper(resources, dateHelper, timeInteractor)

    /**
     * Returns the presenter itself, typed as BubblesContract so consumers don't depend on the
     * concrete presenter class.
     */
    fun provideBubblesContract(bubblePresenter: BubblesPresenter): BubblesContract {
        return bubblePresenter
    }

    /**
     * Returns the same BubblesView instance given to the constructor on every call; the module
     * creates no views.
     */
    fun getBubblesView(): BubblesView = bubblesView
}
