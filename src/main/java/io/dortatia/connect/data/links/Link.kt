/*
 * Holds a nullable Android deep-link URL and package name, plus appName.
 */
package io.dortatia.connect.data.links

data class Link(
    val androidDeepLinkUrl: String?,
    val androidPackageName: String?,
    val appName: String = ""
)
