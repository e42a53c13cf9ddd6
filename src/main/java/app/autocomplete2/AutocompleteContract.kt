/*
 * Defines the actions an autocomplete screen's view can trigger on its presenter.
 */
package app.autocomplete2

import app.di.settings.BaseView

interface AutocompleteContract : BaseView {
    fun onSuggestionSelected(index: Int)
    fun fillSearchText(index: Int)
    fun openMapPicker()
    fun hideProgress()
    fun onLocationDialogAction(action : Int)
}
