/*
 * Sends a voucher redemption request and publishes the response through LiveData. redeemVoucher
 * builds an ApiService from the user's credentials and sends the given JSON body inside
 * viewModelScope. It posts the result with postValue, so delivery works from any thread, and
 * getVoucher exposes that result read-only. When the request throws IOException nothing is posted,
 * and observers keep the last value they received.
 */
package voucher.viewmodel

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import com.google.gson.JsonObject
import app.network.ApiResponse
import io.dortatia.connect.utils.RetrofitProvider
import io.dortatia.connect.voucher.model.VoucherModel
import kotlinx.coroutines.launch
import java.io.IOException

class VoucherViewModel : ViewModel() {

    private val _voucherLiveData = MutableLiveData<ApiResponse<VoucherModel>>()

    // Read-only view of the voucher response
    fun getVoucher(): LiveData<ApiResponse<VoucherModel>> {
        return _voucherLiveData
    }

    fun redeemVoucher(context: Context,resources: Resources, userId : String, userToken : String, jsonObject: JsonObject) {
        println("PARAMS: $userId \n *** \n $jsonObject")
        val apiService = RetrofitProvider.createRetrofit(context, resources, userId, userToken).create(ApiService::class.java)
        viewModelScope.launch {
            val response = try {
                apiService.redeemVoucher(jsonObject)
            } catch (e: IOException) {
                return@launch
            }

            println("VOUCHER RESPONSE: $response")

            _voucherLiveData.postValue(response)
        }
    }

    /**
     * Hands out the backing MutableLiveData itself, letting callers set or clear the result that
     * getVoucher observers see.
     */
    fun getMutableVoucher(): MutableLiveData<ApiResponse<VoucherModel>> {
        return _voucherLiveData
    }
}
