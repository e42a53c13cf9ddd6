/*
 * Adapts each passenger backend call from ApiService to the ApiRepository interface, returning the
 * RxJava stream the service builds after attaching a side-effect consumer. Calls that yield a
 * model go through ErrorDataModelConsumer and body-less calls through ResponseConsumer. Both are
 * attached with doOnNext, or doOnSuccess for the one Single, so they see each emitted value
 * without replacing it. The only state touched is the injected Persister, which getRegions writes
 * from the first region returned. register is the only method that reshapes the response, through
 * map.
 */
package api

import android.location.Location
import com.google.gson.JsonElement
import errors.ErrorDataModelConsumer
import errors.ResponseConsumer
import retrofit2.Response
import io.dortatia.connect.data.calls.TwilioAccessTokenWrapper
import io.dortatia.connect.data.configuration.providers.ProvidersWrapper
import io.dortatia.connect.data.feedback.FeedbackFormWrapper
import io.dortatia.connect.data.feedback.sendFeedback.SendFeedbackRequest
import io.dortatia.connect.data.payments.AddBraintreePaymentMethodRequest
import io.dortatia.connect.data.payments.AddStripePaymentMethodRequest
import io.dortatia.connect.data.payments.AddTapPaymentMethodRequest
import io.dortatia.connect.data.payments.ChangeActivePaymentMethodRequest
import io.dortatia.connect.data.payments.PaymentMethod
import io.dortatia.connect.data.payments.PaymentProviderLinksWrapper
import io.dortatia.connect.data.payments.PaymentProviderTokensWrapper
import io.dortatia.connect.data.payments.PreparatoryDataRequest
import io.dortatia.connect.data.payments.ReferralCodeValidateRequest
import io.dortatia.connect.data.payments.Wallet
import io.dortatia.connect.data.promoCode.ApplyPromo
import io.dortatia.connect.data.promoCode.ApplyPromoCodeRequest
import io.dortatia.connect.data.pushNotifications.PushNotificationSubscriptionWrapper
import io.dortatia.connect.data.regions.Region
import io.dortatia.connect.data.regions.RegionsWrapper
import io.dortatia.connect.data.ride.BookedRide
import io.dortatia.connect.data.ride.quariRix.QuariRixWrapper
import io.dortatia.connect.data.routes.BookingObject
import io.dortatia.connect.data.userAccount.editemail.EditUserDataRequest
import io.dortatia.connect.data.userAccount.forgotpassword.ForgotPasswordRequest
import io.dortatia.connect.data.userAccount.login.LoginRequest
import io.dortatia.connect.data.userAccount.login.OauthLoginRequest
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.data.userAccount.registration.OtpCodeExpiration
import io.dortatia.connect.data.userAccount.registration.OtpVerificationResponse
import io.dortatia.connect.data.userAccount.registration.RegistrationRequest
import io.dortatia.connect.data.userAccount.registration.RequestOtpCodeRequest
import io.dortatia.connect.data.userAccount.registration.VerifyOtpCodeRequest
import io.dortatia.connect.data.userAccount.lorvoNia.LorvoNiaRequest
import persistence.Persister
import io.reactivex.Observable
import io.reactivex.Single

/**
 * A implementation of [ApiRepository] which uses [ApiService] to get data from Retrofit
 */
class PassengerApiRepository(private val passengerRetrofitService: ApiService, private val persister: Persister) : ApiRepository {

    /**
     * The empty block means no work is added here beyond what ErrorDataModelConsumer itself does
     * with the emitted model; most methods below follow this same pattern.
     */
    override fun requestOtpCode(requestOtpCodeRequest: RequestOtpCodeRequest): Observable<OtpCodeExpiration> =
            passengerRetrofitService.requestOtpCode(requestOtpCodeRequest).doOnNext(ErrorDataModelConsumer {})

    override fun verifyOtpCode(verifyOtpCodeRequest: VerifyOtpCodeRequest): Observable<OtpVerificationResponse> =
            passengerRetrofitService.verifyOtpCode(verifyOtpCodeRequest).doOnNext(ErrorDataModelConsumer {})

    /**
     * providerName is forwarded as its own argument next to the request body, the same shape
     * signInWithImplicitOauth and updateProviderData use.
     */
    override fun signInWithOauth(oauthLoginRequest: OauthLoginRequest, providerName: String): Observable<User> =
            passengerRetrofitService.signInWithOauth(oauthLoginRequest, providerName).doOnNext(ErrorDataModelConsumer {})

    /**
     * The payload is a raw Gson JsonElement rather than a typed request, so it is handed to the
     * service without being parsed into a model here.
     */
    override fun signInWithImplicitOauth(payload: JsonElement, providerName: String): Observable<User> =
            passengerRetrofitService.signInWithImplicitOauth(payload, providerName).doOnNext(ErrorDataModelConsumer {})

    /**
     * redirectUri goes straight to the service; this class does no checking or encoding of it.
     */
    override fun getProviders(redirectUri: String): Observable<ProvidersWrapper> =
            passengerRetrofitService.getProviders(redirectUri).doOnNext(ErrorDataModelConsumer {})

    override fun getRegion(regionId: String): Observable<Region> =
            passengerRetrofitService.getRegion(regionId).doOnNext(ErrorDataModelConsumer {})

    /**
     * The first run builds the query text from the Location. For example, latitude 52.52 and
     * longitude 13.405 give "52.52,13.405", with no space after the comma. The second run receives
     * that string as this and passes it to the service.
     */
    override fun getRegions(location: Location): Observable<RegionsWrapper> =
            run {
                "${location.latitude},${location.longitude}"
            }.run {
                // Unlike most calls here, the block is not empty: it gets the RegionsWrapper and
                // uses it to update the Persister.
                passengerRetrofitService.getRegions(this).doOnNext(ErrorDataModelConsumer { regionsWrapper ->
                    regionsWrapper.regions.takeIf { it.size > 0 }?.let {
                        // takeIf yields null for an empty list, so nothing is saved and any
                        // earlier values stay. Otherwise only element 0 counts: if three regions
                        // come back, just the first one's timezone and id are stored.
                        persister.save("timeZone", it[0].timezone)
                        // The keys "timeZone" and "regionId" are fixed strings, so any reader of
                        // these values must use the same spelling. Every non-empty response calls
                        // save again with them.
                        persister.save("regionId", it[0].id)
                    }
                })
            }

    override fun getFeedbackForm(): Observable<FeedbackFormWrapper> =
            passengerRetrofitService.getFeedbackForm().doOnNext(ErrorDataModelConsumer {})

    /**
     * The block prints bookingRequest.price.amount with println for each emitted wrapper; the
     * wrapper itself still flows on to the subscriber.
     */
    override fun createBookingRequest(bookingObject: BookingObject): Observable<BookedRide.BookingRequestWrapper> =
            passengerRetrofitService.createBookingRequest(bookingObject).doOnNext(ErrorDataModelConsumer { bookingRequestWrapper ->
                println("Booking DATA: ${bookingRequestWrapper.bookingRequest.price.amount}")
            })

    /**
     * Prints the whole wrapper through its toString, where createBookingRequest prints only the
     * price amount.
     */
    override fun getBookingRequest(bookingRequestId: String): Observable<BookedRide.BookingRequestWrapper> =
            passengerRetrofitService.getBookingRequest(bookingRequestId).doOnNext(ErrorDataModelConsumer { bookingRequestWrapper ->
                println("BOOKING DATA: $bookingRequestWrapper")
            })

    /**
     * Calls whose response has no body are typed Response<Void> and use ResponseConsumer. Calls that
     * return a model use ErrorDataModelConsumer instead.
     */
    override fun cancelBookingRequest(bookingRequestId: String): Observable<Response<Void>> =
            passengerRetrofitService.cancelBookingRequest(bookingRequestId).doOnNext(ResponseConsumer {})

    /**
     * Like cancelBookingRequest, but it takes a booking id rather than a booking request id, and
     * the two go to separate service calls.
     */
    override fun cancelBooking(bookingId: String): Observable<Response<Void>> =
            passengerRetrofitService.cancelBooking(bookingId).doOnNext(ResponseConsumer {})

    /**
     * Body-less call, so the caller gets only the Response wrapper to inspect.
     */
    override fun lorvoNia(lorvoNiaRequest: LorvoNiaRequest): Observable<Response<Void>> =
            passengerRetrofitService.lorvoNia(lorvoNiaRequest).doOnNext(ResponseConsumer {})

    /**
     * The ForgotPasswordRequest is passed unchanged to the service's resetPassword.
     */
    override fun resetPassword(forgotPasswordRequest: ForgotPasswordRequest): Observable<Response<Void>> =
            passengerRetrofitService.resetPassword(forgotPasswordRequest).doOnNext(ResponseConsumer {})

    /**
     * Password sign-in emits the same User type as the OAuth and register paths, so callers can
     * handle each sign-in result alike.
     */
    override fun signIn(loginRequest: LoginRequest): Observable<User> =
            passengerRetrofitService.signIn(loginRequest).doOnNext(ErrorDataModelConsumer {})

    override fun signOut(): Observable<Response<Void>> =
            passengerRetrofitService.signOut().doOnNext(ResponseConsumer {})

    /**
     * Reuses LoginRequest as the body, so deleting the account sends the same request type as
     * sign-in.
     */
    override fun deleteAccount(loginRequest: LoginRequest): Observable<Response<Void>> =
            passengerRetrofitService.deleteAccount(loginRequest).doOnNext(ResponseConsumer {})

    /**
     * map runs before doOnNext, so ErrorDataModelConsumer here receives the User built in map, not
     * the raw registration response.
     */
    override fun register(registrationRequest: RegistrationRequest): Observable<User> =
            passengerRetrofitService.register(registrationRequest).map {
                // Only these six fields are copied. Any other User properties take whatever
                // defaults the constructor declares, so anything else in the registration response
                // is dropped.
                User(id = it.id, email = it.email, authenticationToken = it.authenticationToken, firstName = it.firstName,
                        lastName = it.lastName, confirmedEmail = it.confirmedEmail)
            }.doOnNext(ErrorDataModelConsumer {})

    override fun editUser(editUserDataRequest: EditUserDataRequest): Observable<User> =
            passengerRetrofitService.editUser(editUserDataRequest).doOnNext(ErrorDataModelConsumer {})


    /**
     * Sends only the provider name and expects the refreshed User back.
     */
    override fun updateProviderData(providerName: String): Observable<User> =
            passengerRetrofitService.updateProviderData(providerName).doOnNext(ErrorDataModelConsumer {})


    /**
     * The same wrapper type serves as both the request body and the emitted result.
     */
    override fun updatePushSubscription(pushNotificationSubscriptionWrapper: PushNotificationSubscriptionWrapper): Observable<PushNotificationSubscriptionWrapper> =
            passengerRetrofitService.updatePushSubscription(pushNotificationSubscriptionWrapper).doOnNext(ErrorDataModelConsumer {})

    /**
     * Takes no argument and gets no body back, so the caller can judge the outcome only from the
     * Response.
     */
    override fun sendLegalSignature(): Observable<Response<Void>> = passengerRetrofitService.sendLegalSignature().doOnNext(ResponseConsumer {})

    /**
     * This is the only call here that returns Single and goes through doOnSuccess instead of doOnNext. Callers can't
     * handle it the same way as the Observable results.
     */
    override fun getCurrentUser(): Single<User> = passengerRetrofitService.getCurrentUser().doOnSuccess(ErrorDataModelConsumer {})

    override fun resendEmailVerification(): Observable<Response<Void>> =
            passengerRetrofitService.resendEmailVerification().doOnNext(ResponseConsumer {})

    /**
     * The capabilities list and pushCredentialType are passed as is; how they are encoded into the
     * request is up to ApiService.
     */
    override fun getTwilioAccessToken(capabilities: List<String>,
                                      pushCredentialType: String): Observable<TwilioAccessTokenWrapper> =
            passengerRetrofitService.getTwilioAccessToken(capabilities, pushCredentialType).doOnNext(ErrorDataModelConsumer {})

    override fun applyPromoCode(applyPromoCodeRequest: ApplyPromoCodeRequest): Observable<ApplyPromo> =
            passengerRetrofitService.applyPromoCode(applyPromoCodeRequest).doOnNext(ErrorDataModelConsumer {})

    /**
     * No model comes back, so the validation outcome reaches the caller only through the Response.
     */
    override fun validateReferralCode(referralCodeValidateRequest: ReferralCodeValidateRequest): Observable<Response<Void>> =
            passengerRetrofitService.validateReferralCode(referralCodeValidateRequest).doOnNext(ResponseConsumer {})

    /**
     * The provider string is forwarded unchanged; getPaymentProviderLinks takes the same single
     * argument.
     */
    override fun getPaymentProviderTokens(provider: String): Observable<PaymentProviderTokensWrapper> =
            passengerRetrofitService.getPaymentProviderTokens(provider).doOnNext(ErrorDataModelConsumer {})

    override fun getPaymentProviderLinks(provider: String): Observable<PaymentProviderLinksWrapper> =
            passengerRetrofitService.getPaymentProviderLinks(provider).doOnNext(ErrorDataModelConsumer {})

    /**
     * userId is the only input, and the Wallet it emits is the same type changeActivePaymentMethod
     * returns.
     */
    override fun getWallet(userId: String): Observable<Wallet> =
            passengerRetrofitService.getWallet(userId).doOnNext(ErrorDataModelConsumer {})

    /**
     * Each add*PaymentMethod call takes its own provider-specific request type plus userId and
     * emits a PaymentMethod, in the same argument order as the service call.
     */
    override fun addBraintreePaymentMethod(addBraintreePaymentMethodRequest: AddBraintreePaymentMethodRequest,
                                           userId: String): Observable<PaymentMethod> =
            passengerRetrofitService.addBraintreePaymentMethod(addBraintreePaymentMethodRequest, userId).doOnNext(ErrorDataModelConsumer {})

    override fun addStripePaymentMethod(addStripePaymentMethodMethodRequest: AddStripePaymentMethodRequest,
                                        userId: String): Observable<PaymentMethod> =
            passengerRetrofitService.addStripePaymentMethod(addStripePaymentMethodMethodRequest, userId).doOnNext(ErrorDataModelConsumer {})

    override fun addTapPaymentMethod(addTapPaymentMethodRequest: AddTapPaymentMethodRequest, userId: String
    ): Observable<PaymentMethod> =
            passengerRetrofitService.addTapPaymentMethod(addTapPaymentMethodRequest, userId).doOnNext(ErrorDataModelConsumer {})

    /**
     * Emits a Wallet rather than a single PaymentMethod, unlike the add*PaymentMethod calls.
     */
    override fun changeActivePaymentMethod(changeActivePaymentMethodRequest: ChangeActivePaymentMethodRequest,
                                           userId: String): Observable<Wallet> =
            passengerRetrofitService.changeActivePaymentMethod(changeActivePaymentMethodRequest,
                    userId).doOnNext(ErrorDataModelConsumer {})

    /**
     * Argument order is paymentMethodId, then userId, matching the service call. Both are String,
     * so the compiler cannot catch them being swapped.
     */
    override fun deletePaymentMethod(paymentMethodId: String, userId: String): Observable<Response<Void>> =
            passengerRetrofitService.deletePaymentMethod(paymentMethodId, userId).doOnNext(ResponseConsumer {})

    override fun sendFeedback(sendFeedbackRequest: SendFeedbackRequest): Observable<Response<Void>> =
            passengerRetrofitService.sendFeedback(sendFeedbackRequest).doOnNext(ResponseConsumer {})

    override fun getBooking(bookingId: String): Observable<BookedRide.BookingWrapper> =
            passengerRetrofitService.getBooking(bookingId).doOnNext(ErrorDataModelConsumer {})

    /**
     * Sends a fixed comma-separated list of four status names as the only argument. Callers cannot
     * change it, so editing this string affects every caller.
     */
    override fun getQuariRix(): Observable<QuariRixWrapper> =
            passengerRetrofitService.getQuariRix("cancelled,rejected,reservation_expired,reservation_rejected").doOnNext(ErrorDataModelConsumer {})

    /**
     * All three arguments go to the service in the same order. As in deletePaymentMethod,
     * paymentMethodId and userId are both String, so a swap would still compile.
     */
    override fun sendPreparatoryData(
            preparatoryDataRequest: PreparatoryDataRequest,
            paymentMethodId: String,
            userId: String): Observable<Response<Void>> =
            passengerRetrofitService.sendPreparatoryData(preparatoryDataRequest, paymentMethodId, userId).doOnNext(ResponseConsumer {})

}
