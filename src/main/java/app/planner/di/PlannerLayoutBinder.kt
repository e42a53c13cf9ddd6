/*
 * Contract for attaching a planner layout to its implementer.
 */
package app.planner.di

import io.dortatia.connect.mainScreen.features.planner.view.PlannerLayout

interface PlannerLayoutBinder{
    fun bindLayout(layout: PlannerLayout)
}
