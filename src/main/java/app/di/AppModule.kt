/*
 * Dagger builds app-wide singletons from the Application passed to this module's constructor. It
 * provides system services, Resources, a Gson set up for the backend's JSON, and two
 * SharedPreferences files, a default one and an encrypted one. It also binds several interfaces to
 * their implementations. Almost every method is @Singleton, so each object is built once when
 * first requested and shared from then on. Some methods take other bindings as parameters; for
 * example, Resources feeds MarkerFactory, ErrorMapper and ApiUrlBuilder, and the encrypted
 * preferences feed LeakCanaryPreferences.
 */
package app.di

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.media.AudioManager
import android.os.PowerManager
import android.os.Vibrator
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.analytics3.AnalyticsTracker
import app.audio.RingtonePlayer
import app.audio.WakeLockManager
import app.errors.ErrorMapper
import app.map.MarkerFactory
import app.support.ApiUrlBuilder
import app.support.LeakCanaryPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.i18n.phonenumbers.PhoneNumberUtil
import settings.AmountFormatter
import config.DataDependency
import dagger.Module
import dagger.Provides
import login.SharedPreferencesUserSession
import login.UserSession
import io.dortatia.connect.data.error.ExtraData
import io.dortatia.connect.data.ride.BookingUpdate
import io.dortatia.connect.data.ride.BookingUpdateDeserializer
import io.dortatia.connect.data.ride.ExtraDataDeserializer
import io.dortatia.connect.utils.AppRestarter
import io.dortatia.connect.utils.ApplicationLifecycleWrapper
import io.dortatia.connect.utils.BuildTypeWrapper
import io.dortatia.connect.utils.MainScreenLifecycleWrapper
import javax.inject.Named
import javax.inject.Singleton
import timepicker.Clock
import timepicker.DeviceClock
import timepicker.ResourceTimeLabelFormatter
import timepicker.TimeLabelFormatter
import persistence.Persister
import persistence.PersisterImpl

@Module
/**
 *  Base module that represents application on its own.
 */
class AppModule(
    private val application: Application
) {

    companion object {
        private const val SECRET_SHARED_PREFERENCES = "secret_shared_preferences"
    }

    @Provides
    @Singleton
    fun provideApplication(): Application {
        // Exposing the constructor argument lets other methods, such as provideAudioManager, ask
        // for Application as a parameter.
        return application
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Field names map from camelCase to snake_case (rideId is read and written as ride_id).
        // BookingUpdate and ExtraData are handled by their own deserializers, not by reflection.
        // Lenient mode lets the parser accept JSON that strict mode would reject.
        return GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            .registerTypeAdapter(BookingUpdate::class.java, BookingUpdateDeserializer())
            .registerTypeAdapter(ExtraData::class.java, ExtraDataDeserializer())
            .setLenient()
            .create()
    }

    @Provides
    @Singleton
    fun provideResources(): Resources {
        return application.resources
    }

    @Provides
    @Singleton
    fun provideResourceProvider(resources: Resources): MarkerFactory {
        return MarkerFactory(resources)
    }

    @Provides
    @Singleton
    fun provideDefaultSharedPreferences(): SharedPreferences {
        // Unqualified binding, so any plain SharedPreferences parameter receives this default
        // file.
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    @Provides
    @Named(SECRET_SHARED_PREFERENCES)
    @Singleton
    fun provideSecurePreferences(): SharedPreferences {

        // The master key lives in the Android Keystore; it is created on first use and reused
        // afterwards.
        val masterKey = MasterKey.Builder(application)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()


        // AES256_SIV is deterministic, so the same preference name always encrypts to the same
        // stored key and lookups work; values use AES256_GCM. Any keystore or I/O failure here
        // surfaces when this binding is first requested.
        return EncryptedSharedPreferences.create(
            application,
            SECRET_SHARED_PREFERENCES,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @Provides
    @Singleton
    fun provideNetworkManager(networkConfiguration: AmountFormatter, environmentProvider: DataDependency, resources : Resources): ApiUrlBuilder {
        return ApiUrlBuilder(networkConfiguration, environmentProvider, resources)
    }

    @Provides
    @Singleton
    fun providePowerManager(): PowerManager = application.getSystemService(Context.POWER_SERVICE) as PowerManager

    @Provides
    @Singleton
    fun provideWakeLockManager(): WakeLockManager =
        WakeLockManager(application)

    @Provides
    @Singleton
    fun provideMediaPlayerWrapper(): RingtonePlayer = RingtonePlayer(application)

    @Provides
    @Singleton
    fun provideFirebaseMessaging() = FirebaseMessaging.getInstance()

    @Provides
    @Singleton
    fun provideVibrator() = application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    @Provides
    @Singleton
    fun provideApplicationLifecycleWrapper(): ApplicationLifecycleWrapper = ApplicationLifecycleWrapper()

    @Provides
    @Singleton
    fun provideMainScreenLifecycleWrapper(): MainScreenLifecycleWrapper = MainScreenLifecycleWrapper()

    @Provides
    @Singleton
    fun provideAccessibilityManager(): AccessibilityManager =
        application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    @Provides
    @Singleton
    fun provideAudioManager(application: Application): AudioManager {
        val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return audioManager
    }

    @Provides
    @Singleton
    fun provideNotificationManager(): NotificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Provides
    @Singleton
    fun providePhoneNumberUtil(): PhoneNumberUtil = PhoneNumberUtil.getInstance()

    @Provides
    @Singleton
    fun provideInputMethodManager(): InputMethodManager =
        application.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    @Provides
    @Singleton
    fun provideEventTracker(gson: Gson, resources: Resources,
                            firebaseAnalyticsWrapper: AnalyticsTracker
    ): ErrorMapper = ErrorMapper(gson, resources, firebaseAnalyticsWrapper)

    @Provides
    @Singleton
    fun provideTaskTimeFormatter(taskTimeFormatterImp: ResourceTimeLabelFormatter): TimeLabelFormatter =
        taskTimeFormatterImp

    @Provides
    @Singleton
    fun provideClock(clock: DeviceClock): Clock = clock

    @Provides
    @Singleton
    fun providePersister(persister: PersisterImpl): Persister = persister

    @Provides
    @Singleton
    fun provideUserAccountPersister(userAccountPersisterHelper: SharedPreferencesUserSession): UserSession =
        userAccountPersisterHelper

    @Provides
    @Singleton
    fun provideLocalStorage(@Named(SECRET_SHARED_PREFERENCES) sharedPreferences: SharedPreferences): LeakCanaryPreferences =
        LeakCanaryPreferences(sharedPreferences)

    @Provides
    @Singleton
    fun provideConnectUtils(): BuildTypeWrapper = BuildTypeWrapper()

    @Provides
    @Singleton
    fun provideConnectionUtils(): AppRestarter = AppRestarter(application)
}
