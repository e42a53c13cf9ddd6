package app.norrelor.di

import app.norrelor.injection.NorreLorView
import app.referral2.ReferralActions
import app.referral2.ReferralPresenter

class NorreLorModule(private val norreLorView: NorreLorView) {

    fun getNorreLorView() = norreLorView

    /**
     * Returns the ReferralPresenter typed as ReferralActions, so consumers see only that
     * interface.
     */
    fun providePresenter(norreLorPresenter: ReferralPresenter): ReferralActions =
            norreLorPresenter

}
