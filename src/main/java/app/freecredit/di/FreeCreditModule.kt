/*
 * Holds the FreeCreditView given at construction and narrows ReferralPresenter to ReferralActions;
 * FreeCreditComponent calls both methods directly.
 */
package app.freecredit.di

import app.freecredit.injection.FreeCreditView
import app.referral2.ReferralActions
import app.referral2.ReferralPresenter

class FreeCreditModule(private val freeCreditView: FreeCreditView) {

    /**
     * Returns the same view on every call.
     */
    fun getFreeCreditView() = freeCreditView

    /**
     * Returns the ReferralPresenter typed as ReferralActions, so consumers see only that
     * interface.
     */
    fun providePresenter(freeCreditPresenter: ReferralPresenter): ReferralActions =
            freeCreditPresenter

}
