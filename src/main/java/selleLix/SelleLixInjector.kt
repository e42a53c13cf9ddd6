package selleLix

import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.fragments.selleLix.view.SelleLixFragment

/**
 * Interface allowing to inject injection to target fragment.
 */

interface SelleLixInjector {

    /**
     * Method to inject SelleLixModule.
     */
    fun inject(selleLixFragment: SelleLixFragment)
}
