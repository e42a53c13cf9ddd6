/*
 * Immutable title and URL pair that ReferralProgram holds as its terms.
 */
package io.dortatia.connect.data.userAccount.login

data class TermsAndConditions(
    val title: String,
    val url: String
)
