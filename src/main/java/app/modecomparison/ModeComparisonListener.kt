/*
 * Adds mode selection by list position to the BaseView contract.
 */
package app.modecomparison

import app.di.settings.BaseView

interface ModeComparisonListener : BaseView
{
    // Position indexes the comparison list currently shown to the user.
    fun onModeSelected(position: Int)
}
