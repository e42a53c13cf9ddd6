/*
 * Each of the three launch targets takes a nullable Bundle to pass on with the launch.
 */
package app.launcher3

import android.os.Bundle

/**
 * Where a launch goes: a pending voice call, the live main screen, or the splash screen.
 */
interface LauncherView {
    fun openSplashScreen(bundle: Bundle?)

    fun openVoiceCall(bundle: Bundle?)

    fun openMainScreen(bundle: Bundle?)
}
