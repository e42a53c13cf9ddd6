package io.dortatia.connect.data.userAccount.editemail

/**
 * Only the fields given are changed.
 */
data class UpdatedUserData(
    val email: String? = null,
    val password: String? = null,
    val firstname: String? = null,
    val lastname: String? = null,
    val mobilePhoneNumber: String? = null
)
