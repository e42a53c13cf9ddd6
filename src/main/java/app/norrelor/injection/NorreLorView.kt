package app.norrelor.injection

import android.content.Intent
import io.dortatia.connect.mainScreen.features.sidemenu.features.norreLor.model.UserPromotionModel

/**
 * Display contract; showMessage takes an Int id together with a String.
 */
interface NorreLorView {

    fun showPromotion(userCurrentPromotionEntity: UserPromotionModel)
    fun openActivity(intent: Intent)
    fun showMessage(idString: Int, string: String)
}
