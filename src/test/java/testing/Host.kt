/*
 * Helpers that bring the app up under Robolectric as a new process would, and put it into common
 * states. startHost must run first in a test, because the later helpers read the settings and
 * components that it prepares. signInUser puts a user into both the backend and the app's own
 * persister, then waits for the push token. mainScreenGraph builds the Dagger graph on a given
 * activity, and startMainScreen walks through the launcher and splash screens by handing each
 * started intent to the next activity. Every wait idles the main looper in rounds with a time
 * limit.
 */
package testing

import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.preference.PreferenceManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.di.PermissionsModule
import app.di.RxPermissionsModule
import app.injection3.AppInjector
import app.injection3.MainScreenComponent
import app.injection3.MainScreenModule
import app.location.di.ActivityLocationModule
import app.payments.di.PaymentModule
import auth.AuthModule
import backend.PassengerBackend
import com.google.firebase.provider.FirebaseInitProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.picasso.PicassoProvider
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.base.pushNotifications.FirebaseMessagingService
import io.dortatia.connect.data.userAccount.login.User
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The app's start as its host starts it: the providers that the merged manifest would start (Firebase's, Picasso's,
 * androidx.startup's), the device's key store and settings, Remote Config as on a fresh install (nothing fetched
 * yet), and the base-URL setting pointed at [backend].
 */
fun startHost(backend: PassengerBackend?) {
    // Each provider is registered under its authority and started here, as the merged manifest
    // would start it.
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "cgc.citylink.firebaseinitprovider")
    Robolectric.setupContentProvider(PicassoProvider::class.java, "cgc.citylink.com.squareup.picasso")
    // A new process: androidx.startup and the process lifecycle start anew (their state is static, and outlives a test here).
    ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
    // These are the values that a new ProcessLifecycleOwner starts with: no activity started or
    // resumed, and pause and stop already sent. With them, the first activity start is seen as the
    // process coming to the foreground.
    listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true)
        .forEach { (field, value) -> ReflectionHelpers.setField(ProcessLifecycleOwner.get(), field, value) }
    // Started after sInstance has been cleared, so androidx.startup creates a new AppInitializer
    // and runs its initializers again.
    Robolectric.setupContentProvider(InitializationProvider::class.java, "cgc.citylink.androidx-startup")
    // install() does nothing after its first call in a JVM, so calling it on every start costs
    // nothing.
    AndroidKeyStoreStandIn.install()
    // The device's settings that every device holds: Do Not Disturb off.
    Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, "zen_mode", Settings.Global.ZEN_MODE_OFF)
    // Clears Remote Config's fetched and activated values, so each test starts as a fresh install
    // does.
    FirebaseRemoteConfig.getInstance().reset()
    // commit() writes synchronously, so the setting is in place before the app next reads it. With
    // a null backend the base-URL setting is left as it is.
    if (backend != null) PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("custom_base_url", backend.baseUrl).commit()
}

/**
 * A user of [backend] (ada@example.com, password secret1; [needsLegalSignature]: with updated terms to sign), signed in
 * on the device as a sign-in leaves them (the backend's own sign-in chosen, as the welcome screen chooses it, and the
 * device's push token registered); their id.
 */
fun signInUser(backend: PassengerBackend, firstName: String = "Test", lastName: String = "User", needsLegalSignature: Boolean = false): String {
    val id = backend.addUser("ada@example.com", "secret1", firstName, lastName, needsLegalSignature = needsLegalSignature)
    val app = RuntimeEnvironment.getApplication() as ConnectApplication
    // Blocks until the backend's login providers have loaded, then selects the native provider, as
    // a sign-in through the welcome screen leaves it.
    app.applicationComponent.provideErrorReporter().apply { requestLoginProviders().blockingFirst(); selectNativeProvider() }
    // The session token comes from the backend, so the app's later requests are accepted as this
    // user's.
    app.applicationComponent.provideUserAccountPersister()
        .saveLoggedInUser(User(id = id, email = "ada@example.com", authenticationToken = backend.addSession(id)))
    // As a sign-in ends: the app registers the device's push token (with it, the ride updates channel).
    Robolectric.buildService(FirebaseMessagingService::class.java).create().get().firebaseInstanceIdHelper.fetchToken()
    // Waits up to 1000 rounds of idling plus 10 ms of sleep, roughly ten seconds, for the backend
    // to hold the device's push token. Once the token is there, the remaining rounds do nothing,
    // and no error is raised if it never arrives.
    repeat(1000) { if (backend.pushToken(id) == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
    return id
}

/** The main screen's graph built as MainScreenActivity builds it, on [activity], with [screen] as the main screen's view. */
fun mainScreenGraph(activity: AppCompatActivity, screen: mainscreen.injection.MainScreenView): MainScreenComponent =
    AppInjector.builder()
        .appModuleInstance(MainScreenModule(screen))
        .storageModule(ActivityLocationModule(activity))
        .permissionsModule(PermissionsModule(activity))
        .networkModule(AuthModule(activity))
        .syncModule(PaymentModule(activity))
        .rxPermissionsModule(RxPermissionsModule(activity))
        .appModule((activity.application as ConnectApplication).applicationComponent)
        .build()

/** The main screen as the start opens it: the launcher's intent starts the splash, the splash's the main screen. */
fun startMainScreen(): io.dortatia.connect.mainScreen.view.MainScreenActivity {
    // Each screen is built from the intent that the previous screen started, so that intent's
    // extras reach the next screen as they would on a device.
    val launcher = Robolectric.buildActivity(io.dortatia.connect.launcher.view.LauncherActivity::class.java).setup().get()
    val splash = Robolectric.buildActivity(io.dortatia.connect.splashScreen.view.SplashScreenActivity::class.java, nextStarted(launcher)).setup().get()
    return Robolectric.buildActivity(io.dortatia.connect.mainScreen.view.MainScreenActivity::class.java, nextStarted(splash)).setup().get()
}

/** The intent that [activity] starts next (20 s at most). */
fun nextStarted(activity: android.app.Activity): android.content.Intent? {
    // Polls for at most 20 000 ms: every 20 ms it idles the main looper and checks the activity's
    // next started intent, and it returns null on timeout.
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        // nextStartedActivity consumes the intent it returns, so each call sees the next started
        // intent.
        org.robolectric.Shadows.shadowOf(activity).nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}
