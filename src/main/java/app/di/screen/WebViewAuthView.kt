/*
 * Declares the event and lifecycle callbacks that a web-view login presenter handles.
 */
package app.di.screen

interface WebViewAuthView {

    fun onJavascriptEvent(payload: String?)

    fun loadUrl(url: String?)

    fun onStop()

    fun onStart()

    fun setLoadingState(loading: Boolean)
}
