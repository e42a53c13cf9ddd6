/*
 * Holds a display title and description, each an empty string by default.
 */
package io.dortatia.connect.data.error

data class UserFriendly(

    val title: String = "",

    val description: String = ""

)
