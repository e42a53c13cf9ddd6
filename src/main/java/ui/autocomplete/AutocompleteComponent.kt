/*
 * Declares an injector that fills the dependencies of an AutocompleteLayout, with a static
 * builder() that returns the builder of DaggerAutocompleteComponent.
 */
package ui.autocomplete

import io.dortatia.connect.mainScreen.features.autocomplete.view.AutocompleteLayout

interface AutocompleteComponent {
    fun inject(autocompleteLayout: AutocompleteLayout)

    companion object {
        /**
         * The hand-written graph builder; see DaggerAutocompleteComponent.
         */
        @JvmStatic
        fun builder(): DaggerAutocompleteComponent.Builder = DaggerAutocompleteComponent.builder()
    }
}
