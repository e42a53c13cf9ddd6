package api

import com.google.gson.JsonElement
import com.google.gson.JsonObject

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

import ir.a_2
import ir.b_2
import ir.f_2
import ir.h_2
import ir.n_2
import ir.p_2
import ir.s_2
import ir.t_2

import tn.o_2
import tn.v_2

/**
 * Paths are relative. Each {name} placeholder is paired with a parameter whose annotation carries
 * the same name. Keep the two strings identical when renaming either one.
 */
interface ApiService {

    // ID VERIFICATION
    @f_2("v0/id/users/me")
    fun getCurrentUser(): v_2<User>

    @f_2("v0/id/users/me/providers/{provider_name}/data_update")
    fun updateProviderData(@s_2("provider_name") provider: String): o_2<User>

    @ir.o_2("v0/id/users/sign_in")
    fun signIn(@a_2 body: LoginRequest): o_2<User>

    @ir.o_2("v0/id/providers/{provider_name}/oauth_sign_in")
    fun signInWithOauth(@a_2 body: OauthLoginRequest, @s_2("provider_name") provider: String): o_2<User>

    /**
     * The raw JsonElement body is passed on as given. Nothing here checks its fields.
     */
    @ir.o_2("v0/id/providers/{provider_name}/oauth_implicit_sign_in")
    fun signInWithImplicitOauth(@a_2 body: JsonElement, @s_2("provider_name") provider: String): o_2<User>

    /**
     * Returns UserRegistrationConfirmation, not User. ApiRepository.register has to produce a User
     * from elsewhere.
     */
    @ir.o_2("v0/id/users")
    fun register(@a_2 body: RegistrationRequest): o_2<UserRegistrationConfirmation>

    /**
     * Spelled out with an explicit method and hasBody = true because this call sends the
     * LoginRequest body with a DELETE. It targets the same path that getCurrentUser and editUser
     * use.
     */
    @h_2(method = "DELETE", path = "v0/id/users/me", hasBody = true)
    fun deleteAccount(@a_2 body: LoginRequest): o_2<w_2<Void>>

    /**
     * Lives under v0/users, not v0/id/users like the other account calls.
     */
    @ir.o_2("v0/users/password")
    fun resetPassword(@a_2 body: ForgotPasswordRequest): o_2<w_2<Void>>

    @b_2("v0/id/users/sign_out")
    fun signOut(): o_2<w_2<Void>>

    @ir.o_2("v0/invitations")
    fun lorvoNia(@a_2 lorvoNiaRequest: LorvoNiaRequest): o_2<w_2<Void>>

    @n_2("v0/id/users/me")
    fun editUser(@a_2 request: EditUserDataRequest): o_2<User>

    @f_2("v0/id/providers")
    fun getProviders(@t_2("redirect_uri") redirectUri: String): o_2<ProvidersWrapper>

    @ir.o_2("v0/id/users/me/resend_email_account_verification")
    fun resendEmailVerification(): o_2<w_2<Void>>

    // OTPs
    @ir.o_2("v1/otp_authentication/request_code")
    fun requestOtpCode(@a_2 request: RequestOtpCodeRequest): o_2<OtpCodeExpiration>

    @ir.o_2("v1/otp_authentication/confirm_phone_number")
    fun verifyOtpCode(@a_2 request: VerifyOtpCodeRequest): o_2<OtpVerificationResponse>

    // TWILIO
    @f_2("v1/voip_calls/twilio/access_token")
    fun getTwilioAccessToken(
        @t_2("capabilities[]") capabilities: List<String>,
        @t_2("push_credential_type") pushCredentialType: String,
    ): o_2<TwilioAccessTokenWrapper>

    // LEGAL SIGNATURE
    @ir.o_2("v0/documents/passenger_legal/signature")
    fun sendLegalSignature(): o_2<w_2<Void>>

    //RIDES
    @f_2("v1/upcoming_rides")
    fun getQuariRix(@t_2("include") includeSearch: String? = null): o_2<QuariRixWrapper>

    @ir.o_2("v1/booking_requests")
    fun createBookingRequest(@a_2 body: BookingObject): o_2<BookedRide.BookingRequestWrapper>

    /**
     * The trailing slash is part of the path string, as in getBooking. The cancellation paths
     * below have none. Adding or removing it changes the URL.
     */
    @f_2("v1/booking_requests/{booking_request_id}/")
    fun getBookingRequest(@s_2("booking_request_id") bookingRequestId: String): o_2<BookedRide.BookingRequestWrapper>

    @f_2("v1/bookings/{booking_id}/")
    fun getBooking(@s_2("booking_id") bookingId: String): o_2<BookedRide.BookingWrapper>

    @n_2("v1/booking_requests/{booking_request_id}/cancellation")
    fun cancelBookingRequest(@s_2("booking_request_id") bookingRequestId: String): o_2<w_2<Void>>

    @n_2("v1/bookings/{booking_id}/cancellation")
    fun cancelBooking(@s_2("booking_id") bookingId: String): o_2<w_2<Void>>

    // CONFIG
    @f_2("v0/regions")
    fun getRegions(@t_2("covering") covering: String): o_2<RegionsWrapper>

    @f_2("v0/regions/{region_id}")
    fun getRegion(@s_2("region_id") regionId: String): o_2<Region>

    /**
     * Sends and receives the same wrapper type.
     */
    @p_2("v0/push_notification_subscription")
    fun updatePushSubscription(@a_2 body: PushNotificationSubscriptionWrapper): o_2<PushNotificationSubscriptionWrapper>

    @f_2("v0/feedback_forms/rideshare_rides")
    fun getFeedbackForm(): o_2<FeedbackFormWrapper>

    // PAYMENTS
    @ir.o_2("v0/users/{user_id}/wallet/payment_methods")
    fun addBraintreePaymentMethod(@a_2 request: AddBraintreePaymentMethodRequest, @s_2("user_id") userId: String): o_2<PaymentMethod>

    /**
     * Shares its path with the Braintree and Tap variants. Only the request body type tells these
     * three apart.
     */
    @ir.o_2("v0/users/{user_id}/wallet/payment_methods")
    fun addStripePaymentMethod(@a_2 request: AddStripePaymentMethodRequest, @s_2("user_id") userId: String): o_2<PaymentMethod>

    @ir.o_2("v0/users/{user_id}/wallet/payment_methods")
    fun addTapPaymentMethod(@a_2 request: AddTapPaymentMethodRequest, @s_2("user_id") userId: String): o_2<PaymentMethod>

    /**
     * Same path as getWallet and fetchWallet. This call sends a ChangeActivePaymentMethodRequest
     * and gets a Wallet back.
     */
    @n_2("v0/users/{user_id}/wallet")
    fun changeActivePaymentMethod(@a_2 request: ChangeActivePaymentMethodRequest, @s_2("user_id") userId: String): o_2<Wallet>

    @f_2("v0/payment_providers/{provider_name}/web_links")
    fun getPaymentProviderLinks(@s_2("provider_name") providerName: String): o_2<PaymentProviderLinksWrapper>

    @f_2("v0/payment_providers/{provider_name}/tokens")
    fun getPaymentProviderTokens(@s_2("provider_name") providerName: String): o_2<PaymentProviderTokensWrapper>

    @f_2("v0/users/{user_id}/wallet")
    fun getWallet(@s_2("user_id") userId: String): o_2<Wallet>

    /**
     * Arguments list paymentMethodId before userId, which is the reverse of their order in the
     * path. Each one reaches its segment through the name on its annotation.
     */
    @p_2("v0/users/{user_id}/wallet/payment_methods/{payment_method_id}/preparatory_data")
    fun sendPreparatoryData(
            @a_2 body: PreparatoryDataRequest,
            @s_2("payment_method_id") paymentMethodId: String, @s_2("user_id") userId: String
    ): o_2<w_2<Void>>

    /**
     * Ends with a slash, unlike the preparatory_data path built on the same prefix.
     */
    @b_2("v0/users/{user_id}/wallet/payment_methods/{payment_method_id}/")
    fun deletePaymentMethod(
            @s_2("payment_method_id") paymentMethodId: String, @s_2("user_id") userId: String
    ): o_2<w_2<Void>>

    // PROMO CODES
    @ir.o_2("v1/promo_codes/apply")
    fun applyPromoCode(@a_2 body: ApplyPromoCodeRequest): o_2<ApplyPromo>

    // FEEDBACKS
    @ir.o_2("v0/feedback/rideshare_rides")
    fun sendFeedback(@a_2 body: SendFeedbackRequest): o_2<w_2<Void>>

    @ir.o_2("v1/referral_codes/validate")
    fun validateReferralCode(@a_2 request: ReferralCodeValidateRequest): o_2<w_2<Void>>

    /**
     * From here on every call is a suspend function returning w_2<…> directly instead of o_2, so
     * it can only be called from a coroutine or another suspend function.
     */
    @f_2("v1/wallets/{wallet_id}/")
    suspend fun getLoadWallet(
        @s_2("wallet_id") walletId: String
    ): w_2<LoadWallet>

    /**
     * The body is a raw JsonObject, so its fields are not checked at compile time. topUpWalletLoad
     * uses a different path and returns LoadWallet instead of TopUpWallet.
     */
    @ir.o_2("v1/wallet/topup/{wallet_id}/")
    suspend fun topUpWallet(
        @a_2 body: JsonObject,
        @s_2("wallet_id") walletId: String
    ): w_2<TopUpWallet>

    @ir.o_2("v1/wallet/{wallet_id}//topup")
    suspend fun topUpWalletLoad(
        @a_2 body: JsonObject,
        @s_2("wallet_id") walletId: String
    ): w_2<LoadWallet>

    /**
     * Without explicit paging the first page of ten is requested (pageNo = 1, pageSize = "10").
     * pageSize is a String while pageNo is an Int. Both dates are plain strings whose format is up
     * to the caller.
     */
    @f_2("v1/wallet/{wallet_id}/transactions")
    suspend fun getWalletTransactions(
        @s_2("wallet_id") walletId: String,
        @t_2("transactionStartDate") startDate: String,
        @t_2("transactionEndDate") endDate: String,
        @t_2("pageNo") pageNo: Int = 1,
        @t_2("pageSize") pageSize: String = "10"
    ): w_2<TransactionHistoryModel>


    /**
     * page has no default, unlike getWalletTransactions, so every caller must pass it.
     */
    @f_2("v1/ride-history")
    suspend fun getRideHistory(
        @t_2("passengerReference") passengerRef: String,
        @t_2("fromTime") fromTime: String,
        @t_2("toTime") toTime: String,
        @t_2("page") page: Int
    ): w_2<RideHistory>

    @f_2("v1/data/metrics/get_vehicle_route_sequence")
    suspend fun getVehicleRouteSequence(
        @t_2("regionId") regionId: String,
        @t_2("routeId") routeId: String
    ): w_2<VehicleRouteModel>

    @f_2("v1/subscriptions")
    suspend fun getSubscriptions(): w_2<SubscriptionListModel>

    /**
     * subscription_id goes in the path and the purchase details go in the JsonObject body.
     */
    @ir.o_2("v1/subscription/{subscription_id}")
    suspend fun purchaseSubscription(
        @s_2("subscription_id") subscriptionId: String,
        @a_2 body: JsonObject
    ): w_2<PurchasedSubscriptionModel>

    @ir.o_2("v1/redeem-voucher")
    suspend fun redeemVoucher(
        @a_2 body: JsonObject
    ): w_2<VoucherModel>

    /**
     * Keyed by user id in the path, with a trailing slash that is part of the string.
     */
    @f_2("v1/voucher_redemption_history/{user_id}/")
    suspend fun getVoucherRedemptionHistory(
        @s_2("user_id") userId: String
    ): w_2<VoucherRedemptionHistoryModel>

    /**
     * Suspend counterpart of getWallet, with the same path and the same Wallet result.
     */
    @f_2("v0/users/{user_id}/wallet")
    suspend fun fetchWallet(
        @s_2("user_id") userId: String
    ): w_2<Wallet>

    /**
     * The JsonObject body is sent as given, with no typed request class.
     */
    @ir.o_2("v1/authorize-tap")
    suspend fun authorizeTap(
        @a_2 body: JsonObject
    ): w_2<TapResponseModel>
}
