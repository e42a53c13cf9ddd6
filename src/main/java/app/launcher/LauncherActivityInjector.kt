package app.launcher

import io.dortatia.connect.launcher.view.LauncherActivity

/**
 * Callers pass the activity whose dependencies are to be filled in.
 */
interface LauncherActivityInjector {

    fun inject(launcherActivity: LauncherActivity)
}
