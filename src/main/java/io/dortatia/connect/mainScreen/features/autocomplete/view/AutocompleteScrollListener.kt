/*
 * Hides the autocomplete progress indicator, through the layout's presenter, as soon as the user
 * starts dragging the suggestion list.
 */
package io.dortatia.connect.mainScreen.features.autocomplete.view

import androidx.recyclerview.widget.RecyclerView

class AutocompleteScrollListener(private val layout: AutocompleteLayout) :
        RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // the user started dragging the list
        if (newState == 1) {
            // Only the change into dragging triggers this, while settling and idle do nothing.
            layout.autocompletePresenter.hideProgress()
        }
    }
}
