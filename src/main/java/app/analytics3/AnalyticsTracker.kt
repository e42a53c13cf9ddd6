/*
 * Forwards analytics events and the collection on/off switch to Firebase Analytics, and records
 * exceptions in Crashlytics, optionally tagging them with a locale key first.
 */
package app.analytics3

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class AnalyticsTracker(private val firebaseAnalytics: FirebaseAnalytics, private val firebaseCrashlytics: FirebaseCrashlytics) {

	fun logEvent(eventName: String, params: Bundle?) {
		firebaseAnalytics.logEvent(eventName, params)
	}

	fun logException(throwable: Throwable, locale: String? = null) {
		// The key is set before recordException so that this report carries it; a null locale sets
		// no key.
		locale?.let {
			firebaseCrashlytics.setCustomKey("User Locale", locale)
		}

		firebaseCrashlytics.recordException(throwable)
	}

	fun setCollectionEnabled(enabled: Boolean) {
		firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
	}
}
