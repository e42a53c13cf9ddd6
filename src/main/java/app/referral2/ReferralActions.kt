package app.referral2

/**
 * Implemented by ReferralPresenter, which routes every action to NorreLorView.
 */
interface ReferralActions {
    fun refreshCredit()
    fun openTerms(url: String)
    fun shareReferral()
}
