package io.dortatia.connect.data.userAccount.login

/**
 * Request data wrapper.
 * [id] is the account ID of the user.
 * [timezone] is the timezone in which the user is signing up.
 * [invitationCode] is the code posted by the user while signing up.
 * [codeVerifier] is the optional PKCE code verifier.
 */
data class OauthLoginRequest(
    val id: String,
    val timezone: String,
    val invitationCode: String,
    val codeVerifier: String?
)
