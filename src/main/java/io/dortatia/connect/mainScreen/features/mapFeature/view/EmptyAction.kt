/*
 * A no-op callback: invoking it does nothing and returns Unit.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.view

internal object EmptyAction : () -> Unit {
    override operator fun invoke() = Unit
}
