/*
 * Dagger module for the web-view management screen: it hands the screen given at construction to
 * the graph and exposes a WebViewPresenter under its WebViewContract type.
 */
package webviewmanagementinjection

import app.form.callback.FormCallback
import app.webview.WebViewContract
import app.webview.WebViewPresenter

/**
 * Holds the screen passed at construction; provideView always returns that instance.
 */
class WebViewManagementModule(private val webViewManagementView: FormCallback) {

    /**
     * Callers see the presenter only through WebViewContract.
     */
    fun providePresenter(webViewPresenter: WebViewPresenter): WebViewContract = webViewPresenter

    fun provideView(): FormCallback = webViewManagementView
}
