package io.dortatia.connect.data.userAccount.registration

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelWrapper

/**
 * Data model for the expiration time for an OTP code.
 *
 * @param expiresAt Expiration time as string representation.
 */
data class OtpCodeExpiration(
    val expiresAt: String,
    override val error: ErrorDataModel? = null
) : ErrorDataModelWrapper
