/*
 * Request body holding the referral code to validate.
 */
package io.dortatia.connect.data.payments

data class ReferralCodeValidateRequest(val referralCode: String)
