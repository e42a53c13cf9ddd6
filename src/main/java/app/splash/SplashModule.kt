/*
 * Supplies the splash screen's dependencies: the view it was built with, the shared
 * GoogleApiAvailability instance, and the SplashPresenter itself returned as its
 * LifecycleCallbacks.
 */
package app.splash

import com.google.android.gms.common.GoogleApiAvailability
import io.dortatia.connect.splashScreen.view.SplashScreenView
import lifecycle.LifecycleCallbacks
import lifecycle.SplashPresenter

class SplashModule(private val splashScreenView: SplashScreenView) {
    fun provideLifecycleCallbacks(splashPresenter: SplashPresenter): LifecycleCallbacks = splashPresenter

    fun provideGoogleApiAvailability(): GoogleApiAvailability = GoogleApiAvailability.getInstance()

    fun getSplashScreenView() = splashScreenView
}
