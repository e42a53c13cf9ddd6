/*
 * Fetches one page of wallet transactions between two dates over Retrofit and exposes the response
 * code, the raw response and the parsed list as separate LiveData. The fetch runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared. The mutable getters let other
 * code post into the same streams that observers watch.
 */
package app.viewmodel

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import retrofit2.Response
import io.dortatia.connect.utils.RetrofitProvider
import io.dortatia.connect.wallet.model.TransactionHistoryModel
import io.dortatia.connect.wallet.model.Transactions
import kotlinx.coroutines.launch
import java.io.IOException

class TransactionHistoryViewModel : ViewModel() {

    /**
     * Holds the whole last response, including non-200 ones, so observers can read more than the
     * parsed list.
     */
    private var transactionHistoryLiveData = MutableLiveData<Response<TransactionHistoryModel>>()

    private var transactionsLiveData = MutableLiveData<List<Transactions>?>()

    private var responseCodeLiveData = MutableLiveData<Int>()

    fun getTransactions(): LiveData<List<Transactions>?> {
        return transactionsLiveData
    }

    fun getTransactionHistory(): LiveData<Response<TransactionHistoryModel>> {
        return transactionHistoryLiveData
    }

    fun getResponseCode(): LiveData<Int> = responseCodeLiveData

    fun getMutableResponseCode(): MutableLiveData<Int> = responseCodeLiveData

    fun getMutableTransactions() = transactionsLiveData

    fun getMutableTransactionHistory() = transactionHistoryLiveData


        /**
         * A new Retrofit client and service are built on every call from the given user
         * credentials, and the page limit is always sent as the string 20.
         */
        fun fetchTransactions(
        context: Context,
        resources: Resources,
        walletID: String,
        userId: String,
        userToken: String,
        pageNumber: Int,
        startDate: String,
        endDate: String
    ) {
        val pageLimit = "20"
        val retrofit = RetrofitProvider.createRetrofit(context, resources, userId, userToken)
        val service = retrofit.create(ApiService::class.java)

        viewModelScope.launch {
            // An IOException, such as a network failure, ends the coroutine without posting
            // anything, so observers keep their previous values.
            val response = try {
                service.getWalletTransactions(walletID, startDate, endDate, pageNumber, pageLimit)
            } catch (e: IOException) {
                return@launch
            }
            // The response code and full response are posted for every result, but the list is
            // posted only when code() equals 200, so other results leave the previous list.
            getMutableResponseCode().postValue(response.code())
            getMutableTransactionHistory().postValue(response)
            if (response.code() == 200) {
                // A 200 with no body posts null, which observers receive as a cleared list.
                val transactionHistoryModel: TransactionHistoryModel? = response.body()
                getMutableTransactions().postValue(transactionHistoryModel?.transactions)
            }
        }
    }

}
