package welcome

import app.analytics.AnalyticsEvents
import app.detail.di.BackendConfigurationInteractor
import callbacks.PageCallbacks
import io.dortatia.connect.data.configuration.providers.Provider
import login.UserSession
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** The welcome screen: its sign-in options, and where each choice leads. */
class WelcomePresenterTest {

    private val calls = mutableListOf<String>()

    /** An interface whose every call is written down in [calls]; [answers] gives the results that are read. */
    private inline fun <reified T> recorder(answers: Map<String, Any?> = emptyMap()): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += (listOf(method.name) + (args?.map { it.toString() } ?: emptyList())).joinToString(" ")
            answers[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T

    private fun presenter(providers: List<Provider>) = WelcomePresenter(
        recorder<PageCallbacks>(),
        recorder<BackendConfigurationInteractor>(mapOf("getEnabledProviders" to providers)),
        recorder<UserSession>(),
        recorder<AnalyticsEvents>()
    )

    @Test
    fun `the native sign-in and a button for each external provider are shown`() {
        presenter(listOf(Provider("email", type = Provider.TYPE_NATIVE), Provider("Acme ID", type = Provider.TYPE_OAUTH),
            Provider("City Pass", type = Provider.TYPE_OAUTH_IMPLICIT_WEB_VIEW))).onViewCreated()

        assertEquals(listOf("getEnabledProviders", "onClose", "onPageLoaded", "showMessage Acme ID", "onPageLoaded",
            "showMessage City Pass"), calls)
    }

    @Test
    fun `each choice selects its provider and opens its screen`() {
        val presenter = presenter(emptyList())
        presenter.onLoginClicked()
        presenter.onRegisterClicked()
        presenter.onProviderSelected("Acme ID")
        presenter.onGuestContinued()

        assertEquals(listOf("selectNativeProvider", "dismiss", "selectNativeProvider", "onFinish", "selectProvider Acme ID",
            "onRetry", "setHasSkippedLogin true", "onBack", "trackSkipLogin"), calls)
    }
}
