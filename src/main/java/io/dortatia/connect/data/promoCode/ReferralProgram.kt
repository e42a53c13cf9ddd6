package io.dortatia.connect.data.promoCode

/**
 * Data model of Referral Program.
 */

data class ReferralProgram(
    val description: String,
    val invitationText: String,
    val referralCodeInstructions: String,
    val reward: Reward,
    val termsAndConditions: TermsAndConditions,
    val title: String
)
