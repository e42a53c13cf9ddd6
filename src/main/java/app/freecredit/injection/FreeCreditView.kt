/*
 * The screen calls that ReferralPresenter makes, having received this view in FreeCreditComponent:
 * show a promotion, launch an intent, show a message.
 */
package app.freecredit.injection

import android.content.Intent
import io.dortatia.connect.mainScreen.features.sidemenu.features.freeCredit.model.UserPromotionModel

/**
 * Display contract; showMessage takes an Int id together with a String.
 */
interface FreeCreditView {

    fun showPromotion(userCurrentPromotionEntity: UserPromotionModel)
    fun openActivity(intent: Intent)
    fun showMessage(idString: Int, string: String)
}
