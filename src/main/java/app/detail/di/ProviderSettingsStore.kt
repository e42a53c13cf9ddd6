/*
 * Serves backend configuration, login-provider and payment settings to the rest of the app. Most
 * properties re-read their data from the Persister on each access instead of holding copies, so a
 * null or missing stored value shows up as null, an empty list or false. requestConfiguration and
 * requestLoginProviders fetch on the IO scheduler and persist each emitted value, which is what
 * the derived properties later read. selectProvider and selectNativeProvider store the chosen
 * login provider, and the provider URLs and OAuth flags read that stored provider, so a selection
 * only works once enabled providers have been persisted. Accessibility choices are stored as names
 * and filtered against the options of the current regions.
 */
package app.detail.di

import android.location.Location
import api.ApiRepository
import app.connect.api.ConnectService
import app.support.ApiUrlBuilder
import config.AppConfiguration
import io.dortatia.connect.data.calls.TwilioAccessTokenWrapper
import io.dortatia.connect.data.configuration.ConfigurationWrapper
import io.dortatia.connect.data.configuration.ConnectConfiguration
import io.dortatia.connect.data.configuration.RideshareConfiguration
import io.dortatia.connect.data.configuration.providers.Provider
import io.dortatia.connect.data.configuration.providers.ProvidersWrapper
import io.dortatia.connect.data.configuration.providers.isExternalAuthProvider
import io.dortatia.connect.data.configuration.providers.isNativeProvider
import io.dortatia.connect.data.configuration.providers.isOAuthImplicitWebViewProvider
import io.dortatia.connect.data.configuration.providers.isOAuthProvider
import io.dortatia.connect.data.configuration.providers.isProviderEnabled
import io.dortatia.connect.data.payments.PaymentProvider
import io.dortatia.connect.data.payments.PaymentProviderProperties
import io.dortatia.connect.data.regions.BookableAccessibilityOption
import io.dortatia.connect.data.regions.Region
import io.dortatia.connect.data.regions.RegionsWrapper
import io.dortatia.connect.utils.anyMatching
import persistence.Persister
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

@Suppress("detekt.complexity.TooManyFunctions")
class ProviderSettingsStore(
        private val passengerApi: ApiRepository,
        private val connectApi: ConnectService,
        private val persister: Persister,
        private val appConfiguration: AppConfiguration,
        private val urlCreatorHelper: ApiUrlBuilder,
) : BackendConfigurationInteractor {

    /**
     * Persister keys and the literal values that configuration fields are matched against; the two
     * Twilio scope constants are internal rather than private.
     */
    companion object {
        private const val SAVED_OPTIONS_KEY = "saved_options_key"
        private const val SAVED_OPTION_NAMES_KEY = "saved_option_names_key"

        private const val CONFIGURATION_KEY = "configuration_key"
        private const val PROVIDERS_WRAPPER_KEY = "providers_wrapper_key"
        private const val CURRENT_LOGIN_PROVIDER_KEY = "current_login_provider_key"

        private const val PROVIDER_TYPE_NATIVE = "native"

        private const val PAYMENTS_PROVIDER_TYPE_WEB = "web"
        private const val PAYMENT_PROVIDER_BRAINTREE = "braintree"
        private const val PAYMENT_PROVIDER_STRIPE = "stripe"
        private const val PAYMENT_PROVIDER_TAP = "tap"
        private const val PAYPAL_METHOD = "paypal"
        private const val SEPA_METHOD = "sepa"
        private const val CREDIT_CARD_METHOD = "credit_card"
        private const val AVAILABLE_LINKS_ACCOUNT_MANAGEMENT = "account_management"
        private const val AVAILABLE_LINKS_PAYMENT_METHODS_MANAGEMENT = "payment_methods_management"

        internal const val TWILIO_TOKEN_SCOPES_INCOMING = "incoming"
        internal const val TWILIO_TOKEN_SCOPES_OUTGOING = "outgoing"
        private const val TWILIO_TOKEN_SCOPES_FCM = "fcm"
    }

    /**
     * Held only in this instance's memory, unlike the persisted settings, so it is lost when the
     * instance is replaced.
     */
    override var pendingToken: String? = null

    override var returnUrl = ""
    /**
     * Every property chained from this one inherits its nullability, which is why the getters
     * below end in an elvis default.
     */
    private val configurationWrapper: ConfigurationWrapper?
        get() = persister.load(CONFIGURATION_KEY, ConfigurationWrapper::class.java)

    private val connectConfiguration: ConnectConfiguration?
        get() = configurationWrapper?.connect

    private val providersWrapper: ProvidersWrapper?
        get() = persister.load(PROVIDERS_WRAPPER_KEY, ProvidersWrapper::class.java)

    private val currentProvider: Provider?
        get() = persister.load(CURRENT_LOGIN_PROVIDER_KEY, Provider::class.java)

    private val rideshareConfiguration: RideshareConfiguration?
        get() = configurationWrapper?.rideshare

    /**
     * Older storage format that keeps whole option objects. Entries are kept only if they are
     * equal to an option currently offered by some region, so options from regions that are no
     * longer loaded drop out.
     */
    private val savedOptions: List<BookableAccessibilityOption>?
        get() = persister.loadList(SAVED_OPTIONS_KEY, BookableAccessibilityOption::class.java)?.filter {
            it in bookableAccessibilityOptions
        }

    private val paymentProviders: List<PaymentProvider>?
        get() = rideshareConfiguration?.paymentProviders

    override val enabledProviders: List<Provider>
        get() = filterEnabledProviders(providersWrapper)

    /**
     * Takes the first entry in list order that is one of the three native SDK providers; for [web,
     * stripe, braintree] it returns stripe. It can be a different entry from webPaymentProvider.
     */
    override val paymentProvider: PaymentProvider?
        get() = paymentProviders?.firstOrNull {
            it.name == PAYMENT_PROVIDER_BRAINTREE || it.name == PAYMENT_PROVIDER_STRIPE || it.name == PAYMENT_PROVIDER_TAP
        }

    private val webPaymentProvider: PaymentProvider?
        get() = paymentProviders?.firstOrNull { it.type == PAYMENTS_PROVIDER_TYPE_WEB }

    override val registrationUrl: String?
        get() = currentProvider?.properties?.registrationUrl

    override val loginUrl: String?
        get() = currentProvider?.properties?.loginUrl

    override val redirectUri: String?
        get() = currentProvider?.properties?.redirectUri

    override val javascript: String?
        get() = currentProvider?.properties?.javascript

    override val regions: List<Region>?
        get() = rideshareConfiguration?.regions

    /**
     * Returns a list of bookable accessibility options unique by it's name. Note that this assumes, that the same name
     * refers to the same accessibility option across multiple regions.
     */
    override val bookableAccessibilityOptions: List<BookableAccessibilityOption>
        get() = regions.orEmpty().flatMap { it.operatingParameters.bookableAccessibilityOptions }.distinctBy { it.name }

    override val paymentProviderName: String?
        get() = webPaymentProvider?.name

    override val paymentWorkflowName: RideshareConfiguration.PaymentWorkflowName?
        get() = rideshareConfiguration?.paymentWorkflowName

    override val paymentProviderProperties: PaymentProviderProperties?
        get() = paymentProvider?.properties

    /**
     * Returns an empty string rather than null when no provider has been selected.
     */
    override val providerName: String
        get() = currentProvider?.name.orEmpty()

    override val providerDisclaimer: String?
        get() = currentProvider?.disclaimer

    /**
     * Returns true if the config contains exactly one provider which is an external authentication one.
     */
    override val hasSingleExternalAuthProvider: Boolean
        get() = enabledProviders.size == 1 && enabledProviders.first().isExternalAuthProvider()

    override val isSearchByTimeAllowed: Boolean
        get() = connectConfiguration?.searchByTimeAllowed ?: false

    override val requiresInvitationCode: Boolean
        get() = providersWrapper?.registrationRequiresInvitationCode ?: false

    override val requiresPhoneConfirmation: Boolean
        get() = providersWrapper?.registrationRequiresPhoneConfirmation ?: false

    /**
     * True whenever any region offers bookable options, whether or not anything has been saved
     * under either options key.
     */
    override val hasSavedOptions: Boolean
        get() = bookableAccessibilityOptions.any()

    override val isOAuthProvider: Boolean
        get() = currentProvider?.isOAuthProvider() ?: false

    override val supportsPkce: Boolean
        get() = currentProvider?.properties?.supportsPkce ?: false

    override val isOAuthImplicitWebView: Boolean
        get() = currentProvider?.isOAuthImplicitWebViewProvider() ?: false

    override val isFeatureEnabled: Boolean
        get() = appConfiguration.isFeatureEnabled()

    /**
     * True for a native current provider, and also when the web payment provider advertises an
     * account-management link, even if the login provider is not native.
     */
    override val usesNativeFlow: Boolean
        get() = isNativeProvider() || hasAccountManagementLink

    override val hasPaymentMethodsManagement: Boolean
        get() = webPaymentProvider?.properties?.availableLinks?.contains(AVAILABLE_LINKS_PAYMENT_METHODS_MANAGEMENT)
                ?: false

    override val hasAccountManagementLink: Boolean
        get() = webPaymentProvider?.properties?.availableLinks?.contains(AVAILABLE_LINKS_ACCOUNT_MANAGEMENT) ?: false

    override val supportsCreditCard: Boolean
        get() = paymentProviderProperties?.supportedPaymentMethods?.contains(CREDIT_CARD_METHOD) ?: false

    override val supportsPaypal: Boolean
        get() = paymentProviderProperties?.supportedPaymentMethods?.contains(PAYPAL_METHOD) ?: false

    override val supportsSepa: Boolean
        get() = paymentProviderProperties?.supportedPaymentMethods?.contains(SEPA_METHOD) ?: false

    /**
     * A native payment provider or a web provider with a payment-methods link is enough; both may
     * be false when no configuration is stored.
     */
    override val hasPaymentMethod: Boolean
        get() = hasPaymentProvider || hasPaymentMethodsManagement

    override val hasPaymentProvider: Boolean
        get() = paymentProvider != null

    override val hasBraintreePayment: Boolean
        get() = paymentProviders?.any { it.name == PAYMENT_PROVIDER_BRAINTREE } ?: false

    override val displaysPassengerLegalDocuments: Boolean
        get() = currentProvider?.properties?.displaysPassengerLegalDocuments ?: false

    override val hasStripePayment: Boolean
        get() = paymentProviders?.any { it.name == PAYMENT_PROVIDER_STRIPE } ?: false

    override val hasTapPayment: Boolean
        get() = paymentProviders?.any { it.name == PAYMENT_PROVIDER_TAP } ?: false

    /**
     * Names no longer offered by any region are dropped on read but stay in storage. With no
     * regions loaded, every stored name is filtered out and the result is an empty list.
     */
    override val savedOptionNames: List<String>?
        get() = persister.loadList(SAVED_OPTION_NAMES_KEY, String::class.java)?.filter { optionName ->
            bookableAccessibilityOptions.anyMatching { it.name == optionName }
        }

    /**
     * A null wrapper or null provider list both give an empty list, so callers of enabledProviders
     * never see null.
     */
    private fun filterEnabledProviders(wrapper: ProvidersWrapper?): List<Provider> =
            wrapper?.providers?.filter { it.isProviderEnabled() }.orEmpty()

    private fun saveCurrentProvider(provider: Provider) {
        persister.save(CURRENT_LOGIN_PROVIDER_KEY, provider)
    }

    override fun selectNativeProvider() {
        // first throws NoSuchElementException if no enabled provider has the native type,
        // including when no providers have been stored yet.
        saveCurrentProvider(enabledProviders.first { it.type == PROVIDER_TYPE_NATIVE })
    }

    // Moves the stored accessibility options over to the storage of their names.
    override fun migrateSavedOptions() {
        // Only runs when the legacy list exists. Because savedOptions already filters against
        // current regions, options not offered by the loaded regions are not carried over. Names
        // are saved before the legacy key is deleted, and the deletion stops the migration from
        // repeating on later calls.
        savedOptions?.let { options ->
            saveOptionNames(options.map { it.name })
            persister.delete(SAVED_OPTIONS_KEY)
        }
    }

    /**
     * Replaces the whole stored list; names are not merged with those already saved.
     */
    override fun saveOptionNames(options: List<String>) {
        persister.save(SAVED_OPTION_NAMES_KEY, options)
    }

    /**
     * Returns false both for an unknown region id and when no configuration with regions has been
     * stored.
     */
    override fun isPreBookingEnabled(regionId: String): Boolean =
            regions?.firstOrNull { it.id == regionId }?.preBookingEnabled ?: false

    /**
     * Asks for incoming and outgoing call scopes plus the fcm argument. Unlike the other requests,
     * no subscribeOn is applied here, so threading is left to the caller.
     */
    override fun requestTwilioAccessToken(): Observable<TwilioAccessTokenWrapper> =
            passengerApi.getTwilioAccessToken(
                    listOf(TWILIO_TOKEN_SCOPES_INCOMING, TWILIO_TOKEN_SCOPES_OUTGOING),
                    TWILIO_TOKEN_SCOPES_FCM
            )

    override fun requestRegionsFor(location: Location): Observable<RegionsWrapper> =
            passengerApi.getRegions(location).subscribeOn(Schedulers.io())

    /**
     * The redirect URI from the URL builder is sent with the request. doOnNext saves the wrapper
     * before downstream observers receive it, so enabledProviders already reflects the new list
     * inside their callbacks.
     */
    override fun requestLoginProviders(): Observable<ProvidersWrapper> =
            passengerApi.getProviders(urlCreatorHelper.redirectUri).subscribeOn(Schedulers.io()).doOnNext {
                persister.save(PROVIDERS_WRAPPER_KEY, it)
            }

    override fun requestConfiguration(): Observable<ConfigurationWrapper> =
            connectApi.getConfiguration().subscribeOn(Schedulers.io()).doOnNext {
                persister.save(CONFIGURATION_KEY, it)
            }

    override fun selectProvider(providerName: String) {
        // Throws NoSuchElementException when the name matches no enabled provider; disabled
        // providers cannot be selected even if they are stored.
        saveCurrentProvider(enabledProviders.first { provider -> provider.name == providerName })
    }

    /**
     * Public but not an override, so it is reachable only through this concrete class;
     * usesNativeFlow also relies on it.
     */
    fun isNativeProvider(): Boolean {
        return currentProvider?.isNativeProvider() ?: false
    }
}
