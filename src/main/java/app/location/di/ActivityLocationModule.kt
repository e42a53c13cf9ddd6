/*
 * Supplies location objects tied to one Activity: the system LocationManager and a
 * ReactiveLocationProvider built on that activity. It also builds a LocationPermissionController
 * that combines those two with permissions, preferences, dialogs and analytics.
 * bindLocationInteractor exposes an RxLocationProvider under the LocationProvider type.
 */
package app.location.di

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.location.LocationManager
import app.analytics.AnalyticsEvents
import app.dialog.DialogPresenter
import app.location.LocationPermissionController
import app.location.LocationProvider
import app.location.RxLocationProvider
import com.tbruyelle.rxpermissions2.RxPermissions
import pl.charmas.android.reactivelocation2.ReactiveLocationProvider

class ActivityLocationModule(private val activity: Activity) {

    fun provideLocationManager(): LocationManager {
        return activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * All constructor arguments come from the caller except the fifth, which is the module's own
     * activity.
     */
    fun provideLocationInteractor(
        locationManager: LocationManager,
        reactiveLocationProvider: ReactiveLocationProvider,
        rxPermissions: RxPermissions,
        sharedPreferences: SharedPreferences,
        dialogHelper: DialogPresenter,
        analyticsSender: AnalyticsEvents
    ) = LocationPermissionController(
            locationManager, reactiveLocationProvider,
            rxPermissions, sharedPreferences, activity, dialogHelper, analyticsSender)

    /**
     * Returns the argument unchanged, so callers that ask for LocationProvider get the
     * RxLocationProvider instance.
     */
    fun bindLocationInteractor(currentLocationInteractor: RxLocationProvider): LocationProvider {
        return currentLocationInteractor
    }

    fun provideReactiveLocationProvider(): ReactiveLocationProvider {
        return ReactiveLocationProvider(activity)
    }
}
