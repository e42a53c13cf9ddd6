/*
 * When invoked, asks the presenter to move the camera to the layout's current search-pin position.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.view

internal class PresenterRefreshAction(
        private val layout: MapFeatureLayout
) : () -> Unit {
    override operator fun invoke() {
        layout.mapFeaturePresenter.moveCamera(layout.searchPinLatLng)
    }
}
