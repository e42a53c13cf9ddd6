/*
 * Receives bottom sheet slide offsets in pixels and integer sheet state changes.
 */
package tortetra

import app.di.settings.BaseView

interface BottomSheetCallback: BaseView {
    fun onSlide(currentPixels: Float)

    fun onSheetStateChanged(newState: Int)
}
