/*
 * Wraps Braintree card tokenization in RxJava streams and keeps two preference stores: a
 * JSON-encoded tariff-id map in the default shared preferences, and a "paylistscreen" file read by
 * tapCardId and wiped by clearPreferences. Assigning tapCardId sets the client token that tokenize
 * passes to BraintreeClient. Because Observable.create runs its body only on subscribe, the token
 * in place when the stream is subscribed is the one used. tokenizeCard builds a Card from form
 * input and returns tokenize's stream, which yields one nonce and then completes, or errors.
 */
package braintree

import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import cgc.citylink.R
import com.braintreepayments.api.PaymentMethodNonce
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureRequest
import com.braintreepayments.api.Card
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.CardClient
import app.dialog.DialogPresenter
import login.UserSession
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.analytics3.AnalyticsTracker
import androidx.preference.PreferenceManager
import java.util.Locale

class BraintreePaymentHelper constructor(
    private val activity: AppCompatActivity,
    private val userAccountPersisterHelper: UserSession,
    private val firebaseAnalyticsWrapper: AnalyticsTracker,
    private val dialogHelper: DialogPresenter,
    private val resources: Resources,
) {

    /**
     * The "paylistscreen" file backs tapCardId and clearPreferences. The tariff map uses the store
     * from PreferenceManager.a instead.
     */
    private val preferences = activity.applicationContext.getSharedPreferences("paylistscreen", Context.MODE_PRIVATE)

    fun resetNonceState() {

    }

    /**
     * Parses the stored JSON object back into name-to-int pairs. With nothing saved, the default
     * "defaultPayName" is not JSON, so JSONObject throws, the catch logs it and an empty map comes
     * back. A non-integer value stops the loop and returns the pairs read so far.
     */
    val tariffIdMap: HashMap<String, Int>
        get() {
            val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
            val returnTariffIdKeys: HashMap<String, Int> = HashMap()
            try {
                val test = preferences.getString("tariffId_info", "defaultPayName")
                if (test != null) {
                    val jsonObject = JSONObject(test)
                    val iterator = jsonObject.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        returnTariffIdKeys[key] = jsonObject.getInt(key)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.d(ContentValues.TAG, "the JSONException is : " + e.message)
            }
            return returnTariffIdKeys
        }
    /**
     * Replaces the whole stored map; for example, mapOf("a" to 3) is written as {"a":3} and
     * tariffIdMap reads it back as a to 3.
     */
    fun saveTariffIdMap(inputMap: Map<String, Int>) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val jsonObject = JSONObject(inputMap)
        val jsonString = jsonObject.toString()
        val editor = preferences.edit()
        editor.putString("tariffId_info", jsonString)
        editor.apply()
        editor.commit()
    }


    private fun consumeEmpty(e: ObservableEmitter<String>) {

    }

    fun createEmptyStream(): Observable<String> {
        return Observable.create { e -> consumeEmpty(e) }
    }

    /**
     * Reads "tapcardid" from the paylistscreen file and gives "" when the key is absent; a null
     * assigned to the setter becomes an empty authorization.
     */
    var tapCardId: String?
        get() = preferences.getString("tapcardid", "")
        set(tapId) {
            authorization = tapId ?: ""
        }

    /**
     * Removes every key in the paylistscreen file, including tapcardid; the tariff map in the
     * default preferences is untouched.
     */
    fun clearPreferences() {
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }


    fun tokenizeCard(
        cardNumber: String,
        expiryMonth: String,
        expiryYear: String,
        securityCode: String,
        countryCode: String,
        postalCode: String
    ): Observable<PaymentMethodNonce> {
        // Converts the two-letter input to its three-letter form, for example "GB" to "GBR",
        // before it is set on the card; getISO3Country throws MissingResourceException when no
        // such code exists.
        val countryCode = Locale("en", countryCode).getISO3Country()
        val cardBuilder = Card()
        cardBuilder.setNumber(cardNumber)
        cardBuilder.setExpirationMonth(expiryMonth)
        cardBuilder.setExpirationYear(expiryYear)
        cardBuilder.setCvv(securityCode)
        cardBuilder.setCountryCode(countryCode)

        // An empty postal code is left off the card rather than sent as "".
        if (postalCode.isNotEmpty()) {
            cardBuilder.setPostalCode(postalCode)
        }


        return tokenize(cardBuilder)
    }

    fun requestPayPalAgreement(): Observable<PaymentMethodNonce> {
        val agreementDescription = resources.getString(
            R.string.paypal_billing_agreement,
            resources.getString(R.string.app_name)
        )
        return obtainNonceStream()
    }

    fun submitPaymentMethod(nonce: String, countryCode: String, postalCode: String): Observable<PaymentMethodNonce> {

        // Each billing address call works on its own new instance
        ThreeDSecurePostalAddress().setCountryCodeAlpha2(countryCode)
        ThreeDSecurePostalAddress().setPostalCode(postalCode)

        val request = ThreeDSecureRequest()
        request.setNonce(nonce)
        request.setAmount("1.00")
        request.setEmail(userAccountPersisterHelper.email)
        request.setBillingAddress(ThreeDSecurePostalAddress())
        request.setVersionRequested("2")
        request.setChallengeRequested(true)
        return obtainNonceStream(true)
    }

    /**
     * The subject is exposed through hide(), so callers get a plain Observable and cannot push
     * values into it.
     */
    private fun obtainNonceStream(useCache: Boolean = false): Observable<PaymentMethodNonce> {
        val paymentMethodNonceStream = io.reactivex.subjects.PublishSubject.create<PaymentMethodNonce>()
        resetNonceState()

        return paymentMethodNonceStream.hide()
    }

    /**
     * The client token the backend handed out, kept for Braintree's client.
     */
    private var authorization: String = ""

    /**
     * Sends the card to Braintree's gateway with the client token set through tapCardId. The nonce,
     * or the gateway's refusal (an ErrorWithResponse names the invalid fields), comes out of the stream.
     */
    private fun tokenize(card: Card): Observable<PaymentMethodNonce> = Observable.create { emitter ->
        CardClient(BraintreeClient(activity, authorization)).tokenize(card) { cardNonce, error ->
            if (cardNonce != null) {
                emitter.onNext(cardNonce)
                emitter.onComplete()
            } else {
                // tryOnError drops the error instead of routing it to RxJavaPlugins when the
                // subscriber has already disposed. A null nonce paired with a null error becomes
                // an IllegalStateException, so the stream still ends.
                emitter.tryOnError(error ?: IllegalStateException("Braintree gave neither a nonce nor an error"))
            }
        }
    }
}
