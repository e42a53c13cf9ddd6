package io.dortatia.connect.mainScreen.features.dalroBex.view

import android.view.LayoutInflater
import app.ui.binding.DalroBexBinding

/**
 * Attaches the inflated views to layout itself, so every call adds another set of children to it.
 */
internal class DalroBexBindingFactory(
    private val layout: DalroBexLayout,
) : () -> DalroBexBinding {

    override fun invoke() =
        DalroBexBinding.inflate(
            LayoutInflater.from(layout.context),
            layout,
            true
        )
}
