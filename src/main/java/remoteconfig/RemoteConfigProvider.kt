/*
 * Exposes app configuration as read-through getters over Firebase Remote Config, so each read
 * returns the values activated at that moment. String and long reads go through helpers that log a
 * missing value (empty or zero) to the analytics tracker and fall back to a default. Many enabled
 * flags also require their matching contact strings to be non-empty. observeFetchState runs
 * fetchAndActivate once per subscription and emits when it finishes. It fails only if that fetch
 * fails and no fetch time has been recorded yet.
 */
package remoteconfig

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.AppConfiguration
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.analytics3.AnalyticsTracker

class RemoteConfigProvider(
		private val firebaseRemoteConfig: FirebaseRemoteConfig, private val firebaseAnalyticsWrapper: AnalyticsTracker) : AppConfiguration {

	override val isLorvoNiaCodeEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isLorvoNiaCodeEnabled")

	override val isSubscriptionEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSubscriptionEnable")

	override val defaultMapZoom: Float?
		get() {
			// Zoom is the third comma-separated part of defaultMapLocation, and a non-numeric part
			// makes toFloat throw.
			val locationParts = defaultMapLocationParts ?: return null
			return locationParts[2].toFloat()
		}

	override val isCallDriverEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isCallDriverEnabled")

	override val isPromotionsEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isPromotionsEnabled")

	private val defaultMapLocationParts: List<String>?
		get() {
			// For example, "1.5,2.5,12" splits into three parts, while an unset key returns the
			// default, which splits into a single element and fails the size check below.
			val location = getStringValue(firebaseRemoteConfig, "defaultMapLocation", "").split(",")
			// Any parts beyond the third are kept, but both callers read only indices 0 to 2.
			if (location.size < 3) {
				firebaseAnalyticsWrapper.logException(RuntimeException(
						"Firebase key defaultMapLocation is not properly setup in the remote configuration"))
				return null
			} else {
				return location
			}
		}

	override val isMultipleRideFlowEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isMultipleRideFlowEnabled")

	override val walletAmount: String
		get() = getStringValue(firebaseRemoteConfig, "walletamount", "")

	override val isLoginDisabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isLoginDisabled")

	override val shouldSkipLogin: Boolean
		get() = firebaseRemoteConfig.getBoolean("shouldSkipLogin")

	override val isWebsiteEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isWebsiteEnabled") && !contactWebsite.isEmpty()

	override val isEmailEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isEmailEnabled") && !contactEmail.isEmpty()

	override val isUserFeedbackEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isUserFeedbackEnabled")

	override val isContactHotlineEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isContactHotlineEnabled") && !contactHotlineNumber.isEmpty()

	override val isInstagramEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isInstagramEnabled") && !contactInstagramDisplayName.isEmpty() && !contactInstagramLink.isEmpty()

	override val isTwitterEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isTwitterEnabled") && !contactTwitterDisplayName.isEmpty() && !contactTwitterLink.isEmpty()

	override val isFacebookEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isFacebookEnabled") && !contactFacebookDisplayName.isEmpty() && !contactFacebookLink.isEmpty()

	override val isContactHotlineWorkingTimesTextEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isContactHotlineWorkingTimesTextEnabled") && !contactHotlineWorkingTimes.isEmpty()

	override val isSideMenuWalletEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuWalletEnabled")

	override val isSideMenuTicketsEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuTicketsEnabled")

	override val isSideMenuPaymentMethodsEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuPaymentMethodsEnabled")

	override val isSideMenuServiceDisruptionsEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuServiceDisruptionsEnabled")

	override val isSideMenuQuestionsEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuQuestionsEnabled")

	override val isSideMenuContactEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuContactEnabled")

	override val isSideMenuAboutUsEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuAboutUsEnabled")

	override val isSideMenuAccessibilityEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuAccessibilityEnabled")

	override val isSideMenuRateAppEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuRateAppEnabled")

	override val isSideMenuRideHistoryEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSideMenuRideHistoryEnabled")

	override val defaultMapLocation: LatLng?
		get() {
			val locationParts = defaultMapLocationParts ?: return null
			// Parts 0 and 1 become latitude and longitude in that order.
			return LatLng(locationParts[0].toDouble(), locationParts[1].toDouble())
		}

	override val userFeedbackDisplayTimespan: Int
		get() = getLongValue(firebaseRemoteConfig, "userFeedbackDisplayTimespan", 2).toInt()

	override val contactFacebookDisplayName: String
		get() = getStringValue(firebaseRemoteConfig, "contactFacebookDisplayName", "")

	override val contactFacebookLink: String
		get() = getStringValue(firebaseRemoteConfig, "contactFacebookLink", "")

	override val contactTwitterDisplayName: String
		get() = getStringValue(firebaseRemoteConfig, "contactTwitterDisplayName", "")

	override val contactTwitterLink: String
		get() = getStringValue(firebaseRemoteConfig, "contactTwitterLink", "")

	override val contactInstagramDisplayName: String
		get() = getStringValue(firebaseRemoteConfig, "contactInstagramDisplayName", "")

	override val contactInstagramLink: String
		get() = getStringValue(firebaseRemoteConfig, "contactInstagramLink", "")

	override val contactHotlineWorkingTimes: String
		get() = getStringValue(firebaseRemoteConfig, "contactHotlineWorkingTimes", "")

	override val contactHotlineNumber: String
		get() = getStringValue(firebaseRemoteConfig, "contactHotlineNumber", "")

	override val contactHotlineWorkingTimesLink: String
		get() = getStringValue(firebaseRemoteConfig, "contactHotlineWorkingTimesLink", "")

	override val isContactHotlineWorkingTimesLinkEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isContactHotlineWorkingTimesLinkEnabled") && !contactHotlineWorkingTimesLink.isEmpty()

	override val contactWebsite: String
		get() = getStringValue(firebaseRemoteConfig, "contactWebsite", "")

	override val contactEmail: String
		get() = getStringValue(firebaseRemoteConfig, "contactEmail", "")

	override val termsAndConditionsUrl: String
		get() = getStringValue(firebaseRemoteConfig, "termsAndConditionsUrl", "")

	override val supportedContentPageUrls: List<String>
		get() {
			// This reads Remote Config directly, without getStringValue, so nothing is logged when
			// the value is missing. Entries are not trimmed: "x, y" gives "x" and " y".
			val supportedContentPageUrls = firebaseRemoteConfig.getString("supportedContentPageUrls")
			return supportedContentPageUrls.split(",")
		}

	override val tapPublishableKey: String
		get() = getStringValue(firebaseRemoteConfig, "tapPublishableKey", "")

	override val tapPublishPackageId: String
		get() = getStringValue(firebaseRemoteConfig, "tappublishpackageid", "")

	override val tapOperationMode: String
		get() = getStringValue(firebaseRemoteConfig, "tapOperationMode", "")

	override val stripePublishableKey: String
		get() = getStringValue(firebaseRemoteConfig, "stripePublishableKey", "")

	override val isSearchByTimeEnabled: Boolean
		get() = firebaseRemoteConfig.getBoolean("isSearchByTimeEnabled")

	/**
	 * This has no override, so it is not part of AppConfiguration and callers need the concrete
	 * type to reach it.
	 */
	val isAnalyticsEnabledByDefault: Boolean
		get() = firebaseRemoteConfig.getBoolean("isAnalyticsEnabledByDefault")

	override fun isFeatureEnabled(): Boolean = firebaseRemoteConfig.getBoolean("isFeatureEnabled")

	override fun observeFetchState(): Observable<Unit> {
		// create runs the lambda for each subscriber, so every subscription starts its own fetch
		// and emits at most one Unit.
		return Observable.create<Unit> { emitter -> fetchRemoteConfig(emitter) }
	}

	private fun fetchRemoteConfig(emitter: ObservableEmitter<Unit>) {
		// Without an executor argument, the Task listener is called on the main thread once the
		// fetch and activation finish.
		firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task -> onFetchComplete(emitter, task) }
	}

	private fun onFetchComplete(emitter: ObservableEmitter<Unit>, task: Task<*>) {
		// A subscriber that disposed before the fetch finished receives neither a value nor an
		// error.
		if (!emitter.isDisposed()) {
			if (task.isSuccessful()) {
				emitter.onNext(Unit)
			} else {
				// A failed fetch still emits when a fetch time has already been recorded, so
				// consumers continue with the values already activated.
				if (isNeverFetched(firebaseRemoteConfig)) {
					emitter.onError(Exception("Failed to fetch Firebase Remote Config values"))
				} else {
					emitter.onNext(Unit)
				}
			}
		}
	}

	private fun isNeverFetched(remoteConfig: FirebaseRemoteConfig): Boolean {
		// Firebase reports -1 when no successful fetch has been recorded.
		return remoteConfig.getInfo().getFetchTimeMillis() == -1L
	}

	private fun getLongValue(remoteConfig: FirebaseRemoteConfig, key: String,
	                         defaultValue: Long): Long {
		var result = defaultValue
		try {
			val value = remoteConfig.getLong(key)
			// A remote value of 0 is treated as unset and replaced by the default, so
			// userFeedbackDisplayTimespan set to 0 reads as 2.
			if (value == 0L) {
				throw RuntimeException("Firebase key $key is not setup in the remote configuration")
			}
			result = value
		} catch (t: Throwable) {
			// This catch handles both the deliberate missing-key exception and anything getLong
			// throws, and returns the default in either case.
			firebaseAnalyticsWrapper.logException(t)
		}

		return result
	}

	override val emergencyPhoneNumber: String
		get() = getStringValue(firebaseRemoteConfig, "emergencyPhoneNumber", "")

	private fun getStringValue(remoteConfig: FirebaseRemoteConfig, key: String,
	                           defaultValue: String): String {
		var result = defaultValue
		try {
			val value = remoteConfig.getString(key)
			// Every caller here passes an empty default, so a missing value returns the same
			// result but is logged first.
			if (value.isEmpty()) {
				throw RuntimeException("Firebase key $key is not setup in the remote configuration")
			}
			result = value
		} catch (t: Throwable) {
			firebaseAnalyticsWrapper.logException(t)
		}

		return result
	}
}
