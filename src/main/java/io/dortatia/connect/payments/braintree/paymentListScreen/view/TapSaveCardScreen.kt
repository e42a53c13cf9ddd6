/*
 * Runs a Tap goSell SDK session that tokenizes a card, and reacts to the session's callbacks.
 * onCreate calls setupPayment, which fills the shared session field with fixed KWD payment data
 * and a customer read from preferences. It then starts the session in TOKENIZE_CARD mode with the
 * progress bar shown, themes the pay button and binds it to the session. The activity is the
 * session's delegate: start events hide the progress bar and may close the screen, and a saved
 * card caches the customer as JSON and opens the payment list. Most other callbacks only log.
 */
package io.dortatia.connect.payments.braintree.paymentListScreen.view

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import cgc.citylink.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import company.tap.gosellapi.internal.api.callbacks.GoSellError
import company.tap.gosellapi.internal.api.models.Authorize
import company.tap.gosellapi.internal.api.models.Charge
import company.tap.gosellapi.internal.api.models.PhoneNumber
import company.tap.gosellapi.internal.api.models.Token
import company.tap.gosellapi.open.controllers.SDKSession
import company.tap.gosellapi.open.controllers.ThemeObject
import company.tap.gosellapi.open.delegate.SessionDelegate
import company.tap.gosellapi.open.enums.CardType
import company.tap.gosellapi.open.enums.TransactionMode
import company.tap.gosellapi.open.models.CardsList
import company.tap.gosellapi.open.models.Customer
import company.tap.gosellapi.open.models.Receipt
import company.tap.gosellapi.open.models.TapCurrency
import company.tap.gosellapi.open.viewmodel.CustomerViewModel
import app.ui.binding.TapSaveCardScreenBinding
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.wallet.view.adapter.TabSaveCard
import java.math.BigDecimal

class TapSaveCardScreen : BaseActivity(), SessionDelegate {
    /**
     * Inflated on first access, which happens in onCreate's setContentView before setupPayment
     * reaches the pay button and progress bar.
     */
    private val binding: TapSaveCardScreenBinding by lazy {
        TapSaveCardScreenBinding.inflate(LayoutInflater.from(this))
    }
    /**
     * One session is shared by the configure, start and button-binding steps, and configureSession
     * runs on it again after an authorization succeeds.
     */
    private var session: SDKSession = SDKSession()
    /**
     * Request code handed to the session together with the pay button in setButtonView.
     */
    private val requestCode = 1001
    companion object {
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, TabSaveCard::class.java)
            return intent
        }
    }

    private fun restartSession() {
        startSession()
    }

    /**
     * Applies fixed payment data: KWD currency, amount 10, payment type ALL, any card type, 3-D
     * Secure required, card saving allowed and both receipt options off. Item, tax and shipping
     * lists are empty, and the reference, merchant, destination and authorize action are null. It
     * also registers this activity as the delegate, so the callbacks below fire for this session.
     */
    private fun configureSession() {
        if (session == null) {
            session = SDKSession()
        }
        session.addSessionDelegate(this)
        session.instantiatePaymentDataSource()
        session.setTransactionCurrency(TapCurrency("KWD"))
        session.setCustomer(createCustomer())
        session.setAmount(BigDecimal(10))
        session.setPaymentItems(ArrayList())
        session.setPaymentType("ALL")
        session.setTaxes(ArrayList())
        session.setShipping(ArrayList())
        session.setPaymentDescription("")
        session.setPaymentMetadata(HashMap())
        session.setPaymentReference(null)
        session.setPaymentStatementDescriptor("")
        session.isUserAllowedToSaveCard(true)
        session.isRequires3DSecure(true)
        session.setReceiptSettings(Receipt(false, false))
        session.setAuthorizeAction(null)
        session.setDestination(null)
        session.setMerchantID(null)
        session.setCardType(CardType.ALL)
    }

    private fun createCustomer(): Customer {
        // The customer is the signed-in user, from the details that sign-in stores for Tap.
        val prefs = getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        // Missing keys fall back to empty strings, and the phone has an empty country code.
        val phone = PhoneNumber("", prefs.getString("phoneNumber", ""))
        return Customer.CustomerBuilder(prefs.getString("tapCustomerId", "") ?: "")
                .email(prefs.getString("email", "")).firstName(prefs.getString("firstName", "")).lastName(prefs.getString("lastName", ""))
                .metadata("").phone(phone).middleName("").build()
    }

    /**
     * A theme value is applied only when it is set: a non-null font, or a non-zero text size or
     * background resource. Text colors are applied only when both the enabled and the disabled
     * color are non-zero.
     */
    private fun applyPayButtonTheme() {
        if (ThemeObject.getInstance().getPayButtonFont() != null) {
            binding.payButton!!.setupFontTypeFace(ThemeObject.getInstance().getPayButtonFont())
        }
        if (ThemeObject.getInstance().getPayButtonDisabledTitleColor() != 0 && ThemeObject.getInstance().getPayButtonEnabledTitleColor() != 0) {
            binding.payButton!!.setupTextColor(
                    ThemeObject.getInstance().getPayButtonEnabledTitleColor(),
                    ThemeObject.getInstance().getPayButtonDisabledTitleColor()
            )
        }
        if (ThemeObject.getInstance().getPayButtonTextSize() != 0) {
            binding.payButton!!.getPayButton().setTextSize(ThemeObject.getInstance().getPayButtonTextSize())
        }
        // The icon is changed only when the flag is true, so it can only be made visible here;
        // otherwise it stays as laid out.
        if (ThemeObject.getInstance().isPayButtSecurityIconVisible()) {
            binding.payButton!!.getSecurityIconView().setVisibility(if (ThemeObject.getInstance().isPayButtSecurityIconVisible()) View.VISIBLE else View.INVISIBLE)
        }
        if (ThemeObject.getInstance().getPayButtonResourceId() != 0) {
            binding.payButton!!.setBackgroundSelector(ThemeObject.getInstance().getPayButtonResourceId())
        }

        if (session != null) {
            // The mode is fixed to TOKENIZE_CARD, so the button gets the tokenize label rather
            // than save_card.
            val transactionMode: TransactionMode? = TransactionMode.TOKENIZE_CARD
            println("CARD :" + transactionMode)
            if (transactionMode != null) {
                if (TransactionMode.SAVE_CARD == transactionMode) {
                    binding.payButton!!.payButton.setText(getString(R.string.save_card))
                } else {
                    binding.payButton!!.payButton.setText(getString(R.string.tokenize))
                }
            } else {
                restartSession()
            }
            session.setButtonView(binding.payButton!!, this, requestCode)
        }
    }

    /**
     * Configuration comes before start, so the session already holds the delegate, customer and
     * amount when it starts; the button is themed and bound last.
     */
    private fun setupPayment() {
        configureSession()
        restartSession()
        applyPayButtonTheme()
    }

    /**
     * Reads the JSON list stored under customer in default preferences. If it parses to null,
     * nothing is written; otherwise the list is cleared and replaced by one entry built from the
     * charge's customer, so at most one customer is kept. The non-null assertions throw when the
     * first, middle or last name, the email or the phone is missing.
     */
    fun cacheCustomer(charge: Charge) {
        val sharedPrefManager = PreferenceManager.getDefaultSharedPreferences(this)
        val gson = Gson()
        val type = object : TypeToken<List<CustomerViewModel>>() {}.type
        val adsListString = sharedPrefManager.getString("customer", "")
        val orgList: ArrayList<CustomerViewModel>? = gson.fromJson(adsListString, type)
        if (orgList != null) {
            orgList.clear()
            val cusViewModel = CustomerViewModel(
                    charge.customer.identifier,
                    charge.customer.firstName!!,
                    charge.customer.middleName!!,
                    charge.customer.lastName!!,
                    charge.customer.email!!,
                    charge.customer.phone!!.countryCode,
                    charge.customer.phone!!.number
            )
            orgList.add(cusViewModel)
            val json = gson.toJson(orgList)
            saveCustomerJson(json, sharedPrefManager)
        }
    }

    /**
     * Sets the mode to TOKENIZE_CARD again on every start and shows the progress bar, which
     * sessionHasStarted, sessionFailedToStart and sessionCancelled hide again.
     */
    fun startSession() {
        if (session != null) {
            session!!.setTransactionMode(TransactionMode.TOKENIZE_CARD)
            session!!.start(this)
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    fun saveCustomerJson(data: String, preferences: SharedPreferences) {
        val editor = preferences.edit()
        editor.putString("customer", data)
        // commit writes synchronously, and its success result is ignored.
        editor.commit()
    }

    /**
     * Empty overrides like this one satisfy SessionDelegate and ignore the event.
     */
    override fun asyncPaymentStarted(charge: Charge) {

    }

    override fun authorizationFailed(authorize: Authorize) {
        Log.d(ContentValues.TAG, "Authorize Failed : " + authorize.getStatus())
        Log.d(ContentValues.TAG, "Authorize Failed : " + authorize.getDescription())
        Log.d(ContentValues.TAG, "Authorize Failed : " + authorize.getResponse().getMessage())
    }

    override fun authorizationSucceed(authorize: Authorize) {
        Log.d(ContentValues.TAG, "Authorize Succeeded : " + authorize.getStatus())
        Log.d(ContentValues.TAG, "Authorize Succeeded : " + authorize.getResponse().getMessage())
        Log.d(ContentValues.TAG, "Authorize Token ID : " + authorize.getSource().getId())
        var gson = Gson()
        var jsonString = gson.toJson(authorize)
        Log.d(ContentValues.TAG, "Authorize complete response : " + jsonString);
        // Authorize is passed where a Charge is expected, so the customer is cached the same way
        // as for a saved card; the session is then configured again.
        cacheCustomer(authorize)
        configureSession()
    }

    override fun backendUnknownError(message: String) {
        Log.d(ContentValues.TAG, "Backend Un-Known error.... : " + message)
    }

    override fun cardSaved(charge: Charge) {
        cacheCustomer(charge)
        Log.d(ContentValues.TAG, "Card Saved Succeeded : " + charge.getStatus())

        val intent = Intent(this@TapSaveCardScreen, PaymentListScreenActivity::class.java)
        // The card ID and charge ID reach the payment list as tapcardid and verifyID;
        // charge.card!! throws if the charge carries no card.
        intent.putExtra("tapcardid", charge.card!!.id)
        intent.putExtra("verifyID", charge.id)
        startActivity(intent)
    }

    override fun cardSavingFailed(charge: Charge) {
        Log.d(ContentValues.TAG, "Card Saved Failed : " + charge.getStatus())
        Log.d(ContentValues.TAG, "Card Saved Failed : " + charge.getDescription())
        Log.d(ContentValues.TAG, "Card Saved Failed : " + charge.getResponse().getMessage())
    }

    override fun cardTokenizedSuccessfully(token: Token) {

    }

    override fun invalidCardDetails() {
        Log.d(ContentValues.TAG, " Card details are invalid....")
    }

    override fun invalidCustomerID() {
        Log.d(ContentValues.TAG, "Invalid Customer ID .......")
    }

    override fun invalidTransactionMode() {
        Log.d(ContentValues.TAG, " invalidTransactionMode  ......")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupPayment()
    }

    override fun paymentFailed(charge: Charge?) {

    }

    override fun paymentInitiated(charge: Charge?) {
        // Throws if the SDK passes a null charge.
        Log.d(ContentValues.TAG, "paymentInitiated tap "+charge!!.status)
    }

    override fun paymentSucceed(charge: Charge) {

    }

    override fun savedCardsList(cardsList: CardsList) {

    }

    override fun sdkError(goSellError: GoSellError?) {
        // Closes the screen only for a non-null error; a null error is ignored.
        if (goSellError != null) {
            Log.d(ContentValues.TAG, "SDK Process Error : " + goSellError.getErrorBody())
            Log.d(ContentValues.TAG, "SDK Process Error : " + goSellError.getErrorMessage())
            Log.d(ContentValues.TAG, "SDK Process Error : " + goSellError.getErrorCode())
            this@TapSaveCardScreen.finish()
        }
    }

    override fun sessionCancelled() {
        Log.d("MainActivity", "Session Cancelled.........")
        binding.progressBar.visibility = View.INVISIBLE
        finish()
    }

    override fun sessionFailedToStart() {
        Log.d("MainActivity", "Session Failed to start.........")
        binding.progressBar.visibility = View.INVISIBLE
    }

    /**
     * Unlike sessionFailedToStart, which leaves the screen open, a started session closes the
     * activity.
     */
    override fun sessionHasStarted() {
        Log.d(ContentValues.TAG, " Session Has Started .......")
        binding.progressBar.visibility = View.INVISIBLE
        finish()
    }

    override fun sessionIsStarting() {
        Log.d(ContentValues.TAG, " Session Is Starting.....")
    }

    override fun userEnabledSaveCardOption(isUserEnabledCardOption: Boolean) {

    }

    override fun cardTokenizedSuccessfully(token: Token, isToken: Boolean) {

    }

}
