/*
 * Stores the user's analytics choice as one boolean in SharedPreferences and passes each change on
 * to the tracker's collection switch. Until the user has chosen, isEnabled uses the remote
 * configuration's default. Once enable or disable has run, the stored value wins over the remote
 * default.
 */
package analytics.consent

import android.content.SharedPreferences
import app.analytics3.AnalyticsTracker
import remoteconfig.RemoteConfigProvider

class SharedPreferencesAnalyticsConsent(private val sharedPreferences: SharedPreferences,
                                        private val firebaseAnalyticsWrapper: AnalyticsTracker,
                                        private val firebaseRemoteConfiguration: RemoteConfigProvider) : AnalyticsConsentStore {

    companion object {
        private const val ANALYTICS = "ANALYTICS"
    }

    override fun isConsentSet(): Boolean {
        return sharedPreferences.contains(ANALYTICS)
    }

    override fun isEnabled(): Boolean {
        return if (isConsentSet()) {
            // The default of true is not reached here, because isConsentSet has just confirmed
            // that the key exists.
            sharedPreferences.getBoolean(ANALYTICS, true)
        } else {
            firebaseRemoteConfiguration.isAnalyticsEnabledByDefault
        }
    }

    override fun disable() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an isEnabled call right after this sees the new value.
        sharedPreferences.edit().putBoolean(ANALYTICS, false).apply()
        firebaseAnalyticsWrapper.setCollectionEnabled(false)
    }

    override fun enable() {
        sharedPreferences.edit().putBoolean(ANALYTICS, true).apply()
        firebaseAnalyticsWrapper.setCollectionEnabled(true)
    }
}
