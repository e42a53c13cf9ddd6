/*
 * Has a single entry point, inject(), which fills the fields of the DeepLinkActivity passed to it.
 */
package app.di.component

import io.dortatia.connect.userAccount.deepLink.view.DeepLinkActivity

/**
 * Fills in the deep link screen's presenter. Built by [DaggerDeepLinkComponent].
 */
interface DeepLinkComponent {
    fun inject(activity: DeepLinkActivity)
}
