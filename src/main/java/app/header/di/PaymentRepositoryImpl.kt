package app.header.di

import android.util.Log
import api.ApiRepository
import app.network.ApiResponse
import persistence.Persister
import io.reactivex.subjects.BehaviorSubject as BehaviorSubject2
import io.reactivex.Observable as Observable2
import io.dortatia.connect.data.payments.AddBraintreePaymentMethodRequest
import io.dortatia.connect.data.payments.AddStripePaymentMethodRequest
import io.dortatia.connect.data.payments.AddTapPaymentMethodRequest
import io.dortatia.connect.data.payments.BraintreeNonce
import io.dortatia.connect.data.payments.ChangeActivePaymentMethodRequest
import io.dortatia.connect.data.payments.PaymentMethod
import io.dortatia.connect.data.payments.PaymentProviderLinksWrapper
import io.dortatia.connect.data.payments.PaymentProviderTokensWrapper
import io.dortatia.connect.data.payments.StripePaymentMethodId
import io.dortatia.connect.data.payments.TapPaymentMethodId
import io.dortatia.connect.data.payments.Wallet
import io.dortatia.connect.utils.applyIoMainSchedulers
import login.UserSession

/**
 * Implementation of PaymentRepository interface.
 * Handles payment-related operations, including saving payment methods, wallets, and provider tokens.
 *
 * @param passengerApi The API repository for making network requests related to payments.
 * @param userAccountPersisterHelper  Helper class for managing user-related data.
 * @param persister  The persister instance for storing and retrieving payment data.
 */

class PaymentRepositoryImpl(
    private val passengerApi: ApiRepository,
    private val userAccountPersisterHelper: UserSession,
    private val persister: Persister
): PaymentRepository {

    /**
     * Emits only when a payment method is saved. Clearing the active method sends nothing here.
     */
    private val paymentMethodChangedSubject: BehaviorSubject2<PaymentMethod> =
            BehaviorSubject2.create()

    private val creditCardAddedSubject: BehaviorSubject2<Unit> = BehaviorSubject2.create()

    /**
     * Held in memory only, never persisted. It stays null until requestProviderTokens emits or
     * setTokensWrapper is called.
     */
    private var tokensWrapper: PaymentProviderTokensWrapper? = null

    /**
     * Clears the active payment method from the local persister.
     */
    override fun clearActivePaymentMethod() {
        // The key must match the one used in saveActivePaymentMethod and getActivePaymentMethod.
        persister.delete("activePaymentMethod")
    }

    /**
     * Sends a Tap payment method to the backend for processing.
     *
     * @param paymentMethodId The ID of the Tap payment method.
     * @param paymentVerifyId The verification ID associated with the Tap payment method.
     * @return An [Observable2] that emits the processed [PaymentMethod].
     */
    override fun sendTapPaymentMethod(paymentMethodId: String, paymentVerifyId: String): Observable2<PaymentMethod> {
        val tapPaymentId = TapPaymentMethodId(paymentMethodId, paymentVerifyId)
        val request = AddTapPaymentMethodRequest(tapPaymentId)
        Log.d("ContentValues", "Saved card request")

        // The method is saved locally only after the backend returns it. If the call fails,
        // nothing is saved or emitted.
        return passengerApi.addTapPaymentMethod(request, userAccountPersisterHelper.getUserId())
                .doOnNext(::saveActivePaymentMethod)
    }

    /**
     * Sets the provider tokens wrapper.
     *
     * @param wrapper The [PaymentProviderTokensWrapper] to be set.
     */
    fun setTokensWrapper(wrapper: PaymentProviderTokensWrapper?) {
        tokensWrapper = wrapper
    }

    /**
     * Fetches provider links for a payment provider.
     *
     * @param provider The name of the payment provider.
     * @return An [Observable2] that emits a [PaymentProviderLinksWrapper].
     */
    override fun fetchProviderLinks(provider: String): Observable2<PaymentProviderLinksWrapper> {
        return passengerApi.getPaymentProviderLinks(provider)
    }

    /**
     * Observes changes to the payment method.
     *
     * @return An [Observable2] that emits a [PaymentMethod] when the payment method changes.
     */
    override fun observePaymentMethodChanges(): Observable2<PaymentMethod> {
        return paymentMethodChangedSubject.hide()
    }

    /**
     * Gets the provider tokens wrapper.
     *
     * @return The [PaymentProviderTokensWrapper] or null if not set.
     */
    override fun getTokensWrapper(): PaymentProviderTokensWrapper? {
        return  tokensWrapper
    }


    /**
     * Saves an active payment method to the local persister.
     *
     * @param paymentMethod The [PaymentMethod] to be saved.
     */
    private fun saveActivePaymentMethod(paymentMethod: PaymentMethod) {
        // Persisting before emitting means subscribers that call getActivePaymentMethod already
        // see the new value.
        persister.save("activePaymentMethod", paymentMethod)
        paymentMethodChangedSubject.onNext(paymentMethod)
    }


    /**
     * Applies the given wallet, extracting and saving the active payment method.
     *
     * @param wallet The [Wallet] to be applied.
     */
    private fun applyWallet(wallet: Wallet) {

        Log.d("ContentValues", "the tap customer id : ${wallet.tapCustomerId}")


        // The active method must be listed in the wallet. For example, id "b" with methods [a, b]
        // selects b. Id "c", or a null id, gives null, and the saved method is cleared.
        val activePaymentMethod = wallet.activePaymentMethodId?.let {
            wallet.paymentMethods.firstOrNull { wallet.activePaymentMethodId == it.id }
        }

        if (activePaymentMethod != null) {
            saveActivePaymentMethod(activePaymentMethod)
        } else {
            clearActivePaymentMethod()
        }

        // The wallet is saved whether or not an active method was found.
        saveActiveWallet(wallet)
    }

    /**
     * Saves an active wallet to the local persister.
     *
     * @param wallet The [Wallet] to be saved.
     */
    private fun saveActiveWallet(wallet: Wallet) {
        // The key must match getActiveWallet. It stores the whole wallet, not just the customer
        // id.
        persister.save("activetapcustomerid", wallet)
        Log.d("ContentValues", "the tap customer id : ${wallet.tapCustomerId}")
    }


    /**
     * Observes credit card addition events.
     *
     * @return An [Observable2] that emits Unit when a credit card is added.
     */
    override fun observeCreditCardAdded(): Observable2<Unit> {
        return creditCardAddedSubject.hide()
    }

    /**
     * Sends a Stripe payment method ID to the backend for processing.
     *
     * @param paymentMethodId The payment method ID of the Stripe payment method.
     * @return An [Observable2] that emits the processed [PaymentMethod].
     */
    override fun sendStripePaymentMethod(paymentMethodId: String): Observable2<PaymentMethod> {
        val addPaymentMethodRequest = AddStripePaymentMethodRequest(StripePaymentMethodId(paymentMethodId))

        Log.d("ContentValues", "Saved card request")

        return passengerApi.addStripePaymentMethod(addPaymentMethodRequest, userAccountPersisterHelper.getUserId())
                .doOnNext(::saveActivePaymentMethod)
    }

    /**
     * Gets the active wallet from the local persister.
     *
     * @return The active [Wallet] or null if not set.
     */
    override fun getActiveWallet(): Wallet? {
        return persister.get("activetapcustomerid", Wallet::class.java)
    }

    /**
     * Deletes a payment method on the backend.
     *
     * @param paymentMethodId The ID of the payment method to delete.
     * @return An [Observable2] that emits the backend response.
     */
    override fun deletePaymentMethod(paymentMethodId: String): Observable2<ApiResponse<Void>> {
        // Only the backend is changed. The locally saved active method and wallet are left
        // untouched.
        return passengerApi.deletePaymentMethod(paymentMethodId, userAccountPersisterHelper.getUserId())
    }

    /**
     * Requests provider tokens from the backend for a payment provider.
     *
     * @param provider The name of the payment provider.
     * @return An [Observable2] that emits a [PaymentProviderTokensWrapper].
     */
    override fun requestProviderTokens(provider: String): Observable2<PaymentProviderTokensWrapper> {
        // Each emitted wrapper is kept in memory so that getTokensWrapper returns it afterwards.
        return passengerApi.getPaymentProviderTokens(provider)
                .doOnNext {
                    setTokensWrapper(it)
                }
    }

    /**
     * Changes the active payment method by sending the payment method ID to the backend.
     *
     * @param paymentMethodId The ID of the new active payment method.
     * @return An [Observable2] that emits the updated [Wallet].
     */
    override fun changeActivePaymentMethod(paymentMethodId: String): Observable2<Wallet> {
        val changeActivePaymentMethodRequest = ChangeActivePaymentMethodRequest(paymentMethodId)

        // The active method saved locally comes from the wallet returned by the backend, not from
        // paymentMethodId.
        return passengerApi.changeActivePaymentMethod(changeActivePaymentMethodRequest, userAccountPersisterHelper.getUserId())
                .doOnNext(::applyWallet)
    }

    /**
     * Requests the user's wallet from the backend.
     *
     * @return An [Observable2] that emits the user's [Wallet].
     */
    override fun requestUserWallet(): Observable2<Wallet> {
        // applyWallet runs after applyIoMainSchedulers, so it runs on whatever scheduler that call
        // selects. changeActivePaymentMethod applies no schedulers here.
        return passengerApi.getWallet(userAccountPersisterHelper.getUserId())
                .applyIoMainSchedulers()
                .doOnNext {
                Log.d("ContentValues", "the tap object : $it")
                applyWallet(it)
            }
    }

    /**
     * Notifies subscribers that a credit card has been added.
     */
    override fun notifyCreditCardAdded() {
        // No payload is sent. Observers only learn that a card was added.
        creditCardAddedSubject.onNext(Unit)
    }

    /**
     * Retrieves the active payment method from the local persister.
     *
     * @return The active [PaymentMethod] or null if not set.
     */
    override fun getActivePaymentMethod(): PaymentMethod? {
        return persister.get("activePaymentMethod", PaymentMethod::class.java)
    }

    /**
     * Sends a Braintree payment method nonce to the backend for processing.
     * Handles the nonce string, creates a BraintreeNonce object, and sends it to the backend.
     *
     * @param nonce The nonce string received from Braintree.
     * @return An [Observable2] that emits the processed [PaymentMethod].
     */
    override fun sendBraintreePaymentMethod(nonce: String): Observable2<PaymentMethod> {
        val braintreeNonce = BraintreeNonce(nonce)
        val paymentRequest = AddBraintreePaymentMethodRequest(braintreeNonce)
        paymentRequest.braintree = braintreeNonce
        return passengerApi.addBraintreePaymentMethod(paymentRequest, userAccountPersisterHelper.getUserId()).doOnNext(::saveActivePaymentMethod)
    }
}
