/*
 * Declares the user actions on the referral screen: refreshing credit, opening terms and sharing.
 */
package app.referral2

interface ReferralActions {
    fun refreshCredit()
    fun openTerms(url: String)
    fun shareReferral()
}
