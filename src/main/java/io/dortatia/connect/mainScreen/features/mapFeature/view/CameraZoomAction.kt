/*
 * Pushes the map camera's current zoom to the presenter when invoked, and does nothing while the
 * map or its camera position is null.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.view

internal class CameraZoomAction(
        private val layout: MapFeatureLayout
) : () -> Unit {
    override operator fun invoke() {
        layout.map?.cameraPosition?.let { camera ->
            layout.mapFeaturePresenter.setZoom(camera.zoom)
        }
    }
}
