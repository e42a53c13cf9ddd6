/*
 * The presenter-facing side of the mode strip: models arrive through showModes, and hideList and
 * showList toggle the list's visibility.
 */
package io.dortatia.connect.mainScreen.features.modeComparison.view

import io.dortatia.connect.mainScreen.features.modeComparison.model.ModeComparisonModel
import mainscreen.injection.MvpView

/**
 * setVerticalTranslation takes a pixel offset; the layout applies it as translationY.
 */
interface ModeComparisonView : MvpView {
    fun showModes(modeComparisonModels: List<ModeComparisonModel>)
    fun hideList()
    fun showList()
    fun setVerticalTranslation(translation: Float)
}
