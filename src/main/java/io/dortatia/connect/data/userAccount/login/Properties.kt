package io.dortatia.connect.data.userAccount.login

/**
 * [role] user role to identify in the application itself
 */
data class Properties(var role: String? = "")
