package app.bubbles

import app.di.settings.BaseView
import io.dortatia.connect.mainScreen.features.bubbles.model.BubbleType

/**
 * View contract the presenter implements to receive bubble taps.
 */
interface BubblesContract : BaseView {

    /**
     * Callback that gets fired on every bubble click.
     *
     * @param bubbleType the type of bubble that was clicked
     */
    fun onBubbleClicked(bubbleType: BubbleType)
}
