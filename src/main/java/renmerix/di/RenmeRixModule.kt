package renmerix.di

import io.dortatia.connect.mainScreen.features.renmeRix.view.RenmeRixView
import renmerix.RenmeRixPresenter
import renmerix.RenmeRixPresenterImpl

/**
 * Hands out the view given at construction, and exposes the concrete presenter only as
 * RenmeRixPresenter.
 */
class RenmeRixModule(
    private val renmeRixView: RenmeRixView
) {
    fun providePresenter(renmeRixPresenter: RenmeRixPresenterImpl): RenmeRixPresenter =
        renmeRixPresenter

    fun getView(): RenmeRixView = renmeRixView
}
