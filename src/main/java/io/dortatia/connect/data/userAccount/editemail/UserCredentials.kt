/*
 * Pairs an email and a password; unlike UpdatedUserData's fields, neither may be null.
 */
package io.dortatia.connect.data.userAccount.editemail

data class UserCredentials(
    val email: String,
    val password: String
)
