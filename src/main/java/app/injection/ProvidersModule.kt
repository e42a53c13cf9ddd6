/*
 * Supplies Dagger bindings for app configuration. The feature-flag configuration is a
 * RemoteConfigProvider built from a Firebase Remote Config instance and an analytics tracker. The
 * backend configuration interface is served by the provider settings store, and an amount
 * formatter is built from Android resources. The feature flags and backend interactor are
 * singletons, while the Remote Config and formatter providers run on each request.
 */
package app.injection

import android.content.res.Resources
import app.detail.di.BackendConfigurationInteractor
import app.detail.di.ProviderSettingsStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import settings.AmountFormatter
import config.AppConfiguration
import dagger.Module
import dagger.Provides
import io.dortatia.connect.utils.BuildTypeWrapper
import javax.inject.Singleton
import remoteconfig.RemoteConfigProvider
import app.analytics3.AnalyticsTracker

@Module
class ProvidersModule {

    @Provides
    @Singleton
    fun provideFeatureFlags(firebaseRemoteConfig: FirebaseRemoteConfig, firebaseAnalyticsWrapper: AnalyticsTracker): AppConfiguration = RemoteConfigProvider(firebaseRemoteConfig, firebaseAnalyticsWrapper)

    @Provides
    @Singleton
    fun provideBackendConfigurationInteractor(backendConfigurationInteractor: ProviderSettingsStore): BackendConfigurationInteractor = backendConfigurationInteractor

    @Provides
    fun provideRemoteConfig(buildTypeWrapper: BuildTypeWrapper): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // 0 means we will always fetch from the server and 43200 means 12 hours in seconds
        val cacheExpiration = if (buildTypeWrapper.isDebug()) 0L else 43200L
        // Debug builds get a zero minimum fetch interval and other builds 43200 seconds; in both
        // cases a fetch times out after 30 seconds.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(30).setMinimumFetchIntervalInSeconds(cacheExpiration).build()
        // The settings are applied asynchronously and the instance is returned without waiting.
        // Because getInstance returns the shared default instance, each call reapplies the
        // settings to the same object.
        remoteConfig.setConfigSettingsAsync(configSettings)

        return remoteConfig
    }

    @Provides
    fun provideResourcesProvider(resources: Resources): AmountFormatter {
        return AmountFormatter(resources)
    }
}
