/*
 * Checks ProviderSettingsStore against a PassengerBackend started on this machine. Every store is
 * built over the same Robolectric application, shared preferences and backend services, so a
 * second store reads what the first one saved. The backend starts when the test class is
 * constructed, and stop shuts it down after each test.
 */
package app.detail.di

import api.PassengerApiRepository
import app.connect.api.ConnectServiceImpl
import app.support.ApiUrlBuilder
import backend.PassengerBackend
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.DataDependency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import persistence.PersisterImpl
import remoteconfig.RemoteConfigProvider
import settings.AmountFormatter
import testing.BackendServices

/** The backend's own configuration, fetched once and read back from storage by every screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProviderSettingsStoreTest {

    private val app = RuntimeEnvironment.getApplication()
    private val backend = PassengerBackend().apply { start() }
    private val services = BackendServices(backend.baseUrl)
    private val persister = PersisterImpl(services.gson, app.getSharedPreferences("store", 0), services.analyticsTracker)
    private val amountFormatter = AmountFormatter(app.resources)

    /**
     * Each call builds a fresh store over the same persister and preferences, so two stores share
     * only what was persisted.
     */
    private fun store() = ProviderSettingsStore(
        PassengerApiRepository(services.apiService, persister),
        ConnectServiceImpl(services.connectService),
        persister,
        RemoteConfigProvider(FirebaseRemoteConfig.getInstance(), services.analyticsTracker),
        ApiUrlBuilder(amountFormatter, DataDependency(amountFormatter, app.getSharedPreferences("env", 0)), app.resources)
    )

    @After
    fun stop() = backend.shutdown()

    @Test
    fun `a fetched configuration is kept for later reads`() {
        backend.addRegion("berlin", "Berlin", listOf(52.3 to 13.0, 52.7 to 13.0, 52.7 to 13.8, 52.3 to 13.8))
        backend.addPaymentProvider("braintree")
        // blockingFirst waits for the first emission, so the configuration is saved before the
        // second store is built.
        store().requestConfiguration().blockingFirst()

        val later = store()
        assertEquals(listOf("berlin"), later.regions?.map { it.id })
        assertEquals("braintree", later.paymentProvider?.name)
        assertTrue(later.isSearchByTimeAllowed)
        // A region id the backend never received gives false rather than an error.
        assertFalse(later.isPreBookingEnabled("nowhere"))
    }

    @Test
    fun `a sign-in provider is chosen among the enabled ones`() {
        val store = store()
        store.requestLoginProviders().blockingFirst()
        // The provider name stays empty until one is selected, even after the providers are
        // loaded.
        assertEquals("", store.providerName)
        store.selectProvider("email")
        assertEquals("email", store.providerName)
        assertTrue(store.usesNativeFlow)
        assertEquals("citylink://oauth", store.redirectUri)
        // Selecting an unknown name throws NoSuchElementException and keeps the earlier choice;
        // reaching the next line would mean nothing was thrown.
        try {
            store.selectProvider("unknown")
            throw AssertionError("an unknown provider was selected")
        } catch (expected: NoSuchElementException) {
            assertEquals("email", store.providerName)
        }
    }
}
