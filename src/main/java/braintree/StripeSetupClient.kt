package braintree

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.AppConfiguration
import io.dortatia.connect.data.payments.StripePaymentMethodId
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Saves a card with Stripe through a SetupIntent: the backend hands out the intent's client secret,
 * this client confirms the intent with the card details against Stripe's API (authorised by the
 * publishable key), and the payment method id of a succeeded intent comes out of [getResultSubject].
 * A failed confirmation comes out of it as an error, after which the next confirmation reports to
 * a new subject, to be observed again.
 */
class StripeSetupClient(
    private val activity: AppCompatActivity,
    private val appConfiguration: AppConfiguration
) {
    private var resultSubject = PublishSubject.create<StripePaymentMethodId>()
    private val httpClient = OkHttpClient()
    private var clientSecret: String? = null

    fun getResultSubject(): Observable<StripePaymentMethodId> = resultSubject.hide()

    fun setClientSecret(clientSecret: String) {
        this.clientSecret = clientSecret
    }

    fun confirmSetupIntent(cardNumber: String, expiryMonth: String, expiryYear: String, cvv: String, countryCode: String, postalCode: String) {
        val secret = clientSecret ?: return fail(IllegalStateException("No SetupIntent client secret"))
        val form = FormBody.Builder()
            .add("client_secret", secret)
            .add("payment_method_data[type]", "card")
            .add("payment_method_data[card][number]", cardNumber)
            .add("payment_method_data[card][exp_month]", expiryMonth)
            .add("payment_method_data[card][exp_year]", expiryYear)
            .add("payment_method_data[card][cvc]", cvv)
            .add("payment_method_data[billing_details][address][country]", countryCode)
            .apply { if (postalCode.isNotEmpty()) add("payment_method_data[billing_details][address][postal_code]", postalCode) }
            .build()
        send(Request.Builder().url("$API/setup_intents/${intentId(secret)}/confirm").post(form))
    }

    /**
     * A card that needed the bank's authentication comes back here once the customer is done: the
     * intent is read again and its outcome reported.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        val secret = clientSecret
        if (requestCode != AUTHENTICATION_REQUEST_CODE || secret == null) return
        send(Request.Builder().url("$API/setup_intents/${intentId(secret)}?client_secret=$secret").get())
    }

    private fun send(request: Request.Builder) {
        Observable.fromCallable {
            httpClient.newCall(request.header("Authorization", "Bearer ${appConfiguration.stripePublishableKey}").build()).execute().use {
                val body = JsonParser.parseString(it.body()?.string() ?: "{}").asJsonObject
                if (!it.isSuccessful) throw IOException(body.getAsJsonObject("error")?.get("message")?.asString ?: "Stripe answered ${it.code()}")
                body
            }
        }.subscribeOn(Schedulers.io()).subscribe({ onIntent(it) }, { fail(it) })
    }

    private fun onIntent(intent: JsonObject) {
        val status = intent.get("status")?.asString
        val paymentMethod = intent.get("payment_method")?.takeIf { it.isJsonPrimitive }?.asString
        when {
            status == "succeeded" && paymentMethod != null -> resultSubject.onNext(StripePaymentMethodId(paymentMethod))
            status == "requires_action" -> intent.getAsJsonObject("next_action")?.getAsJsonObject("redirect_to_url")?.get("url")?.asString
                ?.let { activity.startActivityForResult(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(it)), AUTHENTICATION_REQUEST_CODE) }
                ?: fail(IOException("The card needs an authentication Stripe gave no page for"))
            else -> fail(IOException("The card was not saved: $status"))
        }
    }

    private fun fail(error: Throwable) = resultSubject.also { resultSubject = PublishSubject.create() }.onError(error)

    private fun intentId(clientSecret: String) = clientSecret.substringBefore("_secret_")

    companion object {
        private const val API = "https://api.stripe.com/v1"
        const val AUTHENTICATION_REQUEST_CODE = 50000
    }
}
