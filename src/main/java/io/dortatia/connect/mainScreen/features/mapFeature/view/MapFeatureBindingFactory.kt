/*
 * Inflates the map feature's view binding into the layout, using a LayoutInflater built from the
 * layout's own context.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.view

import android.view.LayoutInflater
import app.ui.binding.FeatureMapBinding

internal class MapFeatureBindingFactory(
        private val layout: MapFeatureLayout
) : () -> FeatureMapBinding {
    override operator fun invoke(): FeatureMapBinding {
        return FeatureMapBinding.inflate(LayoutInflater.from(layout.context), layout)
    }
}
