/*
 * Declares how dependencies are injected into a SplashScreenActivity.
 */
package app.splash

import io.dortatia.connect.splashScreen.view.SplashScreenActivity

interface SplashScreenInjector {
    fun inject(splashScreenActivity: SplashScreenActivity)
}
