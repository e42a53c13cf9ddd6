package api

import android.location.Location

import com.google.gson.JsonElement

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

import tn.o_2
import tn.v_2

/**
 * The app-facing side of the endpoints in ApiService. Most signatures match ApiService. Some
 * differ: register returns User, getRegions takes a Location rather than a string, and
 * getQuariRix takes no arguments.
 */
interface ApiRepository {

    // ID VERIFICATION
    fun getCurrentUser(): v_2<User>
    fun updateProviderData(providerName: String): o_2<User>
    fun signIn(loginRequest: LoginRequest): o_2<User>
    fun signInWithOauth(request: OauthLoginRequest, providerName: String): o_2<User>
    /**
     * The body is an untyped JsonElement, so the compiler cannot check its shape. The caller must
     * build what the provider endpoint expects.
     */
    fun signInWithImplicitOauth(body: JsonElement, providerName: String): o_2<User>
    /**
     * Returns o_2<User>, while ApiService.register yields o_2<UserRegistrationConfirmation>. The
     * two types are not interchangeable.
     */
    fun register(request: RegistrationRequest): o_2<User>
    /**
     * Takes the full login request, not just an id, because the service sends it as the body of
     * the account deletion.
     */
    fun deleteAccount(loginRequest: LoginRequest): o_2<w_2<Void>>
    fun resetPassword(request: ForgotPasswordRequest): o_2<w_2<Void>>
    fun signOut(): o_2<w_2<Void>>
    fun lorvoNia(request: LorvoNiaRequest): o_2<w_2<Void>>
    fun editUser(request: EditUserDataRequest): o_2<User>
    fun getProviders(redirectUri: String): o_2<ProvidersWrapper>
    fun resendEmailVerification(): o_2<w_2<Void>>

    // OTPs
    fun requestOtpCode(request: RequestOtpCodeRequest): o_2<OtpCodeExpiration>
    fun verifyOtpCode(request: VerifyOtpCodeRequest): o_2<OtpVerificationResponse>

    // TWILIO
    fun getTwilioAccessToken(
        capabilities: List<String>,
        pushCredentialType: String,
    ): o_2<TwilioAccessTokenWrapper>

    // LEGAL SIGNATURE
    fun sendLegalSignature(): o_2<w_2<Void>>

    // RIDES
    fun getQuariRix(): o_2<QuariRixWrapper>
    fun createBookingRequest(booking: BookingObject): o_2<BookedRide.BookingRequestWrapper>
    fun getBookingRequest(bookingRequestId: String): o_2<BookedRide.BookingRequestWrapper>
    fun getBooking(bookingId: String): o_2<BookedRide.BookingWrapper>
    fun cancelBookingRequest(bookingRequestId: String): o_2<w_2<Void>>
    fun cancelBooking(bookingId: String): o_2<w_2<Void>>

    // CONFIG
    fun getRegions(location: Location): o_2<RegionsWrapper>
    fun getRegion(regionId: String): o_2<Region>
    fun updatePushSubscription(subscription: PushNotificationSubscriptionWrapper): o_2<PushNotificationSubscriptionWrapper>
    fun getFeedbackForm(): o_2<FeedbackFormWrapper>

    // PAYMENTS
    fun addBraintreePaymentMethod(request: AddBraintreePaymentMethodRequest, userId: String): o_2<PaymentMethod>
    /**
     * userId goes into the user segment of the wallet path. Braintree, Stripe and Tap all post to
     * the same path, so only the request type separates them.
     */
    fun addStripePaymentMethod(request: AddStripePaymentMethodRequest, userId: String): o_2<PaymentMethod>
    fun addTapPaymentMethod(request: AddTapPaymentMethodRequest, userId: String): o_2<PaymentMethod>

    /**
     * The request picks the payment method to make active. The user's Wallet comes back.
     */
    fun changeActivePaymentMethod(request: ChangeActivePaymentMethodRequest, userId: String): o_2<Wallet>
    fun getPaymentProviderLinks(providerName: String): o_2<PaymentProviderLinksWrapper>
    fun getPaymentProviderTokens(providerName: String): o_2<PaymentProviderTokensWrapper>
    fun getWallet(userId: String): o_2<Wallet>
    /**
     * Argument order follows ApiService.sendPreparatoryData: payment method id first, then user
     * id.
     */
    fun sendPreparatoryData(
        request: PreparatoryDataRequest,
        paymentMethodId: String,
        userId: String
    ): o_2<w_2<Void>>

    /**
     * Same argument order as sendPreparatoryData: payment method id, then user id. Swapping them
     * puts each id in the wrong path segment.
     */
    fun deletePaymentMethod(paymentMethodId: String, userId: String): o_2<w_2<Void>>

    // PROMO CODES
    fun applyPromoCode(body: ApplyPromoCodeRequest): o_2<ApplyPromo>

    // FEEDBACK
    fun sendFeedback(request: SendFeedbackRequest): o_2<w_2<Void>>

    fun validateReferralCode(request: ReferralCodeValidateRequest): o_2<w_2<Void>>
}
