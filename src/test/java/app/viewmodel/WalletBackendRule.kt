/*
 * Provides the wallet tests with a started backend, one signed-in user and the app started as its
 * host starts it, all set up in `init`. `next` and `fromSideMenu` build the screens a user
 * reaches. `await` and `settle` pump the main looper while the backend answers. The order in
 * `init` matters: the host starts against this backend before a payment provider is added and a
 * user signs in. The token is read only after sign-in, so it belongs to that user. `mainScreen` is
 * lazy and shared by every later `fromSideMenu` call, so the launcher runs only once per instance.
 */
package app.viewmodel

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import backend.PassengerBackend
import cgc.citylink.R
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.launcher.view.LauncherActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.signInUser
import testing.startHost

/**
 * The backend stand-in (its payments through Tap) with one user signed in on the device, the app started as its host
 * starts it, and the way a user reaches the wallet's screens: launcher, splash, main screen, its side menu's items.
 */
class WalletBackend(paymentProvider: String = "tap") {
    val backend = PassengerBackend().start()
    val app = RuntimeEnvironment.getApplication() as ConnectApplication
    val userId: String
    val token: String
    /**
     * Derived on each read, e.g. user "u1" gives "wallet-u1".
     */
    val walletId get() = "wallet-$userId"

    init {
        startHost(backend)
        backend.addPaymentProvider(paymentProvider)
        userId = signInUser(backend)
        token = app.applicationComponent.provideUserAccountPersister().getAuthenticationToken()
    }

    /** The main screen, reached from the launcher through the splash (at the first call; the same screen later). */
    val mainScreen: Activity by lazy { next(next(Robolectric.buildActivity(LauncherActivity::class.java).setup().get())) }

    /** Opens the main screen's side menu and taps [item]: the screen it started. */
    fun <T : Activity> fromSideMenu(item: Int): T {
        (mainScreen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as DrawerLayout).openDrawer(GravityCompat.START, false)
        // The drawer opens without animation, but the item may need looper turns to be shown, so
        // the click waits until it is visible.
        await { mainScreen.findViewById<View>(item).takeIf { it.isShown } }.performClick()
        return next(mainScreen)
    }

    /** The screen of the app that [from] started (within 20 s; the system's permission requests aside), built from its intent. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T {
        // Drains the started intents in order and skips those without a component; skipped intents
        // are consumed. `generateSequence` ends at the first null, so an empty queue keeps `await`
        // polling.
        val intent = await { generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null } }
        // Passes the intent itself so the new screen gets its extras; the unchecked cast to `T`
        // fails only where the caller uses the result.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get() as T
    }

    /** The texts that [view] and the views in it show now, in order. */
    fun shown(view: View): List<String> = when {
        // A hidden view yields nothing, even when it holds text views.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until the screen settles (what the backend sent has come in). */
    fun settle() = repeat(25) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /** The first value that [value] gives, with the main looper running meanwhile (20 s at most). */
    fun <T> await(value: () -> T?): T {
        // The deadline is fixed once, so slow `idle` calls count towards the 20 s.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Null means "not yet"; the first non-null value ends the wait.
            value()?.let { return it }
            Thread.sleep(20)
        }
        // An AssertionError so the waiting test fails rather than hangs.
        throw AssertionError("No answer within 20 s")
    }

    fun shutdown() = backend.shutdown()
}
