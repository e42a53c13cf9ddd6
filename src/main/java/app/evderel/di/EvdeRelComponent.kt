package app.evderel.di

import io.dortatia.connect.mainScreen.features.evdeRel.view.EvdeRelLayout

/**
 * Injection entry point that supplies dependencies to a EvdeRelLayout.
 */
interface EvdeRelComponent {
    fun inject(evdeRelFragment: EvdeRelLayout)
}
