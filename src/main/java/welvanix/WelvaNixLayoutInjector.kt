package welvanix

import io.dortatia.connect.mainScreen.features.welvaNix.view.WelvaNixLayout

/**
 * Injects dependencies into the given WelvaNixLayout instance.
 */
interface WelvaNixLayoutInjector {

    fun inject(layout: WelvaNixLayout)
}
