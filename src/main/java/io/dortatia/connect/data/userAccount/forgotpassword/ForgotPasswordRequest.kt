package io.dortatia.connect.data.userAccount.forgotpassword

/**
 * Request data wrapper.
 *
 * [user] is the email in [ForgotPasswordBody] which is necessary to send a link for resetting the password
 */
data class ForgotPasswordRequest(
    var user: ForgotPasswordBody
)
