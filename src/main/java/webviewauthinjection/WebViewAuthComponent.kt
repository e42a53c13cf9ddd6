/*
 * Declares the sign-in page component's one operation, inject, and exposes its builder through the
 * companion object.
 */
package webviewauthinjection

import io.dortatia.connect.userAccount.webViewAuth.view.WebViewAuthActivity

/**
 * Fills in the in-app sign-in page's presenter. Built by [DaggerWebViewAuthComponent].
 */
interface WebViewAuthComponent {
    fun inject(activity: WebViewAuthActivity)

    companion object {
        fun builder(): DaggerWebViewAuthComponent.Builder = DaggerWebViewAuthComponent.builder()
    }
}
