package app.norrelor.di

import io.dortatia.connect.mainScreen.features.sidemenu.features.norreLor.view.NorreLorActivity

interface NorreLorComponent2 {
    /**
     * Injects this component's dependencies into the given NorreLorActivity.
     */
    fun inject(norreLorActivity: NorreLorActivity)
}
