/*
 * Runs the wallet screen. It reads the user's ids, currency and time zone from the "tapCustomer"
 * preferences and the payment keys from intent extras, asks WalletViewModel for wallet data, and
 * shows the balance through LiveData observers. A top-up amount, typed in or picked from the
 * horizontal price list, is checked against the minimum from getMinimumRecharge and passed to
 * PaymentListScreenActivity. When the activity is opened with a comingFrom extra, it posts a
 * loadWallet request for the passed amount instead. As a goSell SessionDelegate it turns a
 * successful payment into a topUpWallet request, a saved customer id and crash reports.
 */
package io.dortatia.connect.wallet.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cgc.citylink.R

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonObject

import company.tap.gosellapi.internal.api.callbacks.GoSellError
import company.tap.gosellapi.internal.api.models.Authorize
import company.tap.gosellapi.internal.api.models.Charge
import company.tap.gosellapi.internal.api.models.PhoneNumber
import company.tap.gosellapi.internal.api.models.Token
import company.tap.gosellapi.open.controllers.SDKSession
import company.tap.gosellapi.open.delegate.SessionDelegate
import company.tap.gosellapi.open.enums.CardType
import company.tap.gosellapi.open.models.CardsList
import company.tap.gosellapi.open.models.Customer
import company.tap.gosellapi.open.models.Receipt
import company.tap.gosellapi.open.models.TapCurrency
import company.tap.gosellapi.open.viewmodel.CustomerViewModel

import app.adapter.PriceAdapter
import app.ui.binding.WalletBinding
import app.ui.binding.WalletTermsBinding
import app.viewmodel.WalletViewModel

import settings.AmountFormatter

import io.dortatia.connect.base.ConnectApplication
import io.dortatia.connect.base.view.BaseActivity
import io.dortatia.connect.mainScreen.view.MainScreenActivity
import io.dortatia.connect.payments.braintree.paymentListScreen.view.PaymentListScreenActivity
import io.dortatia.connect.voucher.view.VoucherRedemptionHistoryActivity

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.TimeZone

import org.json.JSONArray
import org.json.JSONObject

/**
 * onClick handles all five registered views by comparing the clicked view with the binding's
 * views. Of the SessionDelegate callbacks, only some act; the rest return Unit.
 */
class WalletActivity : BaseActivity(), View.OnClickListener, SessionDelegate {

    companion object {
        /**
         * The intent carries no extras, but initWallet and setupWalletButtons read TapKey, TapId,
         * TapOperationMode, TremsAndCodition and WalletButtonValue with !!, so callers must add
         * them before starting the activity.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, WalletActivity::class.java)
        }
    }

    /**
     * These are set in restoreSavedState before initWallet runs. Reading any of these lateinit
     * fields earlier throws UninitializedPropertyAccessException.
     */
    lateinit var currency: String
    lateinit var walletID: String
    lateinit var userToken: String
    lateinit var userID: String
    lateinit var timeZone: String
    lateinit var fixedAmountAdapter: PriceAdapter
    lateinit var binding: WalletBinding
    lateinit var walletViewModel: WalletViewModel
    /**
     * Holds the last loadWallet amount in minor units, as written by submitLoadWallet.
     */
    private var amountMinor = 0
    /**
     * configureSdkSession fills this session in; its results come back through this activity's
     * SessionDelegate methods.
     */
    private var sdkSession = SDKSession()
    /**
     * These are copied from the launch extras in initWallet and passed on unchanged to
     * PaymentListScreenActivity and VoucherActivity.
     */
    lateinit var TapKey: String
    lateinit var TapId: String
    lateinit var TapOperationMode: String
    lateinit var TremsAndCodition: String
    /**
     * The minimum recharge, in minor units and kept as text. It starts at "0", so every whole
     * amount passes the check in onClick until a getMinimumRecharge observer delivers a value.
     */
    private var minimumAmount: String = "0"

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.wallet)
        }
    }

    /**
     * Needs binding and walletViewModel already set, which onCreate does before calling
     * restoreSavedState.
     */
    private fun initWallet() {
        TimeZone.getDefault()
        TapKey = intent.extras!!.getString("TapKey")!!
        TapId = intent.extras!!.getString("TapId")!!
        TapOperationMode = intent.extras!!.getString("TapOperationMode")!!
        TremsAndCodition = intent.extras!!.getString("TremsAndCodition")!!
        binding.balanceTextView.text = "$currency"

        binding.topLayout.setOnClickListener(this)
        binding.bottomLayout.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
        binding.emptyStateTextView.setOnClickListener(this)
        // This placeholder stays until a balance observer writes the real value.
        binding.titleTextView.text = "$currency 00.00"
        binding.inputField.addTextChangedListener(AmountTextWatcher(binding))
        // Sends the getWallet request with an empty JSON body. The reply shows only through
        // observers attached later, in observeViewModel or observeWalletData.
        walletViewModel.fetchWalletData(
            "getWallet",
            this,
            resources,
            walletID,
            userID,
            userToken,
            JsonObject()
        )
    }

    /**
     * Builds the quick-amount list from the WalletButtonValue extra, which must be a JSON array
     * string. JSONArray throws if the extra is missing or malformed.
     */
    private fun setupWalletButtons() {
        val buttonValue = intent.extras!!.getString("WalletButtonValue")
        val jsonArray = JSONArray(buttonValue)
        val jsonList = ArrayList<JSONObject>()
        for (i in 0 until jsonArray.length()) {
            // optJSONObject returns null for an element that is not an object, and that null is
            // still added to the list.
            jsonList.add(jsonArray.optJSONObject(i))
        }
        binding.recyclerView.apply {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this@WalletActivity, RecyclerView.HORIZONTAL, false)
            setLayoutManager(layoutManager)
            // The adapter starts with an empty list and gets its items in updateItems below.
            fixedAmountAdapter = PriceAdapter(
                this@WalletActivity,
                currency,
                ArrayList(),
                object : PriceAdapter.OnPriceClickListener {
                    override fun onValueClicked(value: String) {
                        // Removes the currency code and spaces from the tapped label. For example,
                        // with currency "KWD", a label "KWD 10" puts "10" in the field.
                        binding.inputField.setText(value.replace(currency, "").replace(" ", ""))
                    }
                }
            )
            adapter = fixedAmountAdapter
            fixedAmountAdapter.updateItems(this@WalletActivity, currency, jsonList)
        }
    }

    /**
     * The dialog can only be closed with its button, because it is not cancelable.
     */
    private fun showMinimumAmountAlert(amount: Double) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setMessage("Minimum recharge amount is $amount $currency")
        builder.setTitle("Alert !")
        builder.setCancelable(false)
        builder.setPositiveButton("ok") { dialog, _ ->
            dialog?.dismiss()
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Sends the amount straight to the wallet as a credit, without going through the payment SDK.
     * This path is used when restoreSavedState finds the comingFrom extra.
     */
    private fun submitLoadWallet(amount: String) {
        binding.progressBar.visibility = View.VISIBLE
        // Amount in minor units (KWD uses 1000 per unit)
        amountMinor = if (currency == "KWD") {
            amount.toInt() * 1000
        } else {
            amount.toInt() * 100
        }
        val formatter = AmountFormatter(resources)
        val requestBody = JsonObject()
        val price = JsonObject()
        price.addProperty("amount", amountMinor)
        price.addProperty("currency", currency)
        requestBody.addProperty("transactionType", "CR")
        requestBody.add("price", price.asJsonObject)
        requestBody.addProperty("timeZone", timeZone)
        Log.d(TAG, "PAYMENT : $requestBody")
        walletViewModel.fetchWalletData(
            "loadWallet",
            this,
            resources,
            walletID,
            userID,
            userToken,
            requestBody
        )

        // Clearing the field makes AmountTextWatcher reset the button to grey "PROCEED".
        binding.inputField.setText("")
        binding.primaryButton.setBackgroundResource(R.drawable.background_button_grey)
        // The observers are attached after the request, and LiveData hands an active observer its
        // latest value, so the reply is still shown.
        observeWalletData()
    }

    /**
     * Each balance update hides the spinner and lifts the touch block that onCreate set.
     */
    private fun observeViewModel() {
        walletViewModel.getWalletBalance2().observe(this) { balance ->
            binding.titleTextView.text = balance
            binding.progressBar.visibility = View.INVISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        // A null value keeps the previous minimum.
        walletViewModel.getMinimumRecharge().observe(this) { balance ->
            minimumAmount = balance ?: minimumAmount
        }
    }

    /**
     * Called from authorizationSucceed. It reads the amount in whole units from the input field,
     * unlike the minor units that submitLoadWallet sends.
     */
    private fun configureSdkSession() {
        if (sdkSession == null) sdkSession = SDKSession()

        sdkSession.addSessionDelegate(this)
        sdkSession.instantiatePaymentDataSource()
        sdkSession.setTransactionCurrency(TapCurrency("$currency"))

        // For example, " 12.00" becomes "12" and then BigDecimal 12. Text such as "12.50" keeps
        // its decimal part, so toInt throws.
        val name: String = binding.inputField.text.toString().replace(" ", "")
            .replace(".00", "")
        sdkSession.setCustomer(buildCustomer())
        sdkSession.setAmount(BigDecimal(name.toInt()))
        sdkSession.setPaymentItems(ArrayList())
        sdkSession.setPaymentType("ALL")
        sdkSession.setTaxes(ArrayList())
        sdkSession.setShipping(ArrayList())
        sdkSession.setPaymentDescription("")
        sdkSession.setPaymentMetadata(HashMap())
        sdkSession.setPaymentReference(null)
        sdkSession.setPaymentStatementDescriptor("")
        sdkSession.isUserAllowedToSaveCard(true)
        sdkSession.isRequires3DSecure(true)
        sdkSession.setReceiptSettings(Receipt(false, false))
        sdkSession.setAuthorizeAction(null)
        sdkSession.setDestination(null)
        sdkSession.setMerchantID(null)
        sdkSession.setCardType(CardType.ALL)
    }

    /**
     * The customer id comes from the tapCustomerId that paymentSucceed stores, so it is empty
     * until a payment has succeeded on this install.
     */
    private fun buildCustomer(): Customer {
        val sharedPreferences = getSharedPreferences("tapCustomer", MODE_PRIVATE)
        var customerId = sharedPreferences.getString("tapCustomerId", "")
        Log.d(TAG, "PAYMENT : $customerId")
        if (customerId!!.isEmpty()) {
            customerId = ""
        }

        return Customer.CustomerBuilder(customerId)
            .email(sharedPreferences.getString("email", ""))
            .firstName(sharedPreferences.getString("firstName", ""))
            .lastName(sharedPreferences.getString("lastName", ""))
            .metadata("")
            .phone(
                PhoneNumber(
                    "",
                    sharedPreferences.getString("phoneNumber", "")
                )
            )
            .middleName("")
            .build()
    }

    /**
     * Runs inside onCreate after the binding and view model exist. It must finish before
     * setupWalletButtons, which reads currency.
     */
    private fun restoreSavedState(sharedPreferences: SharedPreferences) {
        this.currency = sharedPreferences.getString("currency", "")!!
        this.walletID = sharedPreferences.getString("walletId", "").toString()
        this.userToken = sharedPreferences.getString("authenticationToken", "").toString()
        this.userID = sharedPreferences.getString("user_id", "").toString()
        // Uses the stored zone id only when it is non-empty; otherwise it uses the device's
        // default zone id.
        this.timeZone = if (sharedPreferences.getString("timeZone", "")
                .toString().isNotEmpty() && sharedPreferences.getString(
                "timeZone",
                ""
            ) != null
        ) {
            sharedPreferences.getString("timeZone", "").toString()
        } else {
            TimeZone.getDefault().id
        }
        initWallet()

        // In this branch only observeWalletData is attached, through submitLoadWallet, so
        // getWalletBalance2 is not observed.
        if (intent.hasExtra("comingFrom")) {
            println("walletAmount ${intent.extras!!.getString("walletAmount")}")
            binding.progressBar.visibility = View.VISIBLE
            // Shows the balance passed in the walletAmount extra until the top-up reply replaces
            // it.
            binding.titleTextView.text = "${intent.extras!!.getString("walletAmount")}"
            var amount = intent.extras!!.getString("amount")
            submitLoadWallet(amount!!)
        } else {
            observeViewModel()
        }
    }

    /**
     * Also called from submitLoadWallet. Each call adds another pair of observers tied to this
     * activity's lifecycle.
     */
    fun observeWalletData() {

        walletViewModel.getTopUpBalance().observe(this) { balance ->
            print("ITTTT $balance")
            binding.titleTextView.text = balance
            binding.progressBar.visibility = View.INVISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        // A null value keeps the previous minimum.
        walletViewModel.getMinimumRecharge().observe(this) { minAmount ->
            minimumAmount = minAmount ?: minimumAmount
        }
    }

    /**
     * The order matters here. The binding and view model must exist before restoreSavedState, and
     * the window stays untouchable with the spinner showing until an observer or a session
     * callback clears FLAG_NOT_TOUCHABLE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPreferences = application.getSharedPreferences("tapCustomer", MODE_PRIVATE)
        window.statusBarColor = ContextCompat.getColor(this, R.color.primary)

        binding = WalletBinding.inflate(layoutInflater)
        setContentView(binding.root)

        walletViewModel = ViewModelProvider(this)[WalletViewModel::class.java]

        binding.progressBar.visibility = View.VISIBLE
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        setupToolbar()

        restoreSavedState(sharedPreferences)

        setupWalletButtons()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up navigation starts MainScreenActivity and finishes this one instead of only popping
        // the stack.
        return if (item.itemId == android.R.id.home) {
            startActivity(Intent(this, MainScreenActivity::class.java))
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // Back navigation also opens MainScreenActivity explicitly after the default handling.
        super.onBackPressed()
        startActivity(Intent(this, MainScreenActivity::class.java))
        finish()
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.primaryButton -> {
                var minAmount: Double
                var minAmountText: String? = minimumAmount
                // minimumAmount is in minor units. For example, "5000" gives 5.0 for KWD and 50.0
                // for any other currency.
                if (currency == "KWD") {
                    minAmount = minAmountText!!.toDouble() / 1000
                } else {
                    minAmount =
                        minAmountText!!.toDouble() / 100
                }
                if (binding.inputField.text.toString().isNotEmpty()) {
                    val amount = binding.inputField.text.toString()
                    // The whole-number input is compared with the Double minimum. With a minimum
                    // of 5.0, the input "3" shows the error border and "Minimum recharge amount is
                    // 5.0 KWD", while "5" goes ahead.
                    if (amount.toInt() < minAmount) {
                        binding.rootLayout.setBackgroundResource(R.drawable.background_ediitext_error)
                        showMinimumAmountAlert(minAmount)
                    } else {
                        // Hands the typed amount and all payment keys to the payment list. The
                        // comingFrom value "Wallet" is the extra that restoreSavedState checks.
                        val intent = Intent(this, PaymentListScreenActivity::class.java)
                        intent.putExtra("amount", binding.inputField.text.toString())
                        intent.putExtra(
                            "WalletButtonValue",
                            getIntent().getExtras()!!.getString("WalletButtonValue")
                        )
                        intent.putExtra("TapKey", TapKey)
                        intent.putExtra("TapId", TapId)
                        intent.putExtra("TapOperationMode", TapOperationMode)
                        intent.putExtra("TremsAndCodition", TremsAndCodition)
                        // The displayed balance text is sent under the key
                        // walwalletAmountletAmount.
                        intent.putExtra("walwalletAmountletAmount", binding.titleTextView.text.toString())
                        intent.putExtra("comingFrom", "Wallet")
                        startActivity(intent)
                    }
                } else {
                    // An empty field only gets the error border, with no alert.
                    binding.rootLayout.setBackgroundResource(R.drawable.background_ediitext_error)
                }
            }
            binding.topLayout -> {
                val intent = Intent(this, TransactionHistoryActivity::class.java)
                intent.putExtra("walletId", walletID)
                intent.putExtra("userID", userID)
                intent.putExtra("userToken", userToken)
                intent.putExtra("currency", currency)
                startActivity(intent)
            }
            binding.bottomLayout -> {

                val intent = Intent(this, VoucherRedemptionHistoryActivity::class.java)
                intent.putExtra("walletId", walletID)
                intent.putExtra("userID", userID)
                intent.putExtra("userToken", userToken)
                intent.putExtra("currency", currency)
                startActivity(intent)
            }
            binding.secondaryButton -> {
                val intent = Intent(this, VoucherActivity::class.java)
                intent.putExtra("walletId", walletID)
                intent.putExtra("userID", userID)
                intent.putExtra("userToken", userToken)
                intent.putExtra("TapKey", TapKey)
                intent.putExtra("TapId", TapId)
                intent.putExtra("TapOperationMode", TapOperationMode)
                intent.putExtra(
                    "WalletButtonValue",
                    getIntent().getExtras()!!.getString("WalletButtonValue")
                )
                intent.putExtra("TremsAndCodition", TremsAndCodition)
                startActivity(intent)
            }
            // Opens a full-screen dialog whose web view loads the TremsAndCodition string as its
            // URL. ProgressChromeClient hides the dialog's spinner when loading finishes.
            binding.emptyStateTextView -> {
                val mDialog = Dialog(this)
                val dialogBinding = WalletTermsBinding.inflate(LayoutInflater.from(this))
                mDialog.setContentView(dialogBinding.root)
                dialogBinding.closeIcon.setOnClickListener {
                    mDialog.dismiss()
                }
                val webView = dialogBinding.webView
                webView.settings.domStorageEnabled = true
                webView.settings.javaScriptEnabled = true
                // Setting a WebViewClient keeps link navigation inside this web view instead of
                // handing it to a browser.
                webView.webViewClient = WebViewClient()
                webView.webChromeClient = ProgressChromeClient(dialogBinding)
                webView.loadUrl(TremsAndCodition)
                mDialog.setCancelable(true)
                mDialog.show()
                val window = mDialog.window!!
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(-1, -1)
            }
        }
    }

    override fun paymentInitiated(charge: Charge?) = Unit

    /**
     * After logging, it stores the customer and then configures the SDK session with the amount
     * currently in the input field.
     */
    override fun authorizationSucceed(authorize: Authorize) {
        Log.d(TAG, "Authorize Succeeded : " + authorize.status)
        Log.d(TAG, "Authorize Succeeded : " + authorize.response.message)
        Log.d(TAG, "Authorize Token ID : " + authorize.source.id)
        Log.d(TAG, "Authorize complete response : " + Gson().toJson(authorize))
        saveCustomer(authorize)
        configureSdkSession()
    }

    override fun cardSaved(charge: Charge) {
        saveCustomer(charge)
    }

    override fun authorizationFailed(authorize: Authorize) {
        Log.d(TAG, "Authorize Failed : " + authorize.status)
        Log.d(TAG, "Authorize Failed : " + authorize.description)
        Log.d(TAG, "Authorize Failed : " + authorize.response.message)
    }

    override fun cardTokenizedSuccessfully(token: Token) = Unit

    override fun cardSavingFailed(charge: Charge) = Unit

    override fun asyncPaymentStarted(charge: Charge) = Unit

    override fun cardTokenizedSuccessfully(token: Token, b: Boolean) = Unit

    override fun backendUnknownError(message: String?) = Unit

    override fun invalidTransactionMode() = Unit

    override fun invalidCustomerID() = Unit

    override fun savedCardsList(cardsList: CardsList) = Unit

    override fun invalidCardDetails() = Unit

    /**
     * Stores the customer id, then asks for a topUpWallet credit. The spinner is shown here and is
     * hidden when the top-up observer fires.
     */
    override fun paymentSucceed(charge: Charge) {
        binding.progressBar.visibility = View.VISIBLE
        FirebaseCrashlytics.getInstance().recordException(Exception("ChargeSucess $charge"))
        FirebaseCrashlytics.getInstance().recordException(Exception("charge test"))
        val sharedPreferences =
            ConnectApplication.appContext.getSharedPreferences("tapCustomer", MODE_PRIVATE)
        // buildCustomer reads this id back on the next payment.
        sharedPreferences.edit().putString("tapCustomerId", charge.customer.identifier).apply()
        Log.d(TAG, "PAYMENT : " + charge.customer.identifier)
        Log.d(TAG, "PAYMENT : " + charge.response?.message)
        Toast.makeText(this, "Recharge Successfully ", Toast.LENGTH_LONG).show()
        val requestBody = JsonObject()
        // price is the raw field text, not minor units. It must be read before the field is
        // cleared at the end of this method.
        requestBody.addProperty("price", binding.inputField.text.toString())
        requestBody.addProperty("timezone", timeZone)
        Log.d(TAG, "PAYMENT : $requestBody")

        walletViewModel.fetchWalletData(
            "topUpWallet",
            this,
            resources,
            walletID,
            userID,
            userToken,
            requestBody
        )

        binding.inputField.setText("")
        binding.primaryButton.setBackgroundResource(R.drawable.background_button_grey)
    }

    /**
     * Ends the wait state and reports the failed charge to Crashlytics.
     */
    override fun paymentFailed(charge: Charge?) {
        binding.progressBar.visibility = View.INVISIBLE
        FirebaseCrashlytics.getInstance().recordException(Exception("ChargeFail $charge"))
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        Toast.makeText(this, "Recharge Failed", Toast.LENGTH_LONG).show()
        Log.d(TAG, "PAYMENT : $charge")
        Log.d(TAG, "PAYMENT : " + charge?.response)
    }

    override fun sessionIsStarting() = Unit

    /**
     * The session start, start-failure and cancel callbacks all release the spinner and the touch
     * block.
     */
    override fun sessionHasStarted() {
        binding.progressBar.visibility = View.INVISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun sessionFailedToStart() {
        binding.progressBar.visibility = View.INVISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun sessionCancelled() {
        binding.progressBar.visibility = View.INVISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun sdkError(goSellError: GoSellError?) {
        binding.progressBar.visibility = View.INVISIBLE
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        // A null goSellError throws here, after the window has already been unblocked.
        firebaseCrashlytics.recordException(goSellError!!.throwable)
    }

    override fun userEnabledSaveCardOption(b: Boolean) = Unit

    /**
     * Replaces the stored customer list with a single entry for this charge's customer.
     */
    fun saveCustomer(charge: Charge) {
        val preferences: SharedPreferences
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val gson = Gson()
        // Gson returns null for the empty default string, so when no "customer" list has been
        // stored, nothing is written.
        val customer: ArrayList<CustomerViewModel>? = gson.fromJson(
            preferences.getString("customer", ""),
            CustomerListTypeToken().type
        )
        if (customer != null) {
            // Keep only the customer of this charge
            customer.clear()
            customer.add(
                CustomerViewModel(
                    charge.customer.identifier,
                    charge.customer.firstName!!,
                    charge.customer.middleName!!,
                    charge.customer.lastName!!,
                    charge.customer.email!!,
                    charge.customer.phone!!.countryCode,
                    charge.customer.phone!!.number
                )
            )
            val gson2 = gson.toJson(customer)
            saveCustomerData(gson2, preferences)
        }
    }

    fun saveCustomerData(data: String, preferences: SharedPreferences) {
        val editor = preferences.edit()
        editor.putString("customer", data)
        // commit writes synchronously on the calling thread, unlike the apply used in
        // paymentSucceed.
        editor.commit()
    }

}
