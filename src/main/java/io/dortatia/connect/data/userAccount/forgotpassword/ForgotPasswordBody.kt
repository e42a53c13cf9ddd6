package io.dortatia.connect.data.userAccount.forgotpassword

/**
 * Request data wrapper.
 *
 * [email] is the email to which the link will be sent to reset the password
 */
data class ForgotPasswordBody(
    var email: String
)
