/*
 * Groups a referral program's title, texts and code instructions with its terms and conditions.
 */
package io.dortatia.connect.data.userAccount.login

data class ReferralProgram(
    val description: String,
    val invitationText: String,
    val referralCodeInstructions: String,
    val termsAndConditions: TermsAndConditions,
    val title: String
)
