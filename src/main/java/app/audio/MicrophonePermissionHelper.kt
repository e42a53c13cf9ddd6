/*
 * Requests the RECORD_AUDIO permission through RxPermissions and keeps a boolean flag in
 * SharedPreferences about the permission rationale. observeMicrophonePermission drives the
 * request. A grant clears the flag, and a denial starts a rationale check whose result is stored
 * inverted. The rationale-check subscriptions are collected in compositeDisposable.
 */
package app.audio

import android.Manifest
import android.app.Activity
import android.content.SharedPreferences
import io.reactivex.Observable

class MicrophonePermissionHelper(private val rxPermissions: com.tbruyelle.rxpermissions2.RxPermissions, private val activity: Activity, private val sharedPreferences: SharedPreferences) {

    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private fun requestMicrophonePermission() {
        // The emitted value says whether a rationale should be shown, despite its name. Its
        // negation is stored, so a denial with no rationale offered sets the flag true.
        compositeDisposable.add(rxPermissions.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { isGranted ->
                setRationaleShown(!isGranted)
            })
    }

    fun hasShownRationale(): Boolean {
        return sharedPreferences.getBoolean(MicrophonePermissionRationaleKey, false)
    }

    fun hasMicrophonePermission(): Boolean {
        return rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)
    }

    fun observeMicrophonePermission(): Observable<Boolean> {
        // The request starts only when subscribed. The doOnNext side effect runs on each result
        // before subscribers see it.
        return rxPermissions.request(Manifest.permission.RECORD_AUDIO)
            .doOnNext { isMicrophonePermissionGranted ->
                if (isMicrophonePermissionGranted) {
                    setRationaleShown(false)
                } else {
                    requestMicrophonePermission()
                }
            }
    }

    fun setRationaleShown(shown: Boolean) {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so
        // hasShownRationale sees it immediately.
        sharedPreferences.edit().putBoolean(MicrophonePermissionRationaleKey, shown).apply()
    }

    companion object {
        private const val MicrophonePermissionRationaleKey = "MicrophonePermissionRationaleKey"
    }
}
