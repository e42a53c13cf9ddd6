package termsupdate

import app.di.settings.BaseView

/**
 * Extends BaseView, so every implementation must also meet that contract.
 */
interface TermsUpdatePresenter : BaseView {

    /**
     * Method used to set loading state.
     * @param loading - loading state, if true progress indicator should be shown
     */
    fun setLoading(loading: Boolean)

    /**
     * Accept user terms
     */
    fun onAcceptTerms()

    /**
     * Show terms and conditions
     */
    fun showTermsAndConditions()

    /**
     * Show privacy policy
     */
    fun showPrivacyPolicy()
}
