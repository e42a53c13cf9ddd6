/*
 * Runs the passenger account lifecycle (sign-in, registration, OAuth, logout and profile refresh)
 * by chaining ApiRepository calls with local storage through UserSession and SharedPreferences.
 * Sign-in paths are built from private extension operators that store the user, may sign legal
 * documents and refetch the user, fetch the wallet before publishing a login update, and register
 * a push token without letting its failure stop the chain. Four subjects hold shared state. Login
 * and logout events reach only current subscribers, while the documents-needing-signature and
 * suspension values replay their latest value to late subscribers. Every sign-in chain except
 * loginWithProvider wipes the stored user on failure.
 */
package account.network

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.JsonElement

import retrofit2.Response

import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.data.payments.ReferralCodeValidateRequest
import io.dortatia.connect.data.promoCode.ApplyPromo
import io.dortatia.connect.data.promoCode.ApplyPromoCodeRequest
import io.dortatia.connect.data.userAccount.editemail.EditUserDataRequest
import io.dortatia.connect.data.userAccount.forgotpassword.ForgotPasswordRequest
import io.dortatia.connect.data.userAccount.login.DocumentsNeedingSignature
import io.dortatia.connect.data.userAccount.login.LoginRequest
import io.dortatia.connect.data.userAccount.login.OauthLoginRequest
import io.dortatia.connect.data.userAccount.login.Suspension
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.data.userAccount.registration.OtpCodeExpiration
import io.dortatia.connect.data.userAccount.registration.OtpVerificationResponse
import io.dortatia.connect.data.userAccount.registration.RegistrationRequest
import io.dortatia.connect.data.userAccount.registration.RequestOtpCodeRequest
import io.dortatia.connect.data.userAccount.registration.VerifyOtpCodeRequest
import io.dortatia.connect.data.userAccount.lorvoNia.LorvoNiaRequest

import login.UserSession

import api.ApiRepository

import app.booking.RideRepository

import app.detail.di.BackendConfigurationInteractor

import app.header.di.PaymentRepository

import app.notify.PushTokenRegistrar

import io.reactivex.Observable
import io.reactivex.Single

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class UserAccountInteractorImpl constructor(
    private val passengerApi: ApiRepository,
    private val userAccountPersisterHelper: UserSession,
    private val paymentsInteractor: PaymentRepository,
    private val bookingInteractor: RideRepository,
    private val backendConfigurationInteractor: BackendConfigurationInteractor,
    private val firebaseInstanceIdHelper: PushTokenRegistrar
) : UserAccountInteractor {

    /**
     * Fed only by syncWalletAndNotify once the wallet has been fetched; as a PublishSubject it has
     * no replay, so subscribers see only users emitted after they subscribe.
     */
    private val loginUpdateSubject: PublishSubject<User> = PublishSubject.create()
    /**
     * Fed only by logoutLocally, with no replay.
     */
    private val logoutUpdateSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Holds the latest value pushed by syncLoggedInUser or login and replays it to each new
     * subscriber of observeDocumentsNeedingSignature.
     */
    private val documentsNeedingSignatureSubject: BehaviorSubject<DocumentsNeedingSignature> =
        BehaviorSubject.create()
    /**
     * Updated only when a fetched user carries a non-null suspension, so an earlier suspension
     * stays the replayed value even if a later user has none.
     */
    private val suspensionSubject: BehaviorSubject<Suspension> = BehaviorSubject.create()


    /**
     * Used by login and loginWithProvider, which skip the legal-document step that
     * persistAndAcceptLegal adds.
     */
    private fun Observable<User>.saveLoggedInUserLocally() = doOnNext {
        //We don't store anything if the request fails (eg, due to incorrect credentials)
        userAccountPersisterHelper.saveLoggedInUser(it)
    }

    /**
     * Saves the sign-in response before acceptLegalDocuments runs; the user passed downstream is
     * then the one refetched by syncLoggedInUser, not the original response.
     */
    private fun Observable<User>.persistAndAcceptLegal() = doOnNext {
        userAccountPersisterHelper.saveLoggedInUser(it)
    }.flatMap { acceptLegalDocuments() }

    /**
     * The wallet result is discarded and the user re-emitted. If requestUserWallet fails, no login
     * update is emitted and the error reaches the caller's doOnError.
     */
    private fun Observable<User>.syncWalletAndNotify() = flatMap { user ->
        paymentsInteractor.requestUserWallet().map { user }
    }.map {
        //Emit login update only after wallet is sync'ed
        loginUpdateSubject.onNext(it)
        it
    }

    /**
     * Registers a push token for each user, then passes the same user on. Because of
     * onErrorReturnItem, a failed token request or a throwing registerToken still lets the user
     * through, so sign-in does not fail on this step.
     */
    private fun Observable<User>.recoverUserOnError(): Observable<User> {
        return this.flatMap { user ->
            backendConfigurationInteractor.requestTwilioAccessToken()
                .map {
                    Log.d("ContentValues", "the useraccountinteractorimp accessToken received")
                    firebaseInstanceIdHelper.registerToken(it.accessToken)
                    user
                }
                .onErrorReturnItem(user)
        }
    }

    /**
     * Same token registration for Single chains, used by syncLoggedInUser.
     */
    private fun Single<User>.recoverUserOnError(): Single<User> {
        // singleOrError turns the token stream into one value. An empty or multi-item stream
        // becomes an error, which onErrorReturnItem also turns back into the user.
        return this.flatMap { user ->
            backendConfigurationInteractor.requestTwilioAccessToken()
                .singleOrError()
                .map {
                    Log.d("ContentValues", "the useraccountinteractorimp accessToken received")
                    firebaseInstanceIdHelper.registerToken(it.accessToken)
                    user
                }
                .onErrorReturnItem(user)
        }
    }

    override fun observeDocumentsNeedingSignature(): Observable<DocumentsNeedingSignature> {
        // hide() keeps callers from casting back to the subject and emitting into it.
        return documentsNeedingSignatureSubject.hide()
    }

    override fun observeLoginUpdates(): Observable<User> {
        return loginUpdateSubject.hide()
    }

    /**
     * Unregistering is best effort: any error in fetching the token or unregistering becomes Unit,
     * so signOut still runs. logoutLocally runs only when signOut emits a Response, which with
     * Retrofit includes non-success HTTP codes. A network failure errors out instead and leaves
     * the local session in place.
     */
    override fun logout(): Observable<Response<Void>> {
        return backendConfigurationInteractor.requestTwilioAccessToken()
            .map { firebaseInstanceIdHelper.unregisterToken(it.accessToken) }
            .onErrorReturnItem(Unit)
            .flatMap { passengerApi.signOut() }
            .doOnNext { logoutLocally() }
    }

    /**
     * Passes straight through to the backend and stores nothing, unlike the sign-in methods.
     */
    override fun verifyOtpCode(
        phoneNumber: String,
        verificationCode: String
    ): Observable<OtpVerificationResponse> = passengerApi.verifyOtpCode(
        VerifyOtpCodeRequest(phoneNumber, verificationCode)
    )

    override fun requestOtpCode(phoneNumber: String): Observable<OtpCodeExpiration> {
        return passengerApi.requestOtpCode(RequestOtpCodeRequest(phoneNumber))
    }

    override fun oauthLogin(
        providerName: String,
        code: String,
        redirectUri: String,
        invitationCode: String,
        voucherCode: String?
    ): Observable<User> {
        // The request carries the device's default time-zone ID, such as "Europe/Berlin". The full
        // pipeline follows: store, sign legal documents and refetch, sync the wallet and notify,
        // then register the push token.
        return passengerApi
            .signInWithOauth(
                OauthLoginRequest(
                    id = code,
                    timezone = java.util.TimeZone.getDefault().id,
                    invitationCode = invitationCode,
                    codeVerifier = null
                ),
                providerName
            )
            .persistAndAcceptLegal()
            .syncWalletAndNotify()
            .recoverUserOnError()
            .doOnError {
                // Any failure along the chain clears the stored user, including one in the legal
                // or wallet step after the user was already saved, so no half-finished session
                // remains.
                userAccountPersisterHelper.clearLoggedInUserInformation()
            }
    }

    override fun register(registrationRequest: RegistrationRequest): Observable<User> {
        return passengerApi
            .register(registrationRequest)
            .persistAndAcceptLegal()
            .syncWalletAndNotify()
            .recoverUserOnError()
            .doOnError {
                userAccountPersisterHelper.clearLoggedInUserInformation()
            }
    }

    /**
     * flatMapSingle makes each signature response trigger a fresh getCurrentUser through
     * syncLoggedInUser. That call also updates the subjects, the preferences and the push token.
     */
    override fun acceptLegalDocuments(): Observable<User> {
        //Need to make two different calls.
        //One to sign the documents and another one to get the user object
        return passengerApi.sendLegalSignature()
            .flatMapSingle { syncLoggedInUser() }
    }

    override fun refreshLoggedInUser(): Single<Unit> {
        // Lighter than syncLoggedInUser: it runs on the io scheduler, leaves any stored
        // authenticationToken as it is, does not touch the subjects and registers or fetches no
        // push token.
        return passengerApi.getCurrentUser()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnSuccess {
                val sharedPrefsForUserData = ConnectApplication.appContext
                    .getSharedPreferences(
                        "tapCustomer",
                        Context.MODE_PRIVATE
                    )

                val editor: SharedPreferences.Editor = sharedPrefsForUserData.edit()
                editor.putString("user_id", it.id)
                // When userWallet is null, putString with null removes walletId. Meanwhile the
                // balance goes through Kotlin's nullable toString and is stored as the text
                // "null", as it also is for a null balance.
                editor.putString("walletId", it.userWallet?.resourceId)
                editor.putString("walletBalance", it.userWallet?.balance.toString())
                editor.putString("currency", it.userWallet?.currency)
                editor.putString("customerResourceId", it.customer?.resourceId)
                editor.putString("createdBy", it.customer?.createdBy)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply()
                userAccountPersisterHelper.saveLoggedInUser(it)
            }
            .map {}
    }

    override fun syncLoggedInUser(): Single<User> {
        return passengerApi.getCurrentUser()
            .recoverUserOnError()
            .doOnSuccess {
                documentsNeedingSignatureSubject.onNext(it.documentsNeedingSignature)
                // A suspension is pushed only when present, so the subject keeps its last value
                // otherwise.
                it.suspension?.let { suspension ->
                    suspensionSubject.onNext(suspension)
                }
                // Add user credentials to shared preferences
                val sharedPrefsForUserData = ConnectApplication.appContext
                    .getSharedPreferences(
                        "tapCustomer",
                        Context.MODE_PRIVATE
                    )

                val editor: SharedPreferences.Editor = sharedPrefsForUserData.edit()
                editor.putString("user_id", it.id)
                // Unlike refreshLoggedInUser, this path also stores authenticationToken.
                editor.putString("authenticationToken", it.authenticationToken)
                editor.putString("walletId", it.userWallet?.resourceId)
                editor.putString("walletBalance", it.userWallet?.balance.toString())
                editor.putString("currency", it.userWallet?.currency)
                editor.putString("customerResourceId", it.customer?.resourceId)
                editor.putString("createdBy", it.customer?.createdBy)
                editor.apply()
                userAccountPersisterHelper.saveLoggedInUser(it)

                // fetchToken runs last, after the user has been saved.
                firebaseInstanceIdHelper.fetchToken()
            }
    }

    /**
     * Clearing the stored user comes before the logout event, so observeLogout subscribers find
     * the session already cleared. Payment and ride data are reset afterwards.
     */
    override fun logoutLocally() {
        userAccountPersisterHelper.clearLoggedInUserInformation()
        logoutUpdateSubject.onNext(Unit)
        paymentsInteractor.clearActivePaymentMethod()
        bookingInteractor.refreshQuariRix()
        bookingInteractor.refreshRides()
    }

    override fun observeLogout(): Observable<Unit> {
        return logoutUpdateSubject.hide()
    }

    /**
     * Pass-through with no local side effects.
     */
    override fun lorvoNia(lorvoNiaRequest: LorvoNiaRequest): Observable<Response<Void>> {
        return passengerApi.lorvoNia(lorvoNiaRequest)
    }

    override fun observeSuspension(): Observable<Suspension> {
        return suspensionSubject.hide()
    }

    /**
     * Has no legal-document step, no push-token registration and no doOnError cleanup, so a failed
     * wallet fetch leaves the user saved.
     */
    override fun loginWithProvider(providerName: String): Observable<User> {
        return passengerApi.updateProviderData(providerName)
            .saveLoggedInUserLocally()
            .syncWalletAndNotify()
    }

    override fun webViewLogin(
        payload: JsonElement,
        providerName: String
    ): Observable<User> {
        // Same pipeline as oauthLogin, with the Gson payload sent as it is.
        return passengerApi
            .signInWithImplicitOauth(payload, providerName)
            .persistAndAcceptLegal()
            .syncWalletAndNotify()
            .recoverUserOnError()
            .doOnError {
                userAccountPersisterHelper.clearLoggedInUserInformation()
            }
    }

    /**
     * The order differs from the other sign-ins. The push token is registered before the wallet
     * sync, so the login update fires after the token step. Legal documents are not signed here;
     * instead they are published to the subject for subscribers to act on.
     */
    override fun login(loginRequest: LoginRequest): Observable<User> {
        return passengerApi
            .signIn(loginRequest)
            .saveLoggedInUserLocally()
            .recoverUserOnError()
            .syncWalletAndNotify()
            .doOnNext {
                // This runs after syncWalletAndNotify has already emitted the login update. A
                // login-update subscriber that reads observeDocumentsNeedingSignature at that
                // moment may still see the previous value.
                documentsNeedingSignatureSubject.onNext(it.documentsNeedingSignature)

                it.suspension?.let { suspension ->
                    suspensionSubject.onNext(suspension)
                }

                firebaseInstanceIdHelper.fetchToken()
            }
            .doOnError {
                userAccountPersisterHelper.clearLoggedInUserInformation()
            }
    }


    /**
     * Nothing local is cleared here; stored user data stays until logoutLocally is called.
     */
    override fun deleteAccount(loginRequest: LoginRequest): Observable<Response<Void>> {
        return passengerApi.deleteAccount(loginRequest)
    }

    override fun forgotPassword(forgotPasswordRequest: ForgotPasswordRequest): Observable<Response<Void>> {
        return passengerApi.resetPassword(forgotPasswordRequest)
    }

    /**
     * Saves the returned user but emits no login update and does not touch the subjects.
     */
    override fun editUserData(editUserDataRequest: EditUserDataRequest): Observable<User> {
        return passengerApi.editUser(editUserDataRequest)
            .doOnNext {
                userAccountPersisterHelper.saveLoggedInUser(it)
            }
    }

    override fun resendAccountVerificationEmail(): Observable<Unit> {
        // map {} discards the response body, emitting Unit for each response.
        return passengerApi.resendEmailVerification()
            .map {}
    }

    override fun validateReferralCode(referralCodeValidateRequest: ReferralCodeValidateRequest): Observable<Response<Void>> {
        return passengerApi.validateReferralCode(referralCodeValidateRequest)
    }

    /**
     * Pass-through that returns the backend's promo result unchanged.
     */
    override fun applyPromoCode(applyPromoCodeRequest: ApplyPromoCodeRequest): Observable<ApplyPromo> {
        return passengerApi.applyPromoCode(applyPromoCodeRequest)
    }
}
