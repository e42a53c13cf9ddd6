package io.dortatia.connect.mainScreen.features.ride.view

import android.view.LayoutInflater
import app.ui.binding.FeatureRideBinding

// Inflates the ride feature layout and attaches it to the given layout.
internal class RideBindingInitializer(private val layout: RideLayout) : () -> FeatureRideBinding {
    /**
     * Attaching to the layout makes the inflated views its direct children.
     */
    override fun invoke() = FeatureRideBinding.inflate(LayoutInflater.from(layout.context), layout, true)
}
