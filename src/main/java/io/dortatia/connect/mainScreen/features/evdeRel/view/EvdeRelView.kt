package io.dortatia.connect.mainScreen.features.evdeRel.view

import io.dortatia.connect.mainScreen.features.evdeRel.model.EvdeRelModel
import mainscreen.injection.MvpView

/**
 * setVerticalTranslation takes a pixel offset; the layout applies it as translationY.
 */
interface EvdeRelView : MvpView {
    fun showModes(evdeRelModels: List<EvdeRelModel>)
    fun hideList()
    fun showList()
    fun setVerticalTranslation(translation: Float)
}
