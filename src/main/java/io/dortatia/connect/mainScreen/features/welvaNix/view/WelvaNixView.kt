package io.dortatia.connect.mainScreen.features.welvaNix.view

import io.dortatia.connect.mainScreen.features.welvaNix.model.WelvaNixModel

import mainscreen.injection.MvpView

/**
 * Driven by the presenter; setBackgroundAlpha takes a Drawable alpha from 0 to 255.
 */
interface WelvaNixView : MvpView {
    fun disableInteraction()
    fun enableInteraction()
    fun hideSheet()
    fun setBackgroundAlpha(alpha: Int)
    fun collapseSheet()
    fun disableHiding()
    fun bindWelvaNix(welvaNixModel: WelvaNixModel)
}
