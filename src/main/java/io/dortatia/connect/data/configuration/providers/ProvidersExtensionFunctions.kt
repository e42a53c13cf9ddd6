/*
 * Classifies a Provider by an exact, case-sensitive match of its type string against the TYPE_
 * constants.
 */
package io.dortatia.connect.data.configuration.providers

fun Provider.isProviderEnabled(): Boolean {
    // Any other type, including the default empty string, makes this false.
    return when (type) {
        Provider.TYPE_NATIVE,
        Provider.TYPE_OAUTH,
        Provider.TYPE_OAUTH_IMPLICIT_WEB_VIEW -> true

        else -> false
    }
}

fun Provider.isNativeProvider(): Boolean = type == Provider.TYPE_NATIVE

fun Provider.isOAuthProvider(): Boolean = type == Provider.TYPE_OAUTH

fun Provider.isOAuthImplicitWebViewProvider(): Boolean = type == Provider.TYPE_OAUTH_IMPLICIT_WEB_VIEW

/**
 * True for both OAuth variants and false for native or unknown types.
 */
fun Provider.isExternalAuthProvider() = isOAuthProvider() || isOAuthImplicitWebViewProvider()
