package app.dordefen

import app.prilavo.DordeFenContract
import app.prilavo.DordeFenPresenter
import io.dortatia.connect.mainScreen.features.dordefen.view.DordeFenView

/**
 * Returns the view given at construction rather than creating one.
 */
class DordeFenModule(private val dordeFenView: DordeFenView) {
    /**
     * Exposes the presenter only through its contract type.
     */
    fun providePresenter(dordeFenPresenter: DordeFenPresenter): DordeFenContract {
        return dordeFenPresenter
    }

    fun provideView(): DordeFenView = dordeFenView
}
