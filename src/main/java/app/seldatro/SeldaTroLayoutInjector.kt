package app.seldatro

import io.dortatia.connect.mainScreen.features.planner.seldaTro.view.SeldaTroLayout

/**
 * Callers pass the layout whose dependencies are to be filled in.
 */
interface SeldaTroLayoutInjector {

    fun inject(seldaTroLayout: SeldaTroLayout)
}
