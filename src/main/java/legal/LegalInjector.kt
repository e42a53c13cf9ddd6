package legal

import io.dortatia.connect.mainScreen.features.sidemenu.features.legal.view.LegalActivity

/**
 * Interface allowing to inject injection to legal activity.
 */

interface LegalInjector {

    /**
     * Method to inject dependencies into [LegalActivity].
     */
    fun inject(legalActivity: LegalActivity)
}
