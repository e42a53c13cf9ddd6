package app.plannerfield

import app.planner.PlannerFieldContract
import app.planner.PlannerFieldPresenter
import io.dortatia.connect.mainScreen.features.planner.plannerField.view.PlannerFieldView

/**
 * Module for providing presenter
 */
class PlannerFieldModule(val plannerFieldView: PlannerFieldView) {

    /**
     * Hands out the concrete presenter as PlannerFieldContract, so callers depend only on the
     * contract.
     */
    fun providePresenter(plannerFieldPresenter: PlannerFieldPresenter): PlannerFieldContract = plannerFieldPresenter
}
