/*
 * A no-op zero-argument callback that behaves exactly like EmptyAction.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.view

internal object EmptyCallback : () -> Unit {
    override operator fun invoke() = Unit
}
