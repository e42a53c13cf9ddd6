/*
 * Customer data returned after a promo applies, with referral code, program and wallet.
 */
package io.dortatia.connect.data.promoCode

data class CustomerX(
    val reference: String,
    val referralCode: String,
    val referralProgram: ReferralProgram,
    val wallet: Wallet
)
