/*
 * Holds a referral program's title, texts and its terms and conditions.
 */
package io.dortatia.connect.data.userAccount.registration

data class ReferralProgram(
    val description: String,
    val invitation_text: String,
    val referral_code_instructions: String,
    val terms_and_conditions: TermsAndConditions,
    val title: String
)
