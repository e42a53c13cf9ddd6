/*
 * Ties a customer reference and referral code to a referral program and wallet.
 */
package io.dortatia.connect.data.userAccount.login

data class CustomerReferralProgram(
    val customerReference: String,
    val referralCode: String,
    val referralProgram: ReferralProgram,
    val wallet: Wallet
)
