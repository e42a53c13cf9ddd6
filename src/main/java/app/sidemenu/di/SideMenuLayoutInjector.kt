package app.sidemenu.di

import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuLayout

/**
 * Injects dependencies into the given SideMenuLayout instance.
 */
interface SideMenuLayoutInjector {
    fun inject(layout: SideMenuLayout)
}
