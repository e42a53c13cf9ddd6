/*
 * Checks how ErrorMapper.mapThrowable turns failures into user-facing errors. Most failures come
 * from real calls through PassengerApiRepository to a local PassengerBackend, and the rest are
 * exceptions built by hand. Each test instance starts its own backend when its fields are set up,
 * and stop() shuts it down after the test. failureOf runs a blocking call and hands back what it
 * threw, so the mapper sees the same throwable the app would get.
 */
package app.errors

import api.PassengerApiRepository
import backend.PassengerBackend
import cgc.citylink.R
import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.error.ErrorDataModelException
import io.dortatia.connect.data.error.UserFriendly
import io.dortatia.connect.data.userAccount.login.LoginRequest
import io.dortatia.connect.data.userAccount.login.UserLogin
import io.dortatia.connect.errorHandling.model.ErrorTypeEnum
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import persistence.PersisterImpl
import testing.BackendServices

/** How failures from the backend and the network reach the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorMapperTest {

    /**
     * JUnit builds one instance per test, so the server started here is fresh for every test.
     */
    private val backend = PassengerBackend().apply { start() }
    private val services = BackendServices(backend.baseUrl)
    private val resources = RuntimeEnvironment.getApplication().resources
    private val mapper = ErrorMapper(services.gson, resources, services.analyticsTracker)
    private val api = PassengerApiRepository(services.apiService,
        PersisterImpl(services.gson, RuntimeEnvironment.getApplication().getSharedPreferences("t", 0), services.analyticsTracker))

    @After
    fun stop() = backend.shutdown()

    /**
     * Blocking Rx calls wrap errors in a RuntimeException, so the cause is returned, or the
     * exception itself if it has none. The AssertionError for a call that succeeds is not a
     * RuntimeException, so it escapes this catch and fails the test.
     */
    private fun failureOf(call: () -> Unit): Throwable = try {
        call(); throw AssertionError("the call did not fail")
    } catch (e: RuntimeException) {
        e.cause ?: e
    }

    @Test
    fun `a refused sign-in maps its server code to the credentials error`() {
        backend.addUser("ada@example.com", "secret1")
        val error = mapper.mapThrowable(failureOf { api.signIn(LoginRequest(UserLogin("ada@example.com", "wrong"))).blockingFirst() })
        assertEquals("USR100", error.code)
        assertEquals(ErrorTypeEnum.LOGIN_CREDENTIALS, error.errorType)
        assertEquals("Wrong email or password.", error.description)
    }

    @Test
    fun `an unreachable backend is a missing connection`() {
        // With the server already down, the request cannot connect, and the mapper reports that as
        // NO_INTERNET with code 000.
        backend.shutdown()
        val error = mapper.mapThrowable(failureOf { api.getWallet("u1").blockingFirst() })
        assertEquals(resources.getString(R.string.no_internet_error_title), error.title)
        assertEquals("000", error.code)
        assertEquals(ErrorTypeEnum.NO_INTERNET, error.errorType)
    }

    @Test
    fun `unknown codes keep the server's words and an unreadable body is generic`() {
        // A code the mapper does not know falls back to GENERIC but keeps the server's
        // user-friendly description.
        val unknown = mapper.mapThrowable(ErrorDataModelException(ErrorDataModel("XYZ1", userFriendly = UserFriendly("T", "D"))))
        assertEquals(ErrorTypeEnum.GENERIC, unknown.errorType)
        assertEquals("D", unknown.description)
        val notFound = mapper.mapThrowable(failureOf { api.getRegion("nowhere").blockingFirst() })
        assertEquals(ErrorTypeEnum.GENERIC, notFound.errorType)
        // A throwable with no server error in it maps to a value equal to genericError().
        assertEquals(mapper.genericError(), mapper.mapThrowable(IllegalStateException()))
    }
}
