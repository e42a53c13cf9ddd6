/*
 * Holds one login provider; fields default to empty or null, so an unset type stays empty and
 * counts as disabled.
 */
package io.dortatia.connect.data.configuration.providers

data class Provider(
    val name: String = "",
    val description: String = "",
    val type: String = "",
    val disclaimer: String? = null,
    val properties: ProviderProperties = ProviderProperties()
) {
    companion object {
        /**
         * Neither of these two values is one of the types that isProviderEnabled accepts.
         */
        const val CUBIC = "cubic"
        const val MLOGIN = "mlogin"
        const val TYPE_NATIVE = "native"
        const val TYPE_OAUTH = "oauth"
        const val TYPE_OAUTH_IMPLICIT_WEB_VIEW = "oauth_implicit-web_view"
    }
}
