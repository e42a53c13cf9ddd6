/*
 * Supplies autocomplete dependencies: a place-list mapper built from the given Resources, the
 * given AutocompletePresenter exposed under its contract interface, and the view passed to the
 * constructor.
 */
package ui.autocomplete

import android.content.res.Resources
import app.autocomplete.AutocompletePlaceMapper
import app.autocomplete2.AutocompletePresenter
import app.autocomplete2.AutocompleteContract as AutocompletePresenterContract
import io.dortatia.connect.data.autocomplete.BasePlaceListMapper
import io.dortatia.connect.mainScreen.features.autocomplete.model.AutocompleteModel
import io.dortatia.connect.mainScreen.features.autocomplete.view.AutocompleteView

class AutocompleteModule(autocompleteView: AutocompleteView) {

    private val view = autocompleteView

    fun providePlaceListMapper(resources: Resources): BasePlaceListMapper<List<AutocompleteModel>> {
        return AutocompletePlaceMapper(resources)
    }

    fun providePresenter(autocompletePresenter: AutocompletePresenter): AutocompletePresenterContract {
        return autocompletePresenter
    }


    /**
     * Returns the same instance on every call, the one given to the constructor.
     */
    fun provideView(): AutocompleteView {
        return view
    }
}
