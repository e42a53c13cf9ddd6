/*
 * Builds the analytics objects by hand: Firebase Analytics and Crashlytics are wrapped into one
 * AnalyticsTracker, which then feeds both the consent store and the event logger.
 * provideAnalyticsController reads the stored consent when it is created and sets Firebase
 * collection to match. So the tracker must exist before the consent store, and the consent store
 * must exist before the event sender is built.
 */
package app.analytics2

import android.app.Application
import android.content.SharedPreferences
import app.analytics.AnalyticsEventLogger
import app.analytics.AnalyticsEvents
import app.analytics3.AnalyticsTracker
import analytics.consent.AnalyticsConsentStore
import analytics.consent.SharedPreferencesAnalyticsConsent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import remoteconfig.RemoteConfigProvider

class AnalyticsModule {
    fun provideAnalyticsSender(
        firebaseAnalyticsWrapper: AnalyticsTracker,
        analyticsController: AnalyticsConsentStore
    ): AnalyticsEvents = AnalyticsEventLogger(
        firebaseAnalyticsWrapper,
        analyticsController
    )

    fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(application)
    fun provideFirebaseCrashlytics(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    fun provideFirebaseAnalyticsWrapper(
        firebaseAnalytics: FirebaseAnalytics,
        firebaseCrashlytics: FirebaseCrashlytics
    ) = AnalyticsTracker(firebaseAnalytics, firebaseCrashlytics)

    fun provideAnalyticsController(
        sharedPreferences: SharedPreferences,
        firebaseAnalyticsWrapper: AnalyticsTracker,
        firebaseRemoteConfiguration: RemoteConfigProvider
    ): AnalyticsConsentStore {
        val analyticsConsent = SharedPreferencesAnalyticsConsent(
            sharedPreferences,
            firebaseAnalyticsWrapper,
            firebaseRemoteConfiguration
        )
        // Collection is set only here, from the consent value read at construction; nothing in
        // this module updates it again later.
        firebaseAnalyticsWrapper.setCollectionEnabled(analyticsConsent.isEnabled())
        return analyticsConsent
    }
}
