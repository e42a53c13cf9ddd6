/*
 * Declares what the autocomplete presenter may ask of its view: sheet state, keyboard, list
 * contents and which adapter click handlers apply.
 */
package io.dortatia.connect.mainScreen.features.autocomplete.view

import io.dortatia.connect.mainScreen.features.autocomplete.model.AutocompleteModel
import android.view.View
import mainscreen.injection.MvpView

interface AutocompleteView : MvpView {
    fun expandSheet()
    fun hideKeyboard()
    fun hideSheet()
    fun setItems(autocompleteModelList: List<AutocompleteModel>)
    fun setUpAdapterExpandListeners()
    fun setUpAdapterListeners()
    fun halfExpandSheet()

    /** The feature's layout. */
    fun View.getLayoutResource(): Int

    /**
     * Supplies MvpView's layout id by delegating to getLayoutResource.
     */
    override fun View.getLayoutId(): Int = getLayoutResource()
}
