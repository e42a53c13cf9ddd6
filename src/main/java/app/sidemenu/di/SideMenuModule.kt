/*
 * Gives the side menu its presenter as SideMenuActions and returns the SideMenuView passed to the
 * constructor.
 */
package app.sidemenu.di

import app.di.sidemenu.SideMenuActions
import app.di.sidemenu.SideMenuPresenter
import io.dortatia.connect.mainScreen.features.sidemenu.view.SideMenuView

class SideMenuModule(private val sideMenuView: SideMenuView) {
    /**
     * Exposes the presenter only through SideMenuActions, so callers cannot reach other
     * SideMenuPresenter members.
     */
    fun providePresenter(sideMenuPresenter: SideMenuPresenter): SideMenuActions = sideMenuPresenter

    fun provideView(): SideMenuView = sideMenuView
}
