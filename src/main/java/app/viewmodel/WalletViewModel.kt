/*
 * Loads a user's wallet over the API, turns the returned amounts into "CURRENCY amount" strings
 * and publishes them through LiveData, and sends a Tap token for authorization. fetchWalletData
 * builds a Retrofit service from the user's credentials, always fetches the wallet first to
 * publish the minimum recharge, then runs one of three requests and passes the response to the
 * matching handler. The handlers put the SharedPreferences file "tapCustomer" into the
 * sharedPreferences and editor fields before using them. handleLoadWalletResponse and
 * updateWalletBalance also cache the balance string there.
 */
package app.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import io.dortatia.connect.data.payments.Wallet
import io.dortatia.connect.utils.RetrofitProvider
import io.dortatia.connect.wallet.model.LoadWallet
import io.dortatia.connect.wallet.model.TapResponseModel
import io.dortatia.connect.wallet.model.TopUpWallet
import api.ApiService
import kotlinx.coroutines.launch
import retrofit2.Response

class WalletViewModel : ViewModel() {

    // LiveData properties
    private val _topUpBalance = MutableLiveData<String?>()
    /**
     * Written by both handleLoadWalletResponse and updateWalletBalance, so it holds whichever of
     * them ran last.
     */
    private val _walletBalance = MutableLiveData<String?>()
    private val _minimumRecharge = MutableLiveData<String?>()
    /**
     * The custom getter has no backing field and reads _tapResponse each time it is called, so it
     * can be declared first. It returns the mutable object itself, not a read-only view.
     */
    val mutableTapResponse get() = _tapResponse
    private val _tapResponse = MutableLiveData<TapResponseModel?>()

    // Shared preferences fields
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Both lateinit fields are set only inside the handlers. Reading either field before a handler
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var editor: SharedPreferences.Editor

    fun getTopUpBalance(): LiveData<String?> = _topUpBalance
    fun getMinimumRecharge(): LiveData<String?> = _minimumRecharge
    fun getTapResponse(): LiveData<TapResponseModel?> = _tapResponse
    fun getWalletBalance2(): LiveData<String?> = _walletBalance

    /**
     * Every "wallet" entry overwrites the value, so the last matching entry wins. A null body or a
     * null list leaves the previous value unchanged.
     */
    fun saveMinimumRecharge(response: Response<Wallet>) {
        Log.d("ContentValues", "RESPONSE: ${response.body().toString()}")
        val paymentMethods = response.body()?.paymentMethods
        if (paymentMethods != null) {
            for (i in paymentMethods.indices) {
                if (paymentMethods[i].type == "wallet") {
                    _minimumRecharge.value = paymentMethods[i].properties?.minimum_recharge!!
                    Log.d("ContentValues", "WALLET: ${paymentMethods[i].properties?.minimum_recharge!!}")
                }
            }
        }
    }

    // Tap payment redirect logic
    fun fetchTapRedirectUrl(context: Context, resources: Resources, userId: String, userToken: String, TAPtoken: String) {
        // A new Retrofit service is built on every call, using the credentials passed in.
        val api: ApiService = RetrofitProvider.createRetrofit(context, resources, userId, userToken).create(ApiService::class.java)
        viewModelScope.launch {
            try {
                val jsonObject = JsonObject().apply { addProperty("token", TAPtoken) }
                val result = api.authorizeTap(jsonObject)
                println("RESPONSE TAP: $result")
                println("RESPONSE TAP: ${result.body()}")
                // Only status 200 publishes the body. Other codes are ignored, and thrown
                // exceptions are only printed.
                if (result.code() == 200) {
                    println("RESPONSE TAP: ${result.body()}")
                    mutableTapResponse.value = result.body()
                    WebView(context)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Function to handle the load wallet response in getLoadWallet
    fun handleLoadWalletResponse(response: Response<LoadWallet>, context: Context) {
        // This handler takes the currency from the response body. The other two handlers read the
        // "currency" value stored in preferences instead.
        sharedPreferences = context.getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        Log.d("ContentValues", "RESPONSE: $response")
        if (response.code() == 200) {
            val currency: String = response.body()?.wallet?.currency!!
            // For example, a balance of "12500" gives 12.5 for KWD ("KWD 12.5") and 125.0 for any
            // other currency ("USD 125.0").
            val wallet: Double = if (currency == "KWD") {
                response.body()!!.wallet!!.balance!!.toDouble() / 1000
            } else {
                response.body()!!.wallet!!.balance!!.toDouble() / 100
            }
            _walletBalance.value = "$currency $wallet"
            // The cached string uses the same format as the LiveData value, under the key
            // "totalWalletBalance".
            editor.putString("totalWalletBalance", "$currency $wallet").apply()
        }
    }

    // Function to handle Top Up response in topUpWallet
    fun handleTopUpResponse(response: Response<TopUpWallet>, context: Context) {
        println("WALLET DATA $response")
        println("WALLET DATA ${response.body().toString()}")
        if (response.code() == 200) {
            // The status is compared as text, so a null status counts as not "true" and nothing is
            // published.
            if (response.body()?.status.equals("true")) {
                sharedPreferences = context.getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
                // A missing "currency" gives "", which takes the divide-by-100 path.
                val currency1 = sharedPreferences.getString("currency", "")
                val balance: Double = if (currency1.equals("KWD")) {
                    response.body()!!.WalletBalance!!.toDouble() / 1000
                } else {
                    response.body()!!.WalletBalance!!.toDouble() / 100
                }
                _topUpBalance.value = "$currency1 $balance"
            }
            // The toast appears for every 200 response, whether or not the status was "true".
            Toast.makeText(context, response.body()!!.message, Toast.LENGTH_LONG).show()
        }
    }

    // Function to handle the wallet load response in topUpWalletLoad
    fun updateWalletBalance(response: Response<LoadWallet>, context: Context) {
        sharedPreferences = context.getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        editor = sharedPreferences.edit()
        if (response.code() == 200) {
            // A missing "currency" gives "", which takes the divide-by-100 path and produces a
            // string such as " 125.0".
            val currency = sharedPreferences.getString("currency", "")
            val wallet: Double = if (currency.equals("KWD")) {
                response.body()!!.walletBalance!!.toDouble() / 1000
            } else {
                response.body()!!.walletBalance!!.toDouble() / 100
            }
            _walletBalance.value = "$currency $wallet"
            // This local editor shadows the field, so the field keeps the editor created above.
            val editor = sharedPreferences.edit()
            editor.putString("totalWalletBalance", "$currency $wallet")
            editor.apply()
        }
    }

    // Function to handle the data fetching logic
    fun fetchWalletData(forValue: String, context: Context, resources: Resources, walletID: String, userId: String, userToken: String, jsonObject: JsonObject) {
        println("JSON DATA: $jsonObject")

        val api = RetrofitProvider.createRetrofit(context, resources, userId, userToken).create(ApiService::class.java)

        viewModelScope.launch {
            try {
            // This request runs before every branch, and its result sets the minimum recharge
            // first. If it throws, the chosen branch never runs.
            val walletByUserResponse = api.fetchWallet(userId)
            saveMinimumRecharge(walletByUserResponse)
            Log.d("ContentValues", "PAYMENT : ${walletByUserResponse}")

            when (forValue) {
                "getWallet" -> {
                    val loadWalletResponse = api.getLoadWallet(walletID)
                    Log.d("ContentValues", "PAYMENT : ${loadWalletResponse}")

                    // Process wallet response
                    handleLoadWalletResponse(loadWalletResponse, context)
                }
                "loadWallet" -> {
                    val topUpWalletResponse = api.topUpWallet(jsonObject, walletID)

                    // Process top-up wallet response
                    handleTopUpResponse(topUpWalletResponse, context)
                }
                else -> {
                    val loadWalletResponse = api.topUpWalletLoad(jsonObject, walletID)

                    // Update wallet balance after load
                    updateWalletBalance(loadWalletResponse, context)
                }
            }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
