/*
 * Supplies the card's view binding as a plain function, so the layout can pass it straight to
 * lazy.
 */
package io.dortatia.connect.mainScreen.features.lantaTia.view

import android.view.LayoutInflater
import app.ui.binding.LantaTiaBinding

internal class LantaTiaBindingInitializer(
        private val layout: LantaTiaLayout
) : () -> LantaTiaBinding {

    override fun invoke(): LantaTiaBinding {
        return LantaTiaBinding.inflate(LayoutInflater.from(layout.context), layout, true)
    }
}
