/*
 * Immutable pair of a suspension reason and code, both required non-null strings.
 */
package io.dortatia.connect.data.userAccount.login

data class Suspension(
    val reason: String,
    val code: String
)
