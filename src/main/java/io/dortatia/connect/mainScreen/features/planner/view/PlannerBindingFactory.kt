package io.dortatia.connect.mainScreen.features.planner.view

import android.view.LayoutInflater

import app.ui.binding.FeaturePlannerBinding

// Inflates the planner binding with the given layout as its parent.
internal class PlannerBindingFactory(
    private val layout: PlannerLayout
) : () -> FeaturePlannerBinding {
    /**
     * Each call inflates a new binding, using the layout's own context for theme and resources.
     */
    override fun invoke(): FeaturePlannerBinding =
        FeaturePlannerBinding.inflate(LayoutInflater.from(layout.context), layout)
}
