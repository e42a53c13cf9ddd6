/*
 * Declares the injection entry point that supplies a BubblesLayout's dependencies.
 */
package app.bubbles.inject

import io.dortatia.connect.mainScreen.features.bubbles.view.BubblesLayout

interface BubblesLayoutInjector {
    fun inject(bubblesLayout: BubblesLayout)
}
