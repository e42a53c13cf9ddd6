/*
 * Runs a card-saving screen. On creation it themes the payment SDK, configures a session with this
 * activity as its delegate, and starts it in card-tokenize mode. When the SDK reports a tokenized
 * card, the token id is sent to WalletViewModel together with the stored app user id and auth
 * token. The response then opens either the payment list screen or a web view for a 3-D Secure
 * URL. Customer fields and credentials are read from the private "tapCustomer" preferences. A
 * saved-card callback rewrites the customer JSON cached in the default preferences.
 */
package io.dortatia.connect.wallet.view.adapter

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.WalletViewModel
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
import company.tap.gosellapi.open.enums.AppearanceMode
import company.tap.gosellapi.open.enums.TransactionMode
import company.tap.gosellapi.open.models.CardsList
import company.tap.gosellapi.open.models.Customer
import company.tap.gosellapi.open.models.Receipt
import company.tap.gosellapi.open.models.TapCurrency
import company.tap.gosellapi.open.viewmodel.CustomerViewModel
import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity
import io.dortatia.connect.userAccount.webViewAuth.view.WebViewAuthActivity
import io.dortatia.connect.wallet.model.TapResponseModel
import java.math.BigDecimal

/**
 * Acts as its own SessionDelegate, so every SDK outcome arrives as one of the overrides below;
 * many of them are empty and do nothing.
 */
class TabSaveCard : AppCompatActivity(), SessionDelegate {

    /**
     * Nullable, so configureSession can create a fresh session if this one has been cleared.
     */
    private var session: SDKSession? = SDKSession()
    private lateinit var progressBar: ProgressBar
    private val requestCode = 1001

    override fun onCreate(savedInstanceState: Bundle?) {
       
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tap_save_card_screen)
        progressBar = findViewById(R.id.pbShowCenter)
        // The spinner stays up until a session callback or the view-model response hides it.
        progressBar.visibility = View.VISIBLE
        initializeScreen()
    }

    /**
     * The theme and the session data are put in place first; start runs last so the SDK opens with
     * them.
     */
    private fun initializeScreen(){
        configureAppearance()
        configureSession()
        startSession()
    }

    private fun configureAppearance(){
        // getInstance() returns a shared theme object, and the apply block sets fonts, colours,
        // sizes and labels on it.
        val themeObject = ThemeObject.getInstance()
        themeObject.apply {
                //appearance modes
                setAppearanceMode((AppearanceMode.FULLSCREEN_MODE))

                //sdk language
                setSdkLanguage("en")

                //header
                setHeaderFont(Typeface.createFromAsset(this@TabSaveCard.assets, "fonts/roboto_light.ttf"))
                setHeaderTextColor(resources.getColor(R.color.black1))
                setHeaderTextSize(17)
                setHeaderBackgroundColor(resources.getColor(R.color.french_gray_new))

                //card input
                setCardInputFont(Typeface.createFromAsset(this@TabSaveCard.assets, "fonts/roboto_light.ttf"))
                setCardInputTextColor(resources.getColor(R.color.black))
                setCardInputInvalidTextColor(resources.getColor(R.color.red))
                setCardInputPlaceholderTextColor(resources.getColor(R.color.gray))

                //save card switch
                setSaveCardSwitchOffThumbTint(resources.getColor(R.color.french_gray_new))
                setSaveCardSwitchOnThumbTint(resources.getColor(R.color.vibrant_green))
                setSaveCardSwitchOffTrackTint(resources.getColor(R.color.french_gray))
                setSaveCardSwitchOnTrackTint(resources.getColor(R.color.vibrant_green_pressed))

                //scanner icon
                setScanIconDrawable(resources.getDrawable(R.drawable.ic_card_scanner))
                setCardScannerIconVisible(true)

                //pay button
                setPayButtonResourceId(R.drawable.btn_pay_selector)
                setPayButtonFont(Typeface.createFromAsset(this@TabSaveCard.assets, "fonts/roboto_light.ttf"))
                setPayButtonDisabledTitleColor(resources.getColor(R.color.white))
                setPayButtonEnabledTitleColor(resources.getColor(R.color.white))
                setPayButtonTextSize(14)
                setPayButtonLoaderVisible(true)
                // The pay button reads SAVE because the session runs in tokenize mode, which saves
                // a card rather than charging it.
                setPayButtonText("SAVE")
                setPayButtonSecurityIconVisible(true)
                setDialogTextColor(resources.getColor(R.color.black1))
                setDialogTextSize(17)
            }
    }

    private fun configureSession(){
        // Guarantees a session exists before the configuration block runs, since session?.apply
        // would otherwise skip all of it.
        if (session==null)
            session = SDKSession()

        session?.apply {
                // Registers this activity, so the SDK's results reach the delegate overrides
                // below.
                addSessionDelegate(this@TabSaveCard)
                instantiatePaymentDataSource()
                // Currency, amount, items, taxes, shipping and the remaining payment fields are
                // fixed values here, not read from any input.
                setTransactionCurrency(TapCurrency("KWD")) //currency
                // buildCustomer reads the preferences on every call, so the customer printed on
                // the next line is a second, separately built object.
                setCustomer(buildCustomer()) //customer
                println("CUSTOMER: " + buildCustomer())
                setAmount(BigDecimal(10)) //amount
                setPaymentItems(ArrayList()) //items
                setPaymentType("ALL") //payment type
                setTaxes(ArrayList()) //taxes
                setShipping(ArrayList()) // shipping
                setPostURL("") //webhook url
                setPaymentDescription("") //description ~ note
                setPaymentMetadata(HashMap()) //metadata
                setPaymentReference(null) //reference
                setPaymentStatementDescriptor("") //statement descriptor
                // Lets the user choose whether to save the card, and requires 3-D Secure for the
                // session.
                isUserAllowedToSaveCard(true) //card saving
                isRequires3DSecure(true) //3ds
                setReceiptSettings(Receipt(false, false)) //receipt
                setAuthorizeAction(null) //authorization
                setDestination(null)
                setMerchantID(null)
        }
    }

    private fun startSession(){
        launchSdkSession()
    }

    private fun launchSdkSession() {
        session?.apply {
            // The mode is set immediately before start, so it is the one the running session uses.
            setTransactionMode(TransactionMode.TOKENIZE_CARD)
            progressBar.visibility = View.VISIBLE
            session?.start(this@TabSaveCard)
        }
    }

    /**
     * Builds the SDK customer from the "tapCustomer" preferences. Any missing key becomes an empty
     * string, so with no stored id the customer is sent with an empty identifier, and the phone's
     * country code is always empty.
     */
    private fun buildCustomer(): Customer{

        //Get stored data
        val sharedPref = this?.getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)

        var tapCustomerId = sharedPref?.getString("tapCustomerId", "")
        println("CUSTOMER: " + tapCustomerId)

        tapCustomerId = if(tapCustomerId!!.isEmpty()) "" else tapCustomerId

        val email = sharedPref?.getString("email", "")
        val firstName = sharedPref?.getString("firstName", "")
        val lastName = sharedPref?.getString("lastName", "")
        val number = sharedPref?.getString("phoneNumber", "")

        //Create new customer object
        val customer = Customer.CustomerBuilder(tapCustomerId)
                .email(email)
                .firstName(firstName)
                .lastName(lastName)
                .metadata("")
                .phone(PhoneNumber("", number))
                .middleName("")
                .build()

        return customer
    }

    override fun asyncPaymentStarted(charge: Charge) {
    }

    override fun authorizationFailed(authorize: Authorize?) {
    }

    override fun authorizationSucceed(authorize: Authorize) {
    }

    /**
     * Fires once the SDK has saved a card: logs the charge, then replaces the cached customer
     * record with the customer on the charge.
     */
    override fun cardSaved(charge: Charge) {
        Log.d(ContentValues.TAG, "Card Saved Succeeded : " + charge.status)
        Log.d(ContentValues.TAG, "CCard Saved Succeeded : " + charge.description)
        Log.d(ContentValues.TAG, "Card Saved Succeeded : " + charge.response.message)
        storeCustomerData(charge)
    }

    override fun cardSavingFailed(charge: Charge) {
        Log.d(ContentValues.TAG, "Card Saved Failed : " + charge.status)
        Log.d(ContentValues.TAG, "Card Saved Failed : " + charge.description)
        Log.d(ContentValues.TAG, "Card Saved Failed : " + charge.response.message)

    }

    /**
     * Starts the backend save flow: only the token's id, not the whole token, is passed to
     * saveCardWithToken.
     */
    override fun cardTokenizedSuccessfully(token: Token) {
        println("TOKEN TAB " + token)

        val tokenId = token.id
        saveCardWithToken(tokenId)

    }

    /**
     * This two-argument variant only logs card details; it never calls saveCardWithToken, so the
     * backend flow starts only from the one-argument callback.
     */
    override fun cardTokenizedSuccessfully(token: Token, saved: Boolean) {
        //Callback after Completing Save card Request
        println("TOKEN 2 " + token)
        progressBar.visibility = View.VISIBLE
        println("Token card : "+token.card.firstSix+" **** "+token.card.lastFour)
        println("Token card : "+token.card.fingerprint+" **** "+token.card.funding)
        println("Token card : "+token.card.id+" ****** "+token.card.name)
        println("Token card : "+token.card.address+" ****** "+token.card.`object`)
        println("Token card : "+token.card.expirationMonth+" ****** "+token.card.expirationYear)
    }

    /**
     * Invalid card details, a cancelled session and a failed start all end the same way: the
     * spinner is hidden and the activity closes.
     */
    override fun invalidCardDetails() {
        print("SESSION ISSUE3")
        progressBar.visibility = View.GONE
        finish()
    }

    override fun invalidCustomerID() {
    }

    override fun invalidTransactionMode() {
    }

    override fun paymentFailed(charge: Charge?) {
    }

    override fun backendUnknownError(message: String?) {
    }

    override fun paymentInitiated(charge: Charge?) {
    }

    override fun paymentSucceed(charge: Charge) {
    }

    override fun savedCardsList(cardsList: CardsList) {
        println("SAVED CARD LIST " + cardsList)
    }

    override fun sdkError(goSellError: GoSellError?) {
        println("TOKEN ERROR " + goSellError?.errorBody)
    }

    override fun sessionCancelled() {
        print("SESSION ISSUE1")
        progressBar.visibility = View.GONE
        finish()
    }

    override fun sessionFailedToStart() {
        print("SESSION ISSUE2")
        progressBar.visibility = View.GONE
        finish()
    }

    override fun sessionHasStarted() {
        print("SESSION STARTED")
    }

    override fun sessionIsStarting() {
    }

    override fun userEnabledSaveCardOption(isSaveCardEnabled: Boolean) {
    }

    /**
     * Sends the token, with the stored user id and auth token, through WalletViewModel, then
     * routes to the next screen according to the response.
     */
    private fun saveCardWithToken(token: String){

        progressBar.visibility = View.VISIBLE

        //Implement ViewModel
        val model = ViewModelProvider(this).get(WalletViewModel::class.java)

        /**
         * Call save card method
         *
         * @param token passed in returned from tap token
         * @param user_id - logged in app user id
         * @param authenticationToken - logged in token
         */

        //Get stored data
        val prefs = getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        // Missing keys fall back to empty strings, which are still passed to the request
        // unchanged.
        val user_id = prefs?.getString("user_id", "").toString()
        val auth_token = prefs?.getString("authenticationToken", "").toString()

        val resourceWith = resources
        // The result arrives asynchronously through getTapResponse(). Observing after the fetch
        // still delivers it, because LiveData hands an active observer its latest value.
        model.fetchTapRedirectUrl(this, resourceWith,  user_id, auth_token, token)

        model.getTapResponse().observe(this, Observer<TapResponseModel?> { responseModel ->
            responseModel ?: return@Observer

            progressBar.visibility = View.GONE
            val msg = "URL: " + responseModel.threeDSecureUrl
            println(msg)

            // A null URL sends the card id and the response id to the payment list as the
            // "tapcardid" and "verifyID" extras. A non-null URL is opened in the web view for
            // authentication. Both branches finish this screen, so Back does not return to the
            // card form.
            if (responseModel.threeDSecureUrl == null) {
                val intent = Intent(this, PaymentListScreenActivity::class.java)
                intent.putExtra("tapcardid", responseModel.card.id)
                intent.putExtra("verifyID", responseModel.id)
                println("INTENT DATA: " + responseModel.card.id)
                println("INTENT DATA: " + responseModel.id)
                startActivity(intent)
                finish()
            }
            else{
                val intent = Intent(this, WebViewAuthActivity::class.java)
                intent.putExtra("url",  responseModel.threeDSecureUrl)
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * Gives Gson the full generic list type, which is erased at runtime and cannot be taken from a
     * plain class literal.
     */
    internal class CustomerListTypeToken : TypeToken<List<CustomerViewModel?>?>()

    /**
     * commit() writes synchronously, so the JSON is on disk by the time this returns.
     */
    fun writePreference(json: String, prefs: SharedPreferences) {
        val editor = prefs.edit()
        editor.putString("customer", json)
        editor.commit()
    }

    /**
     * Keeps exactly one customer under the "customer" key of the default preferences: the stored
     * JSON list is parsed, cleared and refilled with the charge's customer. When nothing is
     * stored, Gson parses the default "" to null and nothing is written, so this method replaces
     * an existing entry but never creates one.
     */
    fun storeCustomerData(charge: Charge){
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

        val gson = Gson()
        val json =  prefs?.getString("customer", "")
        val customerList = gson.fromJson<ArrayList<CustomerViewModel>>(json, CustomerListTypeToken().type)

        if(customerList != null){
            customerList.clear()

            customerList.add(
                CustomerViewModel(
                    charge.customer.identifier, charge.customer.firstName!!, charge.customer.middleName!!, charge.customer.lastName!!,
                        charge.customer.email!!, charge.customer.phone!!.countryCode, charge.customer.phone!!.number))

            val json1 = gson.toJson(customerList)
            writePreference(json1, prefs)
        }
    }
}
