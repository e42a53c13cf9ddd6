/*
 * Declares the one entry point that fills a WebViewManagementActivity;
 * DaggerWebViewManagementComponent's build() returns the implementation.
 */
package webviewmanagementinjection

import io.dortatia.connect.userAccount.webViewManagement.view.WebViewManagementActivity

/**
 * Injects dependencies into the given WebViewManagementActivity instance.
 */
interface WebViewManagementInjector {
    fun inject(activity: WebViewManagementActivity)
}
