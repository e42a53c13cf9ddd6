package app.torsalin

import app.di.settings.BaseView

/**
 * What the continued-journey card asks of its presenter, besides start().
 */
interface JalraLinPresenter : BaseView {

    /**
     * The card's positive button.
     */
    fun onAddClicked()
}
