/*
 * Immutable pair of phone number and verification code, both defaulting to empty strings.
 */
package io.dortatia.connect.data.userAccount.registration

data class VerifyOtpCodeRequest(
        val userPhoneNumber: String = "",
        val verificationCode: String = ""
)
