/*
 * Contract through which the bubbles presenter pushes bubble models; BubblesLayout implements it.
 */
package io.dortatia.connect.mainScreen.features.bubbles.view

import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleModel
import mainscreen.injection.MvpView

interface BubblesView : MvpView {

    fun updateBubbles(bubbleModelList: List<BubbleModel>)
}
