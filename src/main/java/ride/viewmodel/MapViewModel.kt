/*
 * Loads a vehicle route from the API and exposes it as LiveData. fetchPolylines reads the region
 * id from the "tapCustomer" preferences, builds a Retrofit service for the given user and posts
 * the response body in viewModelScope. getRouteData and getMutableRouteData return the same
 * MutableLiveData instance.
 */
package ride.viewmodel

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiService
import io.dortatia.connect.rideHistory.model.VehicleRouteModel
import io.dortatia.connect.utils.RetrofitProvider
import kotlinx.coroutines.launch
import java.io.IOException

class MapViewModel : ViewModel() {

    private var routeData = MutableLiveData<VehicleRouteModel>()
    fun getMutableRouteData(): MutableLiveData<VehicleRouteModel> = routeData

    fun fetchPolylines(context : Context, resources : Resources,userId : String, userToken : String, routID : String) {
        val sharedPreference = context.getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        // A missing region id defaults to an empty string, and the null case is mapped to empty
        // again at the call site.
        val region = sharedPreference.getString("regionId", "")
        // A new Retrofit instance and service are built on every fetch.
        val retrofit =  RetrofitProvider.createRetrofit(context,resources,userId,userToken)

        val apiService = retrofit.create(ApiService::class.java)

        viewModelScope.launch {
            try {
                val response = apiService.getVehicleRouteSequence(region ?: "", routID)

                System.out.println("RESPONSE: " + response.body())
                System.out.println("RESPONSE: " + response)
                // The body is posted for any response code, and Retrofit's body() is null for
                // unsuccessful responses, so observers can receive null.
                getMutableRouteData().postValue(response.body())
            } catch (e: IOException) {
                // Only IOException is caught. Other exceptions from the call are not handled here.
                System.out.println("RESPONSE ERROR: " + e)
            }
        }
    }

    fun getRouteData(): LiveData<VehicleRouteModel> = routeData
}
