/*
 * Keeps the external auth screen passed in at construction and returns it unchanged. It also
 * exposes the concrete presenter as the auth view type.
 */
package app.externalauth

import auth.ExternalAuthPresenter
import auth.ExternalAuthView
import authscreen.ExternalAuthScreen

class ExternalAuthModule(private val externalAuthView: ExternalAuthScreen) {

    fun providePresenter(externalAuthPresenter: ExternalAuthPresenter): ExternalAuthView {
        return externalAuthPresenter
    }

    fun getView(): ExternalAuthScreen {
        return externalAuthView
    }
}
