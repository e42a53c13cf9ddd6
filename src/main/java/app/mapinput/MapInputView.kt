/*
 * Screen operations for map-based place input: map load and touch callbacks, places by sheet
 * state, address, selection, count and keyboard.
 */
package app.mapinput

import android.view.MotionEvent
import app.di.settings.BaseView
import app.routes.SheetState

interface MapInputView : BaseView {
    fun onMapLoaded()
    fun onTouch(motionEvent: MotionEvent)
    fun showPlaces(sheetState: SheetState)
    fun showAddress(address: String)
    fun clearSelection()
    fun showPlaceCount(placeCount: Int)
    fun hideKeyboard()
}
