/*
 * One selectable answer, identified by a slug, with an optional title and an optional icon.
 */
package io.dortatia.connect.data.feedback

data class Option(
    val slug: String,
    val title: String?,
    val icon: String?
)
