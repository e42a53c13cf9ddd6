/*
 * Robolectric test that drives the user-account repository from the application's own component.
 * Each test starts a local PassengerBackend, points the app at it with startHost and shuts it down
 * afterwards. Results from Rx chains are awaited with settle.
 */
package account.network

import testing.startHost
import android.os.Looper
import backend.PassengerBackend
import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.userAccount.login.LoginRequest
import io.dortatia.connect.data.userAccount.login.UserLogin
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-in, sync and sign-out through the app's own graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserAccountInteractorImplTest {

    private val backend = PassengerBackend().apply { start() }
    private val app = RuntimeEnvironment.getApplication() as ConnectApplication
    /**
     * Lazy, so the component is first read inside a test, after startHost has run.
     */
    private val interactor by lazy { app.applicationComponent.provideUserAccountRepository() }
    private val session by lazy { app.applicationComponent.provideUserAccountPersister() }

    @Before
    fun startHost() {
        startHost(backend)
    }

    @After
    fun stop() = backend.shutdown()

    /** Waits for the first value or the error, letting the main thread run what the chain posts to it. */
    private fun <T> TestObserver<T>.settle(): TestObserver<T> {
        val deadline = System.currentTimeMillis() + 20_000
        // The loop ends on the first value, the first error or after 20,000 ms. On timeout it
        // returns without failing, and the assertions that follow report the miss.
        while (valueCount() == 0 && errorCount() == 0 && System.currentTimeMillis() < deadline) {
            // Runs the tasks queued on the main looper, such as results delivered on the main
            // thread, then sleeps briefly so background work can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return this
    }

    /**
     * If no value arrived, first() on the empty list throws NoSuchElementException, so an errored
     * or timed-out chain fails the test here.
     */
    private fun <T> Observable<T>.first(): T = test().settle().values().first()

    @Test
    fun `a sign-in keeps the user until sign-out`() {
        val id = backend.addUser("ada@example.com", "secret1", "Ada", "Lovelace")

        assertEquals(id, interactor.login(LoginRequest(UserLogin("ada@example.com", "secret1"))).first().id)
        assertTrue(session.isLoggedIn())
        assertEquals("Ada Lovelace", session.getFullName())

        assertEquals("ada@example.com", interactor.syncLoggedInUser().toObservable().first().email)

        interactor.logout().first()
        assertFalse(session.isLoggedIn())
    }

    @Test
    fun `a refused sign-in keeps nobody signed in`() {
        backend.addUser("ada@example.com", "secret1")
        // A wrong password should end the chain with exactly one error and no sign-in.
        val result = interactor.login(LoginRequest(UserLogin("ada@example.com", "wrong"))).test().settle()
        assertEquals(1, result.errorCount())
        assertFalse(session.isLoggedIn())
    }
}
