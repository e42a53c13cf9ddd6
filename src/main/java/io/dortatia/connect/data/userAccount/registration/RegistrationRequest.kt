/*
 * Wraps the registration details in a single user field.
 */
package io.dortatia.connect.data.userAccount.registration

data class RegistrationRequest(
    val user: UserRegistration
)
