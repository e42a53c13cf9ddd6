/*
 * Holds a credit balance, defaulting to zero credits in USD.
 */
package io.dortatia.connect.data.userAccount.login

data class Balance(
    val credits: Int = 0,
    val currency: String = "USD"
)
