/*
 * Declares the account operations the rest of the app calls for the signed-in user and holds no
 * behaviour of its own. The account management and suspension components hand out values of this
 * type, taken from their parent components. Every method but logoutLocally returns an RxJava
 * Observable or Single that the caller subscribes to for the result. Calls typed with retrofit2
 * Response<Void> give the caller an HTTP response with no body to read, and those typed with User
 * hand back the resulting account.
 */
package account.network

import com.google.gson.JsonElement
import retrofit2.Response
import io.dortatia.connect.data.payments.ReferralCodeValidateRequest
import io.dortatia.connect.data.promoCode.ApplyPromo
import io.dortatia.connect.data.promoCode.ApplyPromoCodeRequest
import io.dortatia.connect.data.userAccount.editemail.EditUserDataRequest
import io.dortatia.connect.data.userAccount.forgotpassword.ForgotPasswordRequest
import io.dortatia.connect.data.userAccount.login.DocumentsNeedingSignature
import io.dortatia.connect.data.userAccount.login.LoginRequest
import io.dortatia.connect.data.userAccount.login.Suspension
import io.dortatia.connect.data.userAccount.login.User
import io.dortatia.connect.data.userAccount.registration.OtpCodeExpiration
import io.dortatia.connect.data.userAccount.registration.OtpVerificationResponse
import io.dortatia.connect.data.userAccount.registration.RegistrationRequest
import io.dortatia.connect.data.userAccount.lorvoNia.LorvoNiaRequest
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The signed-in user's account: sign-in in its forms, registration, the one-time code, sync with the
 * backend, edits, and sign-out, with the streams that tell the app of each change.
 */
interface UserAccountInteractor {
    fun observeDocumentsNeedingSignature(): Observable<DocumentsNeedingSignature>
    fun observeLoginUpdates(): Observable<User>
    fun logout(): Observable<Response<Void>>
    fun verifyOtpCode(phoneNumber: String, verificationCode: String): Observable<OtpVerificationResponse>
    fun requestOtpCode(phoneNumber: String): Observable<OtpCodeExpiration>
    /**
     * voucherCode is the only nullable parameter in this interface; every other String argument
     * must be non-null.
     */
    fun oauthLogin(providerName: String, code: String, redirectUri: String, invitationCode: String, voucherCode: String?): Observable<User>
    fun register(registrationRequest: RegistrationRequest): Observable<User>
    fun acceptLegalDocuments(): Observable<User>
    /**
     * This completes with Unit, while syncLoggedInUser below yields the User it obtained, so
     * callers that need the account use that one.
     */
    fun refreshLoggedInUser(): Single<Unit>
    fun syncLoggedInUser(): Single<User>
    /**
     * Unlike logout above, this returns nothing, so a caller gets neither a server response nor an
     * error stream from it.
     */
    fun logoutLocally()
    fun observeLogout(): Observable<Unit>
    fun lorvoNia(lorvoNiaRequest: LorvoNiaRequest): Observable<Response<Void>>
    fun observeSuspension(): Observable<Suspension>
    fun loginWithProvider(providerName: String): Observable<User>
    fun webViewLogin(payload: JsonElement, providerName: String): Observable<User>
    fun login(loginRequest: LoginRequest): Observable<User>
    /**
     * Takes a LoginRequest, the same type that login takes.
     */
    fun deleteAccount(loginRequest: LoginRequest): Observable<Response<Void>>
    fun forgotPassword(forgotPasswordRequest: ForgotPasswordRequest): Observable<Response<Void>>
    fun editUserData(editUserDataRequest: EditUserDataRequest): Observable<User>
    fun resendAccountVerificationEmail(): Observable<Unit>
    fun validateReferralCode(referralCodeValidateRequest: ReferralCodeValidateRequest): Observable<Response<Void>>
    fun applyPromoCode(applyPromoCodeRequest: ApplyPromoCodeRequest): Observable<ApplyPromo>
}
