/*
 * Hides the terms dialog's progress bar once the web view reports that loading is complete.
 */
package io.dortatia.connect.wallet.view

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.view.View

import app.ui.binding.WalletTermsBinding

class ProgressChromeClient(
    private val binding: WalletTermsBinding
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        // Intermediate progress leaves the bar as it is, and nothing in this class makes it
        // visible again.
        if (newProgress == 100) {
            binding.progressBar.visibility = View.INVISIBLE
        }
    }
}
