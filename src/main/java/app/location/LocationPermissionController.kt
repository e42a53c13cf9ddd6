/*
 * Runs the location permission and settings flow for an activity and publishes whether location
 * can be used. checkAndRequestPermissions either shows a dialog that leads to the app's system
 * settings or requests fine and coarse location. A grant leads to a location settings check and a
 * state refresh; a denial leads to a rationale query whose answer is saved in shared preferences
 * and picks the dialog branch next time. Location counts as enabled only when both permissions are
 * granted and the GPS or network provider is on. All subscriptions share one composite that
 * dispose clears.
 */
package app.location

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.location.LocationManager
import android.net.Uri
import android.util.Log
import io.reactivex.functions.Consumer
import app.analytics.AnalyticsEvents
import app.dialog.DialogButton
import app.dialog.DialogPresenter
import cgc.citylink.R
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

class LocationPermissionController(
        private val locationManager: LocationManager,
        private val reactiveLocationProvider: pl.charmas.android.reactivelocation2.ReactiveLocationProvider,
        private val rxPermissions: RxPermissions,
        private val sharedPreferences: SharedPreferences,
        private val activity: Activity,
        private val dialogHelper: DialogPresenter,
        private val analyticsSender: AnalyticsEvents
) {

    /**
     * Holds the latest enabled state pushed by refreshLocationServicesState; as a BehaviorSubject
     * it replays that value to each new subscriber.
     */
    private val locationServicesSubject = io.reactivex.subjects.BehaviorSubject.create<Boolean>()
    /**
     * Shared error callback for every subscription here; failures are only logged at debug level,
     * so the flow stops without any user feedback.
     */
    private val errorHandler = Consumer<Throwable> { this.logError(it) }
    /**
     * Owns every subscription this controller makes, so dispose cancels them together; RxJava
     * disposes any later add at once after that.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun requestLocationSettings() {
        // High accuracy together with setAlwaysShow(true) asks Play services to always show its
        // dialog when the device settings must change to meet this request.
        val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)

        val locationSettingsRequest = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build()

        disposables.add(reactiveLocationProvider.checkLocationSettings(locationSettingsRequest)
                .subscribe(
                        { locationSettingsResult -> handleLocationSettingsResult(locationSettingsResult) },
                        errorHandler))
    }

    private fun handleLocationSettingsResult(locationSettingsResult: LocationSettingsResult) {
        val status = locationSettingsResult.status
        // Location settings need changing; let the user resolve it
        if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
            // Opens the Play services resolution dialog; the result goes to the activity under
            // request code 100, not to this class, and other status codes are ignored.
            status.startResolutionForResult(activity, 100)
        }
    }

    private fun logError(e: Throwable) {
        Log.d(LocationPermissionController.TAG, "Error: ", e)
    }

    private val isRationaleShown: Boolean
        get() = sharedPreferences.getBoolean("locationPermissionRationaleKey", false)

    /**
     * True only while permissions are missing and the saved flag is set, so a grant made later in
     * system settings makes this false even though the flag stays set.
     */
    private val shouldShowRationale: Boolean
        get() = !hasLocationPermissions() && isRationaleShown

    private fun requestLocationPermission() {
        disposables.add(
                rxPermissions
                        .shouldShowRequestPermissionRationale(activity, *LocationPermissionController.LOCATION_PERMISSIONS)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                { granted -> handleRationaleResult(granted) },
                                errorHandler
                        )
        )
    }

    private fun handleRationaleResult(granted: Boolean?) {
        // Stores the negation of the platform's shouldShowRequestPermissionRationale answer, so a
        // false answer makes the next checkAndRequestPermissions open the settings dialog instead
        // of requesting again.
        setRationaleShown(!granted!!)
        refreshLocationServicesState()
    }

    private val isAnyProviderEnabled: Boolean
        get() = (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))

    private fun hasLocationPermissions(): Boolean {
        // Both fine and coarse must be granted; holding only coarse counts as no permission.
        return (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
                && rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    private fun handlePermissionRequestResult(granted: Boolean?) {
        // RxPermissions emits true for a multi-permission request only when every permission is
        // granted, so a single denial takes the rationale branch.
        if (granted!!) {
            setRationaleShown(false)
            requestLocationSettings()
            refreshLocationServicesState()
            analyticsSender.trackAllowCurrentLocation()
        } else {
            requestLocationPermission()
        }
    }

    private fun setRationaleShown(value: Boolean) {
        // apply writes to disk asynchronously, but the in-memory preferences hold the new value at
        // once, so isRationaleShown sees it straight away.
        sharedPreferences.edit().putBoolean("locationPermissionRationaleKey", value).apply()
    }

    private fun showPermissionRationaleDialog() {
        val title = activity.getString(R.string.location_permission_dialog_title)
        val message = activity.getString(R.string.location_permission_dialog_message)

        // Not cancelable, so the user must pick a button; the subscription is kept in disposables
        // and ends with dispose.
        val disposable = dialogHelper.showDialogWithButtons(title = title, description = message, positiveText = R.string.settings, negativeText = R.string.dismiss, cancelable = false)
                .subscribe { button ->
                    when (button) {
                        DialogButton.POSITIVE -> {
                            // Opens this app's details screen in system settings, where the user
                            // can grant the permission by hand.
                            val intent = Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.parse("package:${activity.packageName}")
                            )
                            activity.startActivity(intent)
                        }
                        DialogButton.NEGATIVE -> dialogHelper.dismissDefaultDialog()
                        else -> {}
                    }
                }

        disposables.add(disposable)
    }

    /**
     * The state computed when this method is called comes first, then the subject's replayed and
     * later values; distinctUntilChanged drops the repeat when they match, and hide stops callers
     * from casting back to the subject.
     */
    fun observeLocationServicesEnabled(): Observable<Boolean> = locationServicesSubject
            .startWith(areLocationServicesEnabled())
            .hide()
            .distinctUntilChanged()

    fun areLocationServicesEnabled(): Boolean = hasLocationPermissions() && isAnyProviderEnabled

    /**
     * Emits even when nothing changed; duplicates are filtered only inside
     * observeLocationServicesEnabled, and provider changes are picked up only when this is called.
     */
    fun refreshLocationServicesState() {
        locationServicesSubject.onNext(areLocationServicesEnabled())
    }

    fun dispose() {
        disposables.dispose()
    }

    fun checkAndRequestPermissions() {
        if (shouldShowRationale) {
            showPermissionRationaleDialog()
        } else {
            // Requests both permissions in one prompt; the single combined result drives
            // handlePermissionRequestResult.
            disposables.add(
                    rxPermissions
                            .request(*LocationPermissionController.LOCATION_PERMISSIONS)
                            .subscribe(
                                    { granted -> handlePermissionRequestResult(granted) },
                                    errorHandler)
            )
        }
    }

    companion object {

        private val TAG = LocationPermissionController::class.java.simpleName
        /**
         * Requested as a pair; if this array changes, hasLocationPermissions must change with it.
         */
        private val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

}
