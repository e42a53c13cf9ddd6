package io.dortatia.connect.data.userAccount.registration

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

/**
 * Data model for the representation of a OTP verification check result.
 *
 * @param to The phone number to which the code was sent.
 * @param channel The channel to which the verification code was sent.
 * @param status Verification result.
 * @param valid True if the verification is successful
 */
data class OtpVerificationResponse(
    val to: String,
    val channel: Channel,
    val status: Status,
    val valid: Boolean,
    override val error: ErrorDataModel? = null
) : ErrorDataModelWrapper
