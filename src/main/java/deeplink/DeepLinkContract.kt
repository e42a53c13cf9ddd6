/*
 * Declares the deep-link contract, which adds handling of an optional incoming URI to account
 * loading.
 */
package deeplink

import android.net.Uri
import app.account.view.AccountLoadingView

interface DeepLinkContract : AccountLoadingView {
    fun handleDeepLink(uri: Uri?)
}
