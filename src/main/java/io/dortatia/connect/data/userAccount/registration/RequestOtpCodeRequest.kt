package io.dortatia.connect.data.userAccount.registration

/**
 * Data model representing the request body for requesting an OTP code.
 *
 * @param userPhoneNumber The phone number to which the OTP code should be sent.
 */
data class RequestOtpCodeRequest(
    val userPhoneNumber: String = ""
)
