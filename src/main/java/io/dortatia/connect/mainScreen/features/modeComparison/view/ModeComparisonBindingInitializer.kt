/*
 * A function object passed to lazy, so the mode comparison binding is created on the first read,
 * inflated from the layout's own context with the layout as parent.
 */
package io.dortatia.connect.mainScreen.features.modeComparison.view

import android.view.LayoutInflater
import app.ui.binding.ModeComparisonBarBinding

/**
 * Inflates the mode comparison binding into the given layout.
 */
internal class ModeComparisonBindingInitializer(private val layout: ModeComparisonLayout) :
    () -> ModeComparisonBarBinding {
    /**
     * The two-argument inflate adds the inflated views to layout itself, so the caller only keeps
     * the binding.
     */
    override fun invoke(): ModeComparisonBarBinding {
        val binding = ModeComparisonBarBinding.inflate(LayoutInflater.from(layout.context), layout)
        return binding
    }
}
