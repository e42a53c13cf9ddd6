/*
 * Holds mutable registration details set field by field: strings default to empty and referralCode
 * to null.
 */
package io.dortatia.connect.data.userAccount.registration

data class UserRegistration(
    var email: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var invitationCode: String = "",
    var password: String = "",
    var confirmedPhoneNumber: String = "",
    var referralCode: String? = null
)
