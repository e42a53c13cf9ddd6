package legal

import app.factory.pair.LegalListener
import app.factory.pair.LegalPresenter
import quaririx.view.QuariRixViewCallbacks

/**
 * Main module providing dependencies needed to display correct information about legality
 * of using app.
 *
 * @param legalView view which is provided by this module.
 */

class LegalModule(private val legalView: QuariRixViewCallbacks) {

    /**
     * Method to provide instance of [LegalPresenter].
     *
     * @param legalPresenter [LegalPresenter] used to initialize instance of its class.
     * @return legalPresenter
     */
    fun providePresenter(legalPresenter: LegalPresenter): LegalListener {
        // Returns the given presenter typed as LegalListener. No new instance is created.
        return legalPresenter
    }

    /**
     * Method to provide instance of [QuariRixViewCallbacks].
     *
     * @return legalView
     */
    fun provideView(): QuariRixViewCallbacks {
        // Always the view passed to the constructor.
        return legalView
    }
}
