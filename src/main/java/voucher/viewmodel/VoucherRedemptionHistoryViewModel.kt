/*
 * Fetches a user's voucher redemption history and publishes the response through LiveData. Each
 * call to getRedemptionHistory builds a new ApiService from the given credentials and runs the
 * request in viewModelScope, which is cancelled when the ViewModel is cleared. The response is
 * then posted, and observers read it through redemptionHistoryData. An IOException ends the
 * coroutine without posting, so observers keep their previous value.
 */
package voucher.viewmodel

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import app.network.ApiResponse
import io.dortatia.connect.utils.RetrofitProvider
import io.dortatia.connect.voucher.model.VoucherRedemptionHistoryModel
import kotlinx.coroutines.launch
import java.io.IOException

class VoucherRedemptionHistoryViewModel : ViewModel() {

    private val redemptionHistory = MutableLiveData<ApiResponse<VoucherRedemptionHistoryModel>>()
    val redemptionHistoryData: LiveData<ApiResponse<VoucherRedemptionHistoryModel>> get() = redemptionHistory

    fun getRedemptionHistory(context: Context, resources: Resources, userId: String, userToken: String) {
        val apiService = RetrofitProvider.createRetrofit(context, resources, userId, userToken).create(ApiService::class.java)
        viewModelScope.launch {
            val response = try {
                apiService.getVoucherRedemptionHistory(userId)
            } catch (e: IOException) {
                return@launch
            }

            println("RESPONSE: $response")
            println("RESPONSE: ${response.body()}")
            redemptionHistory.postValue(response)

        }
    }
    /**
     * Returns the same backing object as redemptionHistoryData, so callers can post or reset the
     * value directly.
     */
    fun getMutableRedemptionHistory(): MutableLiveData<ApiResponse<VoucherRedemptionHistoryModel>> {
        return redemptionHistory
    }
}
