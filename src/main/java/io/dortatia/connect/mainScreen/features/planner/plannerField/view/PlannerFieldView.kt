/*
 * Declares what the planner-field presenter may ask of its view. It routes MvpView's
 * injectDependencies to inject, so an implementing view supplies inject alone for injection.
 */
package io.dortatia.connect.mainScreen.features.planner.plannerField.view

import android.view.View
import mainscreen.injection.MvpView

/**
 * View contract for the planner field; it extends MvpView so a presenter can drive it.
 */
interface PlannerFieldView : MvpView {
    fun showPlannerField()
    fun hidePlannerField()
    fun onFieldChanged()

    /** Builds the feature's component on getMainScreenComponent() and injects this view. */
    fun View.inject()

    override fun View.injectDependencies() = inject()
}
