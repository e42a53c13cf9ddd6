/*
 * PlannerFieldComponent extends this one-method contract; inject returns nothing, so its effect
 * shows only on the layout.
 */
package app.plannerfield

import io.dortatia.connect.mainScreen.features.planner.plannerField.view.PlannerFieldLayout

/**
 * Callers pass the layout whose dependencies are to be filled in.
 */
interface PlannerFieldLayoutInjector {

    fun inject(plannerFieldLayout: PlannerFieldLayout)
}
