/*
 * Declares one callback that binds a RideLayout.
 */
package app.ride.di

import io.dortatia.connect.mainScreen.features.ride.view.RideLayout

interface RideViewBinder {
    fun bind(rideLayout: RideLayout)
}
