package app.di2

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager

class CountryDetector(private val application: Application) {

    /**
     * Detects the country of the current mobile network and returns its ISO code.
     * If the country cannot be detected, [defaultValue] is returned.
     */
    fun detectCountry(defaultValue: String = "de"): String {
        var country: String = defaultValue
        // Devices without telephony skip the lookup and get defaultValue.
        if (application.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            runCatching {
                val systemService: TelephonyManager =
                    application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val networkCountry = systemService.networkCountryIso.toString()
                // An empty ISO keeps the default. An exception from the lookup or the cast also
                // leaves the default in place.
                if (networkCountry.isNotEmpty()) {
                    country = networkCountry
                }
            }
        }
        return country
    }

}
