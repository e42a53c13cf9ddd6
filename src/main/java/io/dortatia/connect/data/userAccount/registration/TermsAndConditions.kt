/*
 * Pairs a terms-and-conditions title with its URL for ReferralProgram.
 */
package io.dortatia.connect.data.userAccount.registration

data class TermsAndConditions(
    val title: String,
    val url: String
)
