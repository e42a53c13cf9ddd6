package api

import android.location.Location
import com.google.gson.JsonElement
import errors.ErrorDataModelConsumer
import errors.ResponseConsumer
import fr.w_2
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
import tn.o_2
import tn.v_2

/**
 * A implementation of [ApiRepository] which uses [ApiService] to get data from Retrofit
 */
class PassengerApiRepository(private val passengerRetrofitService: ApiService, private val persister: Persister) : ApiRepository {

    /**
     * Every method except getRegions and register passes its arguments straight to the service.
     * Each one adds a consumer whose lambda does nothing, apart from the two booking-request
     * calls, which print.
     */
    override fun requestOtpCode(requestOtpCodeRequest: RequestOtpCodeRequest): o_2<OtpCodeExpiration> =
            passengerRetrofitService.requestOtpCode(requestOtpCodeRequest).D(ErrorDataModelConsumer {})

    override fun verifyOtpCode(verifyOtpCodeRequest: VerifyOtpCodeRequest): o_2<OtpVerificationResponse> =
            passengerRetrofitService.verifyOtpCode(verifyOtpCodeRequest).D(ErrorDataModelConsumer {})

    override fun signInWithOauth(oauthLoginRequest: OauthLoginRequest, providerName: String): o_2<User> =
            passengerRetrofitService.signInWithOauth(oauthLoginRequest, providerName).D(ErrorDataModelConsumer {})

    override fun signInWithImplicitOauth(payload: JsonElement, providerName: String): o_2<User> =
            passengerRetrofitService.signInWithImplicitOauth(payload, providerName).D(ErrorDataModelConsumer {})

    override fun getProviders(redirectUri: String): o_2<ProvidersWrapper> =
            passengerRetrofitService.getProviders(redirectUri).D(ErrorDataModelConsumer {})

    override fun getRegion(regionId: String): o_2<Region> =
            passengerRetrofitService.getRegion(regionId).D(ErrorDataModelConsumer {})

    /**
     * The location is sent as one "latitude,longitude" string in Kotlin's default Double
     * formatting, with no rounding, e.g. 52.52 and 13.405 become "52.52,13.405".
     */
    override fun getRegions(location: Location): o_2<RegionsWrapper> =
            run {
                "${location.latitude},${location.longitude}"
            }.run {
                // Only the first returned region is saved, under the keys "timeZone" and
                // "regionId". An empty list saves nothing, so the values from an earlier call stay
                // in the persister.
                passengerRetrofitService.getRegions(this).D(ErrorDataModelConsumer { regionsWrapper ->
                    regionsWrapper.regions.takeIf { it.size > 0 }?.let {
                        // Both keys come from the same region and are written one after the other.
                        // Other code reading them therefore sees a matching pair once both saves
                        // have run.
                        persister.save("timeZone", it[0].timezone)
                        persister.save("regionId", it[0].id)
                    }
                })
            }

    override fun getFeedbackForm(): o_2<FeedbackFormWrapper> =
            passengerRetrofitService.getFeedbackForm().D(ErrorDataModelConsumer {})

    /**
     * The consumer prints the booking price to standard output. It reads
     * bookingRequest.price.amount from the parsed response.
     */
    override fun createBookingRequest(bookingObject: BookingObject): o_2<BookedRide.BookingRequestWrapper> =
            passengerRetrofitService.createBookingRequest(bookingObject).D(ErrorDataModelConsumer { bookingRequestWrapper ->
                println("Booking DATA: ${bookingRequestWrapper.bookingRequest.price.amount}")
            })

    /**
     * The whole wrapper is printed to standard output through its toString.
     */
    override fun getBookingRequest(bookingRequestId: String): o_2<BookedRide.BookingRequestWrapper> =
            passengerRetrofitService.getBookingRequest(bookingRequestId).D(ErrorDataModelConsumer { bookingRequestWrapper ->
                println("BOOKING DATA: $bookingRequestWrapper")
            })

    /**
     * Calls whose response has no body are typed w_2<Void> and use ResponseConsumer. Calls that
     * return a model use ErrorDataModelConsumer instead.
     */
    override fun cancelBookingRequest(bookingRequestId: String): o_2<w_2<Void>> =
            passengerRetrofitService.cancelBookingRequest(bookingRequestId).D(ResponseConsumer {})

    override fun cancelBooking(bookingId: String): o_2<w_2<Void>> =
            passengerRetrofitService.cancelBooking(bookingId).D(ResponseConsumer {})

    override fun lorvoNia(lorvoNiaRequest: LorvoNiaRequest): o_2<w_2<Void>> =
            passengerRetrofitService.lorvoNia(lorvoNiaRequest).D(ResponseConsumer {})

    override fun resetPassword(forgotPasswordRequest: ForgotPasswordRequest): o_2<w_2<Void>> =
            passengerRetrofitService.resetPassword(forgotPasswordRequest).D(ResponseConsumer {})

    override fun signIn(loginRequest: LoginRequest): o_2<User> =
            passengerRetrofitService.signIn(loginRequest).D(ErrorDataModelConsumer {})

    override fun signOut(): o_2<w_2<Void>> =
            passengerRetrofitService.signOut().D(ResponseConsumer {})

    override fun deleteAccount(loginRequest: LoginRequest): o_2<w_2<Void>> =
            passengerRetrofitService.deleteAccount(loginRequest).D(ResponseConsumer {})

    /**
     * The registration response is turned into a User using only these six fields. Any other User
     * properties keep their constructor defaults rather than values from the response.
     */
    override fun register(registrationRequest: RegistrationRequest): o_2<User> =
            passengerRetrofitService.register(registrationRequest).b0 {
                User(id = it.id, email = it.email, authenticationToken = it.authenticationToken, firstName = it.firstName,
                        lastName = it.lastName, confirmedEmail = it.confirmedEmail)
            }.D(ErrorDataModelConsumer {})

    override fun editUser(editUserDataRequest: EditUserDataRequest): o_2<User> =
            passengerRetrofitService.editUser(editUserDataRequest).D(ErrorDataModelConsumer {})


    override fun updateProviderData(providerName: String): o_2<User> =
            passengerRetrofitService.updateProviderData(providerName).D(ErrorDataModelConsumer {})


    override fun updatePushSubscription(pushNotificationSubscriptionWrapper: PushNotificationSubscriptionWrapper): o_2<PushNotificationSubscriptionWrapper> =
            passengerRetrofitService.updatePushSubscription(pushNotificationSubscriptionWrapper).D(ErrorDataModelConsumer {})

    override fun sendLegalSignature(): o_2<w_2<Void>> = passengerRetrofitService.sendLegalSignature().D(ResponseConsumer {})

    /**
     * This is the only call here that returns v_2 and goes through h instead of D. Callers can't
     * handle it the same way as the o_2 results.
     */
    override fun getCurrentUser(): v_2<User> = passengerRetrofitService.getCurrentUser().h(ErrorDataModelConsumer {})

    override fun resendEmailVerification(): o_2<w_2<Void>> =
            passengerRetrofitService.resendEmailVerification().D(ResponseConsumer {})

    /**
     * The capabilities list is forwarded exactly as given; this method does not check it or remove
     * duplicates.
     */
    override fun getTwilioAccessToken(capabilities: List<String>,
                                      pushCredentialType: String): o_2<TwilioAccessTokenWrapper> =
            passengerRetrofitService.getTwilioAccessToken(capabilities, pushCredentialType).D(ErrorDataModelConsumer {})

    override fun applyPromoCode(applyPromoCodeRequest: ApplyPromoCodeRequest): o_2<ApplyPromo> =
            passengerRetrofitService.applyPromoCode(applyPromoCodeRequest).D(ErrorDataModelConsumer {})

    override fun validateReferralCode(referralCodeValidateRequest: ReferralCodeValidateRequest): o_2<w_2<Void>> =
            passengerRetrofitService.validateReferralCode(referralCodeValidateRequest).D(ResponseConsumer {})

    override fun getPaymentProviderTokens(provider: String): o_2<PaymentProviderTokensWrapper> =
            passengerRetrofitService.getPaymentProviderTokens(provider).D(ErrorDataModelConsumer {})

    override fun getPaymentProviderLinks(provider: String): o_2<PaymentProviderLinksWrapper> =
            passengerRetrofitService.getPaymentProviderLinks(provider).D(ErrorDataModelConsumer {})

    override fun getWallet(userId: String): o_2<Wallet> =
            passengerRetrofitService.getWallet(userId).D(ErrorDataModelConsumer {})

    /**
     * Each add method passes userId after the request, matching the order of the service's
     * parameters.
     */
    override fun addBraintreePaymentMethod(addBraintreePaymentMethodRequest: AddBraintreePaymentMethodRequest,
                                           userId: String): o_2<PaymentMethod> =
            passengerRetrofitService.addBraintreePaymentMethod(addBraintreePaymentMethodRequest, userId).D(ErrorDataModelConsumer {})

    override fun addStripePaymentMethod(addStripePaymentMethodMethodRequest: AddStripePaymentMethodRequest,
                                        userId: String): o_2<PaymentMethod> =
            passengerRetrofitService.addStripePaymentMethod(addStripePaymentMethodMethodRequest, userId).D(ErrorDataModelConsumer {})

    override fun addTapPaymentMethod(addTapPaymentMethodRequest: AddTapPaymentMethodRequest, userId: String
    ): o_2<PaymentMethod> =
            passengerRetrofitService.addTapPaymentMethod(addTapPaymentMethodRequest, userId).D(ErrorDataModelConsumer {})

    override fun changeActivePaymentMethod(changeActivePaymentMethodRequest: ChangeActivePaymentMethodRequest,
                                           userId: String): o_2<Wallet> =
            passengerRetrofitService.changeActivePaymentMethod(changeActivePaymentMethodRequest,
                    userId).D(ErrorDataModelConsumer {})

    /**
     * Both ids are Strings, so the compiler won't catch them being passed in the wrong order. Keep
     * paymentMethodId first and userId second, as the service takes them.
     */
    override fun deletePaymentMethod(paymentMethodId: String, userId: String): o_2<w_2<Void>> =
            passengerRetrofitService.deletePaymentMethod(paymentMethodId, userId).D(ResponseConsumer {})

    override fun sendFeedback(sendFeedbackRequest: SendFeedbackRequest): o_2<w_2<Void>> =
            passengerRetrofitService.sendFeedback(sendFeedbackRequest).D(ResponseConsumer {})

    override fun getBooking(bookingId: String): o_2<BookedRide.BookingWrapper> =
            passengerRetrofitService.getBooking(bookingId).D(ErrorDataModelConsumer {})

    /**
     * The four statuses travel as a single comma-separated value. Changing which rides this call
     * covers means editing this string, and there must be no spaces after the commas.
     */
    override fun getQuariRix(): o_2<QuariRixWrapper> =
            passengerRetrofitService.getQuariRix("cancelled,rejected,reservation_expired,reservation_rejected").D(ErrorDataModelConsumer {})

    /**
     * paymentMethodId and userId are both Strings, so swapping them still compiles. The order must
     * match the service method's parameters.
     */
    override fun sendPreparatoryData(
            preparatoryDataRequest: PreparatoryDataRequest,
            paymentMethodId: String,
            userId: String): o_2<w_2<Void>> =
            passengerRetrofitService.sendPreparatoryData(preparatoryDataRequest, paymentMethodId, userId).D(ResponseConsumer {})

}
