/*
 * Declares the display calls for upcoming rides: render a list of ride models, or show or hide the
 * empty state.
 */
package io.dortatia.connect.mainScreen.features.quariRix.view

import io.dortatia.connect.mainScreen.features.quariRix.model.UpcomingRideModel
import mainscreen.injection.MvpView

interface QuariRixView : MvpView {

    fun showQuariRix(upcomingRideModels: List<UpcomingRideModel>)

    fun showEmptyState()

    fun hideEmptyState()
}
