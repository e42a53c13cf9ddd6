package io.dortatia.connect.data.userAccount.login

/**
 * User login parameters
 */
class UserLogin(
    var email: String,
    var password: String,
    var pushToken: String? = null)
