/*
 * Returns a copy of the URI with the named query parameters removed, keeping the rest in their
 * original order.
 */
package app.support

import android.net.Uri

fun Uri.removeQueryParameters(vararg undesiredQueryParameterNames: String): Uri {
    val updatedUriBuilder = buildUpon().clearQuery()
    // Names come back as a set and getQueryParameter returns only the first value, so a repeated
    // parameter keeps a single value.
    queryParameterNames.filterNot { it in undesiredQueryParameterNames }.forEach {
        updatedUriBuilder.appendQueryParameter(it, getQueryParameter(it))
    }
    return updatedUriBuilder.build()
}
