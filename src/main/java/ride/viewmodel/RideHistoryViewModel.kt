/*
 * Fetches one page of ride history for a user and date range and exposes it as LiveData. A
 * Retrofit service is built per fetch, and the request runs in viewModelScope. The result is
 * posted only for codes 200 and 500, and an IOException leaves the previous value in place.
 */
package ride.viewmodel

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import io.dortatia.connect.rideHistory.model.RideHistory
import io.dortatia.connect.utils.RetrofitProvider
import kotlinx.coroutines.launch
import java.io.IOException

class RideHistoryViewModel : ViewModel() {

    private var rideHistory = MutableLiveData<RideHistory>()
    /**
     * This read-only view and the mutable getter below share the same instance.
     */
    fun getRideHistory(): LiveData<RideHistory> = rideHistory
    fun getMutableRideHistory(): MutableLiveData<RideHistory> = rideHistory

    fun fetchRideHistory(context : Context, resources : Resources, userId : String, userToken : String, page : Int, startDate : String, endDate : String) {
        val retrofit =  RetrofitProvider.createRetrofit(context,resources,userId,userToken)

        val apiService = retrofit.create(ApiService::class.java)

        viewModelScope.launch {
            val response = try {
                // userId is used both to build the client and as the query's user argument.
                apiService.getRideHistory( userId, startDate, endDate,page)
            } catch (e: IOException) {
                return@launch
            }

            // For a 500, Retrofit's body() is null, so observers receive null. Any other code
            // posts nothing and keeps the last value.
            if (response.code() == 200 || response.code() == 500) {

                System.out.println("RESPONSE: " + response.body())
                System.out.println("RESPONSE: " + response)
                getMutableRideHistory().postValue(response.body())
            }
        }
    }
}
