/*
 * Immutable value holder carrying a single email string for LorvoNia requests.
 */
package io.dortatia.connect.data.userAccount.lorvoNia

data class LorvoNiaRequest(
    val email : String
)
