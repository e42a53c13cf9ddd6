/*
 * Declares the account, OTP, Twilio, ride, region, payment, promo-code and feedback calls the app
 * makes, each as an RxJava stream: Single for getCurrentUser and Observable for every other call.
 * Calls whose reply carries no model return Retrofit's Response<Void>, so the caller reads only
 * the HTTP status. The interface holds no state and imposes no call order. Payment calls are
 * scoped by a userId argument, and ride calls by a booking or booking-request id that the caller
 * must already have.
 */
package api

import android.location.Location

import com.google.gson.JsonElement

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

import io.reactivex.Observable
import io.reactivex.Single

/**
 * The app-facing side of the endpoints in ApiService. Most signatures match ApiService. Some
 * differ: register returns User, getRegions takes a Location rather than a string, and
 * getQuariRix takes no arguments.
 */
interface ApiRepository {

    // ID VERIFICATION
    fun getCurrentUser(): Single<User>
    /**
     * providerName is used as a URL path segment in the ApiService call of the same name, not as a
     * body field.
     */
    fun updateProviderData(providerName: String): Observable<User>
    fun signIn(loginRequest: LoginRequest): Observable<User>
    fun signInWithOauth(request: OauthLoginRequest, providerName: String): Observable<User>
    /**
     * The body is untyped JSON, so no request class fixes its fields; whatever the caller builds
     * becomes the request body of the provider's implicit sign-in endpoint.
     */
    fun signInWithImplicitOauth(body: JsonElement, providerName: String): Observable<User>
    /**
     * Returns Observable<User>, while ApiService.register yields Observable<UserRegistrationConfirmation>. The
     * two types are not interchangeable.
     */
    fun register(request: RegistrationRequest): Observable<User>
    /**
     * Takes the same LoginRequest as signIn; ApiService sends it as the body of an HTTP DELETE, so
     * the credentials travel with the delete request.
     */
    fun deleteAccount(loginRequest: LoginRequest): Observable<Response<Void>>
    fun resetPassword(request: ForgotPasswordRequest): Observable<Response<Void>>
    fun signOut(): Observable<Response<Void>>
    fun lorvoNia(request: LorvoNiaRequest): Observable<Response<Void>>
    fun editUser(request: EditUserDataRequest): Observable<User>
    /**
     * redirectUri goes out as the redirect_uri query parameter, URL-encoded by Retrofit, not in a
     * body.
     */
    fun getProviders(redirectUri: String): Observable<ProvidersWrapper>
    fun resendEmailVerification(): Observable<Response<Void>>

    // OTPs
    fun requestOtpCode(request: RequestOtpCodeRequest): Observable<OtpCodeExpiration>
    fun verifyOtpCode(request: VerifyOtpCodeRequest): Observable<OtpVerificationResponse>

    // TWILIO
    fun getTwilioAccessToken(
        capabilities: List<String>,
        pushCredentialType: String,
    ): Observable<TwilioAccessTokenWrapper>

    // LEGAL SIGNATURE
    fun sendLegalSignature(): Observable<Response<Void>>

    // RIDES
    fun getQuariRix(): Observable<QuariRixWrapper>
    fun createBookingRequest(booking: BookingObject): Observable<BookedRide.BookingRequestWrapper>
    /**
     * Emits the same wrapper type as createBookingRequest, so a newly created request and one
     * fetched later by its id arrive as one model.
     */
    fun getBookingRequest(bookingRequestId: String): Observable<BookedRide.BookingRequestWrapper>
    fun getBooking(bookingId: String): Observable<BookedRide.BookingWrapper>
    /**
     * Booking requests and bookings have separate ids and separate cancellation endpoints. Both
     * ids are plain Strings, so passing a booking id here compiles but targets the booking-request
     * path.
     */
    fun cancelBookingRequest(bookingRequestId: String): Observable<Response<Void>>
    fun cancelBooking(bookingId: String): Observable<Response<Void>>

    // CONFIG
    fun getRegions(location: Location): Observable<RegionsWrapper>
    fun getRegion(regionId: String): Observable<Region>
    fun updatePushSubscription(subscription: PushNotificationSubscriptionWrapper): Observable<PushNotificationSubscriptionWrapper>
    fun getFeedbackForm(): Observable<FeedbackFormWrapper>

    // PAYMENTS
    fun addBraintreePaymentMethod(request: AddBraintreePaymentMethodRequest, userId: String): Observable<PaymentMethod>
    /**
     * The Braintree, Stripe and Tap additions all reach the same POST URL under the user's wallet;
     * only the request type differs, and each emits a PaymentMethod.
     */
    fun addStripePaymentMethod(request: AddStripePaymentMethodRequest, userId: String): Observable<PaymentMethod>
    fun addTapPaymentMethod(request: AddTapPaymentMethodRequest, userId: String): Observable<PaymentMethod>

    /**
     * Emits a Wallet rather than a PaymentMethod.
     */
    fun changeActivePaymentMethod(request: ChangeActivePaymentMethodRequest, userId: String): Observable<Wallet>
    fun getPaymentProviderLinks(providerName: String): Observable<PaymentProviderLinksWrapper>
    fun getPaymentProviderTokens(providerName: String): Observable<PaymentProviderTokensWrapper>
    fun getWallet(userId: String): Observable<Wallet>
    /**
     * paymentMethodId comes before userId here, although the URL nests the payment method under
     * the user. Both are Strings, so swapped arguments compile and address the wrong resource.
     */
    fun sendPreparatoryData(
        request: PreparatoryDataRequest,
        paymentMethodId: String,
        userId: String
    ): Observable<Response<Void>>

    fun deletePaymentMethod(paymentMethodId: String, userId: String): Observable<Response<Void>>

    // PROMO CODES
    fun applyPromoCode(body: ApplyPromoCodeRequest): Observable<ApplyPromo>

    // FEEDBACK
    fun sendFeedback(request: SendFeedbackRequest): Observable<Response<Void>>

    /**
     * The reply has no model, so validity shows only in the HTTP status. With Retrofit's RxJava
     * adapter, a Response result delivers a non-2xx status as an item rather than an error, so
     * callers check isSuccessful.
     */
    fun validateReferralCode(request: ReferralCodeValidateRequest): Observable<Response<Void>>
}
