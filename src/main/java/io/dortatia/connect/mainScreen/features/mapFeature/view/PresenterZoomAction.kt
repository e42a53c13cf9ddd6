/*
 * Despite its name, it forwards the received Int to the presenter as map padding, not as zoom.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.view

internal class PresenterZoomAction(
        private val layout: MapFeatureLayout
) : (Int) -> Unit {
    override operator fun invoke(value: Int) = layout.mapFeaturePresenter.setMapPadding(value)
}
