package lantaTia

import io.dortatia.connect.mainScreen.features.lantaTia.view.LantaTiaLayout

/**
 * Interface allowing to inject injection to target layout.
 */

interface LantaTiaInjector {

    /**
     * Method to inject LantaTiaModule.
     */
    fun injectLayout(lantaTia: LantaTiaLayout)
}
