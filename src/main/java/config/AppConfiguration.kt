/*
 * Every member is abstract, so the values come from whichever implementer is bound.
 * observeFetchState exposes a stream of Unit signals about fetches, for readers that want to
 * re-read values; its timing is set by the implementer. Only defaultMapZoom and defaultMapLocation
 * are nullable, so those are the two a caller must give a fallback.
 */
package config

import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable

/**
 * The app's remote settings: feature switches, contact details, map defaults and payment keys.
 */
interface AppConfiguration {
    val isLorvoNiaCodeEnabled: Boolean
    val isSubscriptionEnabled: Boolean
    /**
     * Nullable: a caller needs its own zoom when this is null.
     */
    val defaultMapZoom: Float?
    val isCallDriverEnabled: Boolean
    val isPromotionsEnabled: Boolean
    val isMultipleRideFlowEnabled: Boolean
    /**
     * A String, so any parsing into an amount is the reader's job.
     */
    val walletAmount: String
    val isLoginDisabled: Boolean
    val shouldSkipLogin: Boolean
    val isWebsiteEnabled: Boolean
    val isEmailEnabled: Boolean
    val isUserFeedbackEnabled: Boolean
    val isContactHotlineEnabled: Boolean
    val isInstagramEnabled: Boolean
    val isTwitterEnabled: Boolean
    val isFacebookEnabled: Boolean
    val isContactHotlineWorkingTimesTextEnabled: Boolean
    val isSideMenuWalletEnabled: Boolean
    val isSideMenuTicketsEnabled: Boolean
    val isSideMenuPaymentMethodsEnabled: Boolean
    val isSideMenuServiceDisruptionsEnabled: Boolean
    val isSideMenuQuestionsEnabled: Boolean
    val isSideMenuContactEnabled: Boolean
    val isSideMenuAboutUsEnabled: Boolean
    val isSideMenuAccessibilityEnabled: Boolean
    val isSideMenuRateAppEnabled: Boolean
    val isSideMenuRideHistoryEnabled: Boolean
    val defaultMapLocation: LatLng?
    val userFeedbackDisplayTimespan: Int
    val contactFacebookDisplayName: String
    val contactFacebookLink: String
    val contactTwitterDisplayName: String
    val contactTwitterLink: String
    val contactInstagramDisplayName: String
    val contactInstagramLink: String
    val contactHotlineWorkingTimes: String
    val contactHotlineNumber: String
    val contactHotlineWorkingTimesLink: String
    val isContactHotlineWorkingTimesLinkEnabled: Boolean
    val contactWebsite: String
    val contactEmail: String
    val termsAndConditionsUrl: String
    val supportedContentPageUrls: List<String>
    val tapPublishableKey: String
    val tapPublishPackageId: String
    val tapOperationMode: String
    /**
     * StripeSetupClient sends this as the Bearer token of every request it makes to Stripe.
     */
    val stripePublishableKey: String
    val isSearchByTimeEnabled: Boolean
    fun isFeatureEnabled(): Boolean
    fun observeFetchState(): Observable<Unit>

    /**
     * The number the feedback form offers to call in an emergency; empty when none is configured.
     */
    val emergencyPhoneNumber: String
}
