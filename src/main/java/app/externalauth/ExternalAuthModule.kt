package app.externalauth

import app.externalauth.presenter.ExternalAuthPresenter
import app.externalauth.presenter.ExternalAuthPresenterContract
import auth.ExternalAuthView

/**
 * Hands the concrete presenter out as its contract, and returns the view it was given.
 */
class ExternalAuthModule(private val externalAuthView: ExternalAuthView) {

    fun providePresenter(externalAuthPresenter: ExternalAuthPresenter): ExternalAuthPresenterContract {
        return externalAuthPresenter
    }

    fun getView(): ExternalAuthView {
        return externalAuthView
    }
}
