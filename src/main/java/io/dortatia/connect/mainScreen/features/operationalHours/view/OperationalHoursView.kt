/*
 * Commands that the operational-hours presenter sends to its sheet view: clickability, hiding and
 * collapsing the sheet, the backdrop alpha and binding the hours model.
 */
package io.dortatia.connect.mainScreen.features.operationalHours.view

import io.dortatia.connect.mainScreen.features.operationalHours.model.OperationalHoursModel

import mainscreen.injection.MvpView

/**
 * Driven by the presenter; setBackgroundAlpha takes a Drawable alpha from 0 to 255.
 */
interface OperationalHoursView : MvpView {
    fun disableInteraction()
    fun enableInteraction()
    fun hideSheet()
    fun setBackgroundAlpha(alpha: Int)
    fun collapseSheet()
    fun disableHiding()
    fun bindOperationalHours(operationalHoursModel: OperationalHoursModel)
}
