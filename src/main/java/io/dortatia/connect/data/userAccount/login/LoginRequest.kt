package io.dortatia.connect.data.userAccount.login

/**
 * Request data wrapper.
 */
class LoginRequest(var user: UserLogin)
