/*
 * Dagger assembles the app-wide object graph from AppModule and InteractorModule and holds each
 * @Singleton binding once for its own lifetime. Both modules take an Application in their
 * constructors, so the generated builder needs an instance of each before it can build. The two
 * inject methods fill @Inject fields on objects the system creates. The provide methods hand out
 * bindings to outside callers and to any component that lists this one as a dependency; bindings
 * not named here, such as Gson, Vibrator or WakeLockManager, stay internal.
 */
package app.di

import android.app.Application
import android.app.NotificationManager
import android.content.SharedPreferences
import android.content.res.Resources
import android.media.AudioManager
import android.os.PowerManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import analytics.consent.AnalyticsConsentStore
import api.ApiRepository
import app.analytics.AnalyticsEvents
import app.analytics3.AnalyticsTracker
import app.booking.RideRepository
import app.call2.CallManager
import app.connect.api.ConnectService
import app.detail.di.BackendConfigurationInteractor
import app.errors.ErrorMapper
import app.header.di.PaymentRepository
import app.map.MarkerFactory
import app.support.ApiUrlBuilder
import app.support.LeakCanaryPreferences
import account.network.UserAccountInteractor
import config.AppConfiguration
import config.DataDependency
import dagger.Component
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.base.pushNotifications.FirebaseMessagingService
import io.dortatia.connect.utils.ApplicationLifecycleWrapper
import io.dortatia.connect.utils.MainScreenLifecycleWrapper
import javax.inject.Singleton
import login.UserSession
import timepicker.Clock
import timepicker.TimeLabelFormatter
import timepicker.TimePickerState
import persistence.Persister
import com.google.i18n.phonenumbers.PhoneNumberUtil

@Singleton
@Component(
    modules = [
        AppModule::class,
        InteractorModule::class
    ]
)
interface AppComponent {

    fun provideNavigator(): AnalyticsConsentStore

    //region Framework injections

    fun providePowerManager(): PowerManager
    /**
     * This is the unqualified binding, so it returns the default preferences file, not the
     * encrypted one named in AppModule.
     */
    fun provideSharedPreferences(): SharedPreferences

    fun provideAudioManager(): AudioManager
    fun provideNotificationManager(): NotificationManager

    fun injectApplication(connectApplication: ConnectApplication)

    /**
     * The messaging service is created by the system rather than by Dagger, so it gets its fields
     * through this call.
     */
    fun injectMessagingService(service: FirebaseMessagingService)

    //endregion

    fun provideBookingRepository(): RideRepository
    fun provideClock(): Clock

    fun provideAnalyticsSender(): AnalyticsEvents
    /**
     * Built in AppModule from Gson, Resources and AnalyticsTracker, so callers share one instance.
     */
    fun provideEventTracker(): ErrorMapper
    fun provideErrorReporter(): BackendConfigurationInteractor
    fun provideUserAccountRepository(): UserAccountInteractor
    fun provideResources(): Resources
    fun getAccessibilityManager(): AccessibilityManager
    fun provideUserAccountPersister(): UserSession
    fun provideAuthService(): ConnectService
    /**
     * Returns the VoiceCallManager built in InteractorModule.
     */
    fun provideAlertManager(): CallManager
    fun provideApplication(): Application
    fun provideInputMethodManager(): InputMethodManager

    fun provideTaskTimeFormatter(): TimeLabelFormatter
    fun providePhoneNumberUtil(): PhoneNumberUtil
    fun provideResourceProvider(): MarkerFactory
    fun provideEnvironment(): AppConfiguration
    fun provideNetworkManager(): ApiUrlBuilder
    fun providePersister(): Persister
    /**
     * This binding has no scope, so whether callers share one TimePickerStateImpl depends on that
     * class's own annotations.
     */
    fun provideTimeInteractor(): TimePickerState
    fun provideFirebaseAnalyticsWrapper(): AnalyticsTracker
    fun providePaymentsInteractor(): PaymentRepository
    fun provideEnvironmentProvider(): DataDependency
    /**
     * Backed by the encrypted preferences file.
     */
    fun provideLocalStorage(): LeakCanaryPreferences
    fun provideMainScreenLifecycleWrapper(): MainScreenLifecycleWrapper
    fun provideApplicationLifecycleWrapper(): ApplicationLifecycleWrapper
    fun provideSessionStore(): ApiRepository
}
