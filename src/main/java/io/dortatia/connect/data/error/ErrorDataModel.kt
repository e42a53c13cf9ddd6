/*
 * Describes an error with a code, message and details that default to empty, required user-facing
 * text, and optional extra data.
 */
package io.dortatia.connect.data.error

data class ErrorDataModel(

    val code: String = "",

    val message: String = "",

    val details: String = "",

    val userFriendly: UserFriendly,

    val extraData: ExtraData? = null

)
