/*
 * Declares the payment operations callers use: synchronous reads of the locally held active
 * method, wallet and provider tokens, Observables for backend calls that add, delete or switch
 * payment methods, and streams that announce method changes and added cards.
 */
package app.header.di

import app.network.ApiResponse
import io.reactivex.Observable as Observable2
import io.dortatia.connect.data.payments.PaymentMethod
import io.dortatia.connect.data.payments.PaymentProviderLinksWrapper
import io.dortatia.connect.data.payments.PaymentProviderTokensWrapper
import io.dortatia.connect.data.payments.Wallet

interface PaymentRepository {

    fun getActivePaymentMethod(): PaymentMethod?

    fun fetchProviderLinks(provider: String): Observable2<PaymentProviderLinksWrapper>

    fun observePaymentMethodChanges(): Observable2<PaymentMethod>

    /**
     * In PaymentRepositoryImpl this stays null until a requestProviderTokens stream has emitted
     * its first value.
     */
    fun getTokensWrapper(): PaymentProviderTokensWrapper?

    fun clearActivePaymentMethod()

    fun observeCreditCardAdded(): Observable2<Unit>

    fun sendTapPaymentMethod(paymentMethodId: String, paymentVerifyId: String): Observable2<PaymentMethod>

    fun sendStripePaymentMethod(paymentMethodId: String): Observable2<PaymentMethod>

    fun getActiveWallet(): Wallet?

    fun deletePaymentMethod(paymentMethodId: String): Observable2<ApiResponse<Void>>

    fun requestProviderTokens(provider: String): Observable2<PaymentProviderTokensWrapper>

    fun changeActivePaymentMethod(paymentMethodId: String): Observable2<Wallet>

    fun requestUserWallet(): Observable2<Wallet>

    /**
     * Pairs with observeCreditCardAdded, whose subscribers receive this Unit event.
     */
    fun notifyCreditCardAdded()

    fun sendBraintreePaymentMethod(nonce: String): Observable2<PaymentMethod>
}
