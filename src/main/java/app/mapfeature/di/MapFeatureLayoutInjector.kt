/*
 * Single entry point that takes a MapFeatureLayout instance to bind.
 */
package app.mapfeature.di

import io.dortatia.connect.mainScreen.features.mapFeature.view.MapFeatureLayout

interface MapFeatureLayoutInjector {
    fun bindView(view: MapFeatureLayout)
}
