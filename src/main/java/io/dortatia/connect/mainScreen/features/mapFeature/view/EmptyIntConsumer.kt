/*
 * A no-op Int callback; the value passed in is ignored.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.view

internal object EmptyIntConsumer : (Int) -> Unit {
    override operator fun invoke(value: Int) = Unit
}
