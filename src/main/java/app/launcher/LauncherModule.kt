/*
 * Keeps the given LauncherView and hands back a LauncherPresenter unchanged, typed as
 * LauncherCallback.
 */
package app.launcher

import app.launcher2.LauncherCallback
import app.launcher2.LauncherPresenter
import app.launcher3.LauncherView

/**
 * Module for providing presenter
 */
class LauncherModule(val launcherView: LauncherView) {

    fun providePresenter(launcherPresenter: LauncherPresenter): LauncherCallback = launcherPresenter
}
