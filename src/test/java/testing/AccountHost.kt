/*
 * Runs the app start against a fresh PassengerBackend for each test as a JUnit rule, then offers
 * the steps that the sign-in and account tests take. before() starts the backend and then the
 * host, so the base-URL setting already names the running backend when the app reads it; after()
 * shuts the backend down. Sign-in state is written through the app's own user persister and error
 * reporter, which are fetched from the current application each time. Every helper that waits
 * idles Robolectric's main looper in a loop, so async chains posted to the main thread run while
 * the test waits.
 */
package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.PassengerBackend
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.mainScreen.features.sidemenu.features.accountManagement.view.AccountManagementActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The app as its host starts it (as in AppStartTest), pointed at a fresh backend stand-in, for the sign-in and
 * account screens' tests; with the waits their async chains need.
 */
class AccountHost : ExternalResource() {

    /**
     * One backend per rule instance, so each test gets its own users and sessions.
     */
    val backend = PassengerBackend()
    /**
     * Getters, not stored values: each read fetches from the application in place now, so they
     * follow the app that the current test started.
     */
    val app get() = RuntimeEnvironment.getApplication() as ConnectApplication
    val session get() = app.applicationComponent.provideUserAccountPersister()
    val configuration get() = app.applicationComponent.provideErrorReporter()

    /**
     * The backend must be running before startHost, which writes the backend's base URL into the
     * settings.
     */
    override fun before() {
        backend.start()
        startHost(backend)
    }

    override fun after() = backend.shutdown()

    /** A user of the backend, signed in on this device as a sign-in leaves them. */
    fun signIn(email: String, password: String, first: String = "Ada", last: String = "Lovelace"): String {
        // The backend issues the session token, and the saved user carries it and a confirmed
        // email, so the app treats the user as signed in without going through the sign-in
        // screens.
        val id = backend.addUser(email, password, first, last)
        session.saveLoggedInUser(User(id = id, email = email, firstName = first, lastName = last,
            authenticationToken = backend.addSession(id), confirmedEmail = true))
        return id
    }

    /** Loads the backend's sign-in providers, as the splash screen does, and selects [provider]. */
    fun selectProvider(provider: String) {
        // Blocks until the providers have been loaded; selecting before that would pick from an
        // empty list.
        configuration.requestLoginProviders().blockingFirst()
        configuration.selectProvider(provider)
    }

    /** What the browser is sent back to after [email] signs in on a provider's page [url]: the app's redirect. */
    fun providerRedirect(url: String, email: String): String =
        okhttp3.OkHttpClient.Builder().followRedirects(false).build()
            .newCall(okhttp3.Request.Builder().url("$url&login_hint=$email").build()).execute().use { it.header("Location")!! }

    /** Whether the backend lets [email] sign in with [password] now. */
    fun canSignIn(email: String, password: String): Boolean = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
        .url("${backend.apiUrl}v0/id/users/sign_in").post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
            """{"user":{"email":"$email","password":"$password"}}""")).build()).execute().use { it.isSuccessful }

    /** The account screens (AccountManagementActivity) as the side menu opens them. */
    fun openAccount(): AccountManagementActivity = Robolectric.buildActivity(AccountManagementActivity::class.java).setup().get()

    /** The account screen showing now. */
    fun destination(screen: AccountManagementActivity) = screen.navHostFragment.navController.currentDestination?.id

    /** Lets the main thread run until [value] gives non-null (20 s at most). */
    fun <T> await(value: () -> T?): T? {
        // Polls for at most 20 000 ms: each round idles the main looper, checks [value] and sleeps
        // 20 ms, so there are about 1000 rounds before it gives up with null.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * false is turned into null so that await keeps polling; a timeout comes back as null and so
     * becomes false.
     */
    fun until(condition: () -> Boolean) = await { condition().takeIf { it } } ?: false

    /** The screen [activity] opens next. */
    fun nextScreen(activity: Activity): Intent? = await { shadowOf(activity).nextStartedActivity }

    /** The message of the app's dialog showing now (DialogPresenter's default dialog). */
    fun dialogMessage(): String? = await {
        // Only a dialog that is still showing and has messageTextView counts; otherwise the block
        // gives null and await keeps waiting.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<TextView>(cgc.citylink.R.id.messageTextView)?.text?.toString()
    }

    /** Taps the positive button of the dialog showing now. */
    fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling after the tap runs the work that the click posted to the main thread before the
        // test looks again.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets the text only; nothing is idled, so work posted by text watchers runs on the next idle.
     */
    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<TextView>(id).setText(text)

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Unlike type, click idles afterwards, so the click handler's posted work has run when
        // click returns.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
