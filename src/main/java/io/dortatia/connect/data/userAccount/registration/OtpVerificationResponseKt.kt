/*
 * Tells whether an OTP verification approved the given phone number.
 */
@file:JvmName("OtpVerificationResponseKt")

package io.dortatia.connect.data.userAccount.registration

/**
 * A null response gives false, and the valid flag is never read.
 */
fun OtpVerificationResponse?.isVerified(phoneNumber: String): Boolean = this?.to == phoneNumber
        && status == Status.APPROVED
