/*
 * Returns the view given at construction, and hands out a WebViewAuthPresenter under its
 * WebViewAuthView contract.
 */
package webviewauthinjection

import app.di.screen.WebViewAuthPresenter
import app.di.screen.WebViewAuthView
import view.ViewCallback

/**
 * Hands out the in-app sign-in page it was built with, and the presenter as its contract.
 */
class WebViewAuthModule(private val webViewAuthView: ViewCallback) {

    fun provideView(): ViewCallback = webViewAuthView

    /**
     * Returns the argument itself, typed as its contract.
     */
    fun providePresenter(presenter: WebViewAuthPresenter): WebViewAuthView = presenter
}
