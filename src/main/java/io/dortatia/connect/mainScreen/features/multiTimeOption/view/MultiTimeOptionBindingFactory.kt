/*
 * Serves as the lazy initializer for MultiTimeOptionLayout's binding, so inflation runs once, on
 * the first read of binding.
 */
package io.dortatia.connect.mainScreen.features.multiTimeOption.view

import android.view.LayoutInflater
import app.ui.binding.MultiTimeOptionBinding

/**
 * Attaches the inflated views to layout itself, so every call adds another set of children to it.
 */
internal class MultiTimeOptionBindingFactory(
    private val layout: MultiTimeOptionLayout,
) : () -> MultiTimeOptionBinding {

    override fun invoke() =
        MultiTimeOptionBinding.inflate(
            LayoutInflater.from(layout.context),
            layout,
            true
        )
}
