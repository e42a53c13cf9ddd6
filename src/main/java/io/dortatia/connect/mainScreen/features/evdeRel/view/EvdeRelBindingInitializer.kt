package io.dortatia.connect.mainScreen.features.evdeRel.view

import android.view.LayoutInflater
import app.ui.binding.EvdeRelBarBinding

/**
 * Inflates the mode comparison binding into the given layout.
 */
internal class EvdeRelBindingInitializer(private val layout: EvdeRelLayout) :
    () -> EvdeRelBarBinding {
    /**
     * The two-argument inflate adds the inflated views to layout itself, so the caller only keeps
     * the binding.
     */
    override fun invoke(): EvdeRelBarBinding {
        val binding = EvdeRelBarBinding.inflate(LayoutInflater.from(layout.context), layout)
        return binding
    }
}
