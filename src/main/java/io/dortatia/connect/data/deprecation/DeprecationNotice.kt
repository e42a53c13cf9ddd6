/*
 * Describes a deprecation notice with a required title and description and an optional link.
 */
package io.dortatia.connect.data.deprecation

import io.dortatia.connect.data.links.Link

data class DeprecationNotice(

    val title: String,

    val description: String,

    val link: Link?,

)
