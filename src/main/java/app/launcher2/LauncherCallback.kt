/*
 * Declares the single launch entry point, taking an optional Bundle.
 */
package app.launcher2

import android.os.Bundle

interface LauncherCallback {
    fun onLaunch(bundle: Bundle?)
}
