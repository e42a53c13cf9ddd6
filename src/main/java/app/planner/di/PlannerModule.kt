/*
 * Supplies planner dependencies: the view given at construction, the presenter exposed as a
 * LocationView, and a place mapper yielding String values.
 */
package app.planner.di

import app.place.PlaceNameMapper
import app.view.LocationView
import app.view.PlannerPresenter
import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.mainScreen.features.planner.view.PlannerView

class PlannerModule(private val plannerView: PlannerView) {

    fun providePlannerView(): PlannerView = plannerView

    fun provideLocationSetter(plannerPresenter: PlannerPresenter): LocationView = plannerPresenter

    fun providePlaceMapper(): BasePlaceMapper<String> = PlaceNameMapper()
}
