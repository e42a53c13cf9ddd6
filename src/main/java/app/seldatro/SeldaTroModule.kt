package app.seldatro

import app.planner.SeldaTroContract
import app.planner.SeldaTroPresenter
import io.dortatia.connect.mainScreen.features.planner.seldaTro.view.SeldaTroView

/**
 * Module for providing presenter
 */
class SeldaTroModule(val seldaTroView: SeldaTroView) {

    /**
     * Hands out the concrete presenter as SeldaTroContract, so callers depend only on the
     * contract.
     */
    fun providePresenter(seldaTroPresenter: SeldaTroPresenter): SeldaTroContract = seldaTroPresenter
}
