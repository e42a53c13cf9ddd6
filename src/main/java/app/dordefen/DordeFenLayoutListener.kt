package app.dordefen

import io.dortatia.connect.mainScreen.features.dordefen.view.DordeFenLayout

/**
 * Implemented by whatever needs the account suspension layout bound to it.
 */
interface DordeFenLayoutListener {
    fun bindLayout(dordeFenLayout: DordeFenLayout)
}
