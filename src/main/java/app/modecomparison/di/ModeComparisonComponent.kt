/*
 * Implemented by DaggerModeComparisonComponent, whose inject sets the layout's presenter.
 */
package app.modecomparison.di

import io.dortatia.connect.mainScreen.features.modeComparison.view.ModeComparisonLayout

/**
 * Injection entry point that supplies dependencies to a ModeComparisonLayout.
 */
interface ModeComparisonComponent {
    fun inject(modeComparisonFragment: ModeComparisonLayout)
}
