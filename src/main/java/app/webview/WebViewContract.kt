/*
 * Callbacks the web view screen sends to its presenter.
 */
package app.webview

import android.content.Intent

interface WebViewContract {
    fun onNewIntent(intent: Intent)

    fun onRetry()

    fun onRefreshAccount()

    fun onLoadStarted()

    fun onAccountChanged(accountChanged: Boolean)
}
