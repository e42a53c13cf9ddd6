/*
 * Exposes the backend's configuration to the rest of the app as read-only values and flags. It
 * also offers request methods that return Observables for the configuration, the login providers,
 * the regions around a location and a calling access token. Only pendingToken and returnUrl can be
 * assigned; other changes of state go through selectProvider(), selectNativeProvider(),
 * saveOptionNames() and migrateSavedOptions().
 */
package app.detail.di

import android.location.Location
import io.dortatia.connect.data.calls.TwilioAccessTokenWrapper
import io.dortatia.connect.data.configuration.ConfigurationWrapper
import io.dortatia.connect.data.configuration.RideshareConfiguration
import io.dortatia.connect.data.configuration.providers.Provider
import io.dortatia.connect.data.configuration.providers.ProvidersWrapper
import io.dortatia.connect.data.payments.PaymentProvider
import io.dortatia.connect.data.payments.PaymentProviderProperties
import io.dortatia.connect.data.regions.BookableAccessibilityOption
import io.dortatia.connect.data.regions.Region
import io.dortatia.connect.data.regions.RegionsWrapper
import io.reactivex.Observable

/**
 * What the backend says of itself and of the signed-in provider: sign-in providers, regions, payment
 * providers and options. Stored by [ProviderSettingsStore] as it is fetched.
 */
interface BackendConfigurationInteractor {
    var pendingToken: String?
    var returnUrl: String
    /**
     * Typed non-null, so having no providers is an empty list, while paymentProvider and regions
     * use null for absence.
     */
    val enabledProviders: List<Provider>
    val paymentProvider: PaymentProvider?
    val registrationUrl: String?
    val loginUrl: String?
    val redirectUri: String?
    val javascript: String?
    val regions: List<Region>?
    val bookableAccessibilityOptions: List<BookableAccessibilityOption>
    val paymentProviderName: String?
    val paymentWorkflowName: RideshareConfiguration.PaymentWorkflowName?
    val paymentProviderProperties: PaymentProviderProperties?
    val providerName: String
    val providerDisclaimer: String?
    val hasSingleExternalAuthProvider: Boolean
    val isSearchByTimeAllowed: Boolean
    val requiresInvitationCode: Boolean
    val requiresPhoneConfirmation: Boolean
    val hasSavedOptions: Boolean
    val isOAuthProvider: Boolean
    val supportsPkce: Boolean
    val isOAuthImplicitWebView: Boolean
    val isFeatureEnabled: Boolean
    val usesNativeFlow: Boolean
    val hasPaymentMethodsManagement: Boolean
    val hasAccountManagementLink: Boolean
    val supportsCreditCard: Boolean
    val supportsPaypal: Boolean
    val supportsSepa: Boolean
    val hasPaymentMethod: Boolean
    val hasPaymentProvider: Boolean
    val hasBraintreePayment: Boolean
    val displaysPassengerLegalDocuments: Boolean
    val hasStripePayment: Boolean
    val hasTapPayment: Boolean
    /**
     * Nullable, so null and an empty list are distinct states; saveOptionNames() only accepts a
     * non-null list.
     */
    val savedOptionNames: List<String>?
    fun selectNativeProvider()
    fun migrateSavedOptions()
    fun saveOptionNames(options: List<String>)
    /**
     * The only flag that takes an argument: pre-booking is answered per region id, not once for
     * the whole backend.
     */
    fun isPreBookingEnabled(regionId: String): Boolean
    fun requestTwilioAccessToken(): Observable<TwilioAccessTokenWrapper>
    fun requestRegionsFor(location: Location): Observable<RegionsWrapper>
    fun requestLoginProviders(): Observable<ProvidersWrapper>
    fun requestConfiguration(): Observable<ConfigurationWrapper>
    /**
     * Picks a provider by its name string, while selectNativeProvider() takes no argument.
     */
    fun selectProvider(providerName: String)
}
