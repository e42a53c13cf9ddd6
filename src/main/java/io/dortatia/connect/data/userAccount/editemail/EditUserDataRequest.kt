package io.dortatia.connect.data.userAccount.editemail

/**
 * A change to the user's own data, confirmed with their credentials.
 */
data class EditUserDataRequest(
    val userCredentials: UserCredentials,
    val updatedData: UpdatedUserData
)
