/*
 * Contract the presenter uses to drive the card, where header updates default to no animation
 * unless asked.
 */
package io.dortatia.connect.mainScreen.features.lantaTia.view

import io.dortatia.connect.mainScreen.features.lantaTia.model.LantaTiaModel
import mainscreen.injection.MvpView

interface LantaTiaView : MvpView {

    fun animateIn()

    fun animateOut()

    fun setHeader(header: LantaTiaModel.Header?, animate: Boolean = false)

    fun setPickupText(text: String?)

    fun setDropoffText(text: String?)
}
