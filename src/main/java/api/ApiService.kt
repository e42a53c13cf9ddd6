/*
 * Declares the backend's HTTP endpoints as a Retrofit interface: each annotation gives the method
 * and a relative path, and @Path, @Query and @Body map the arguments onto the URL and the request
 * body. The earlier calls return RxJava Single or Observable streams, while the wallet,
 * ride-history, subscription, voucher and tap calls are suspend functions. Paths have no leading
 * slash, so Retrofit resolves them against the base URL's path, which must end in '/'. The v0 and
 * v1 prefixes are part of each path, and several calls share one URL while differing only in body
 * or return type.
 */
package api

import com.google.gson.JsonElement
import com.google.gson.JsonObject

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
import io.dortatia.connect.data.userAccount.registration.UserRegistrationConfirmation
import io.dortatia.connect.data.userAccount.registration.VerifyOtpCodeRequest
import io.dortatia.connect.data.userAccount.lorvoNia.LorvoNiaRequest
import io.dortatia.connect.rideHistory.model.RideHistory
import io.dortatia.connect.rideHistory.model.VehicleRouteModel
import io.dortatia.connect.subscription.model.PurchasedSubscriptionModel
import io.dortatia.connect.subscription.model.SubscriptionListModel
import io.dortatia.connect.voucher.model.VoucherModel
import io.dortatia.connect.voucher.model.VoucherRedemptionHistoryModel
import io.dortatia.connect.wallet.model.LoadWallet
import io.dortatia.connect.wallet.model.TapResponseModel
import io.dortatia.connect.wallet.model.TopUpWallet
import io.dortatia.connect.wallet.model.TransactionHistoryModel

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import io.reactivex.Observable
import io.reactivex.Single

interface ApiService {

    // ID VERIFICATION
    @GET("v0/id/users/me")
    fun getCurrentUser(): Single<User>

    /**
     * A GET with no body. provider fills {provider_name} and is URL-encoded, so a value containing
     * '/' becomes %2F rather than an extra path segment.
     */
    @GET("v0/id/users/me/providers/{provider_name}/data_update")
    fun updateProviderData(@Path("provider_name") provider: String): Observable<User>

    @retrofit2.http.POST("v0/id/users/sign_in")
    fun signIn(@Body body: LoginRequest): Observable<User>

    @retrofit2.http.POST("v0/id/providers/{provider_name}/oauth_sign_in")
    fun signInWithOauth(@Body body: OauthLoginRequest, @Path("provider_name") provider: String): Observable<User>

    @retrofit2.http.POST("v0/id/providers/{provider_name}/oauth_implicit_sign_in")
    fun signInWithImplicitOauth(@Body body: JsonElement, @Path("provider_name") provider: String): Observable<User>

    @retrofit2.http.POST("v0/id/users")
    fun register(@Body body: RegistrationRequest): Observable<UserRegistrationConfirmation>

    @HTTP(method = "DELETE", path = "v0/id/users/me", hasBody = true)
    fun deleteAccount(@Body body: LoginRequest): Observable<Response<Void>>

    /**
     * This path sits under v0/users rather than v0/id/users like the other account calls, so
     * changing the id prefix does not move it.
     */
    @retrofit2.http.POST("v0/users/password")
    fun resetPassword(@Body body: ForgotPasswordRequest): Observable<Response<Void>>

    @DELETE("v0/id/users/sign_out")
    fun signOut(): Observable<Response<Void>>

    @retrofit2.http.POST("v0/invitations")
    fun lorvoNia(@Body lorvoNiaRequest: LorvoNiaRequest): Observable<Response<Void>>

    @PATCH("v0/id/users/me")
    fun editUser(@Body request: EditUserDataRequest): Observable<User>

    @GET("v0/id/providers")
    fun getProviders(@Query("redirect_uri") redirectUri: String): Observable<ProvidersWrapper>

    @retrofit2.http.POST("v0/id/users/me/resend_email_account_verification")
    fun resendEmailVerification(): Observable<Response<Void>>

    // OTPs
    @retrofit2.http.POST("v1/otp_authentication/request_code")
    fun requestOtpCode(@Body request: RequestOtpCodeRequest): Observable<OtpCodeExpiration>

    @retrofit2.http.POST("v1/otp_authentication/confirm_phone_number")
    fun verifyOtpCode(@Body request: VerifyOtpCodeRequest): Observable<OtpVerificationResponse>

    // TWILIO
    @GET("v1/voip_calls/twilio/access_token")
    fun getTwilioAccessToken(
        @Query("capabilities[]") capabilities: List<String>,
        @Query("push_credential_type") pushCredentialType: String,
    ): Observable<TwilioAccessTokenWrapper>

    // LEGAL SIGNATURE
    @retrofit2.http.POST("v0/documents/passenger_legal/signature")
    fun sendLegalSignature(): Observable<Response<Void>>

    //RIDES
    @GET("v1/upcoming_rides")
    fun getQuariRix(@Query("include") includeSearch: String? = null): Observable<QuariRixWrapper>

    @retrofit2.http.POST("v1/booking_requests")
    fun createBookingRequest(@Body body: BookingObject): Observable<BookedRide.BookingRequestWrapper>

    /**
     * The trailing slash is part of the path and is sent as written. getBookingRequest and
     * getBooking end in '/', while both cancellation paths do not.
     */
    @GET("v1/booking_requests/{booking_request_id}/")
    fun getBookingRequest(@Path("booking_request_id") bookingRequestId: String): Observable<BookedRide.BookingRequestWrapper>

    @GET("v1/bookings/{booking_id}/")
    fun getBooking(@Path("booking_id") bookingId: String): Observable<BookedRide.BookingWrapper>

    @PATCH("v1/booking_requests/{booking_request_id}/cancellation")
    fun cancelBookingRequest(@Path("booking_request_id") bookingRequestId: String): Observable<Response<Void>>

    @PATCH("v1/bookings/{booking_id}/cancellation")
    fun cancelBooking(@Path("booking_id") bookingId: String): Observable<Response<Void>>

    // CONFIG
    @GET("v0/regions")
    fun getRegions(@Query("covering") covering: String): Observable<RegionsWrapper>

    @GET("v0/regions/{region_id}")
    fun getRegion(@Path("region_id") regionId: String): Observable<Region>

    @PUT("v0/push_notification_subscription")
    fun updatePushSubscription(@Body body: PushNotificationSubscriptionWrapper): Observable<PushNotificationSubscriptionWrapper>

    @GET("v0/feedback_forms/rideshare_rides")
    fun getFeedbackForm(): Observable<FeedbackFormWrapper>

    // PAYMENTS
    @retrofit2.http.POST("v0/users/{user_id}/wallet/payment_methods")
    fun addBraintreePaymentMethod(@Body request: AddBraintreePaymentMethodRequest, @Path("user_id") userId: String): Observable<PaymentMethod>

    /**
     * Same URL and method as addBraintreePaymentMethod and addTapPaymentMethod; only the
     * serialized body class differs between the three requests.
     */
    @retrofit2.http.POST("v0/users/{user_id}/wallet/payment_methods")
    fun addStripePaymentMethod(@Body request: AddStripePaymentMethodRequest, @Path("user_id") userId: String): Observable<PaymentMethod>

    @retrofit2.http.POST("v0/users/{user_id}/wallet/payment_methods")
    fun addTapPaymentMethod(@Body request: AddTapPaymentMethodRequest, @Path("user_id") userId: String): Observable<PaymentMethod>

    @PATCH("v0/users/{user_id}/wallet")
    fun changeActivePaymentMethod(@Body request: ChangeActivePaymentMethodRequest, @Path("user_id") userId: String): Observable<Wallet>

    @GET("v0/payment_providers/{provider_name}/web_links")
    fun getPaymentProviderLinks(@Path("provider_name") providerName: String): Observable<PaymentProviderLinksWrapper>

    @GET("v0/payment_providers/{provider_name}/tokens")
    fun getPaymentProviderTokens(@Path("provider_name") providerName: String): Observable<PaymentProviderTokensWrapper>

    /**
     * Same URL as fetchWallet further down; this is the Observable form.
     */
    @GET("v0/users/{user_id}/wallet")
    fun getWallet(@Path("user_id") userId: String): Observable<Wallet>

    /**
     * Retrofit fills {user_id} and {payment_method_id} by name, so listing paymentMethodId before
     * userId does not change the URL. Callers still have to pass the two Strings in the declared
     * order.
     */
    @PUT("v0/users/{user_id}/wallet/payment_methods/{payment_method_id}/preparatory_data")
    fun sendPreparatoryData(
            @Body body: PreparatoryDataRequest,
            @Path("payment_method_id") paymentMethodId: String, @Path("user_id") userId: String
    ): Observable<Response<Void>>

    /**
     * A DELETE with no body; the trailing slash after {payment_method_id} is sent as part of the
     * URL.
     */
    @DELETE("v0/users/{user_id}/wallet/payment_methods/{payment_method_id}/")
    fun deletePaymentMethod(
            @Path("payment_method_id") paymentMethodId: String, @Path("user_id") userId: String
    ): Observable<Response<Void>>

    // PROMO CODES
    @retrofit2.http.POST("v1/promo_codes/apply")
    fun applyPromoCode(@Body body: ApplyPromoCodeRequest): Observable<ApplyPromo>

    // FEEDBACKS
    @retrofit2.http.POST("v0/feedback/rideshare_rides")
    fun sendFeedback(@Body body: SendFeedbackRequest): Observable<Response<Void>>

    @retrofit2.http.POST("v1/referral_codes/validate")
    fun validateReferralCode(@Body request: ReferralCodeValidateRequest): Observable<Response<Void>>

    /**
     * From here on every call is a suspend function returning Response<…> directly instead of Observable, so
     * it can only be called from a coroutine or another suspend function.
     */
    @GET("v1/wallets/{wallet_id}/")
    suspend fun getLoadWallet(
        @Path("wallet_id") walletId: String
    ): Response<LoadWallet>

    /**
     * The body is an untyped JsonObject whose field names the caller supplies. The path is
     * wallet/topup/{wallet_id}/, singular wallet, whereas getLoadWallet uses wallets/{wallet_id}/.
     */
    @retrofit2.http.POST("v1/wallet/topup/{wallet_id}/")
    suspend fun topUpWallet(
        @Body body: JsonObject,
        @Path("wallet_id") walletId: String
    ): Response<TopUpWallet>

    /**
     * Takes the same body type as topUpWallet, but the path order is {wallet_id}/topup and it
     * returns LoadWallet rather than TopUpWallet. Picking the wrong one still compiles but parses
     * a different model.
     */
    @retrofit2.http.POST("v1/wallet/{wallet_id}/topup")
    suspend fun topUpWalletLoad(
        @Body body: JsonObject,
        @Path("wallet_id") walletId: String
    ): Response<LoadWallet>

    /**
     * pageNo defaults to 1 and pageSize to the string "10". Retrofit turns both into query text,
     * so a caller that omits them asks for pageNo=1&pageSize=10. The start and end dates are
     * passed through as whatever strings the caller formats.
     */
    @GET("v1/wallet/{wallet_id}/transactions")
    suspend fun getWalletTransactions(
        @Path("wallet_id") walletId: String,
        @Query("transactionStartDate") startDate: String,
        @Query("transactionEndDate") endDate: String,
        @Query("pageNo") pageNo: Int = 1,
        @Query("pageSize") pageSize: String = "10"
    ): Response<TransactionHistoryModel>


    /**
     * Unlike getWalletTransactions, page has no default here, so all four query values are
     * required at each call.
     */
    @GET("v1/ride-history")
    suspend fun getRideHistory(
        @Query("passengerReference") passengerRef: String,
        @Query("fromTime") fromTime: String,
        @Query("toTime") toTime: String,
        @Query("page") page: Int
    ): Response<RideHistory>

    @GET("v1/data/metrics/get_vehicle_route_sequence")
    suspend fun getVehicleRouteSequence(
        @Query("regionId") regionId: String,
        @Query("routeId") routeId: String
    ): Response<VehicleRouteModel>

    /**
     * A suspend function returning Response resumes with the response even for non-2xx statuses
     * and throws only when the request itself fails, such as on an I/O error. That is why callers
     * inspect isSuccessful and body() rather than relying on an exception.
     */
    @GET("v1/subscriptions")
    suspend fun getSubscriptions(): Response<SubscriptionListModel>

    /**
     * subscription_id goes into the singular v1/subscription path, while the list above uses
     * v1/subscriptions. The purchase details travel in an untyped JsonObject.
     */
    @retrofit2.http.POST("v1/subscription/{subscription_id}")
    suspend fun purchaseSubscription(
        @Path("subscription_id") subscriptionId: String,
        @Body body: JsonObject
    ): Response<PurchasedSubscriptionModel>

    @retrofit2.http.POST("v1/redeem-voucher")
    suspend fun redeemVoucher(
        @Body body: JsonObject
    ): Response<VoucherModel>

    /**
     * user_id fills the path segment, and the trailing slash is sent as written.
     */
    @GET("v1/voucher_redemption_history/{user_id}/")
    suspend fun getVoucherRedemptionHistory(
        @Path("user_id") userId: String
    ): Response<VoucherRedemptionHistoryModel>

    /**
     * Same GET as getWallet but as a suspend call that returns the Response directly.
     */
    @GET("v0/users/{user_id}/wallet")
    suspend fun fetchWallet(
        @Path("user_id") userId: String
    ): Response<Wallet>

    /**
     * The body is an untyped JsonObject, and the reply is parsed as TapResponseModel.
     */
    @retrofit2.http.POST("v1/authorize-tap")
    suspend fun authorizeTap(
        @Body body: JsonObject
    ): Response<TapResponseModel>
}
