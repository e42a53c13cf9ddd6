/*
 * Declares the injection target for LauncherActivity; builder() just forwards to
 * DaggerLauncherComponent's builder.
 */
package app.launcher

import io.dortatia.connect.launcher.view.LauncherActivity

/**
 * Callers pass the activity whose dependencies are to be filled in.
 */
interface LauncherComponent {

    fun inject(launcherActivity: LauncherActivity)

    companion object {
        fun builder(): DaggerLauncherComponent.Builder = DaggerLauncherComponent.builder()
    }
}
