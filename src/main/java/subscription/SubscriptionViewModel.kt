/*
 * Exposes two LiveData streams, one for the subscription list and one for a purchase result, each
 * filled by a coroutine in viewModelScope. Each call builds a new ApiService through
 * RetrofitProvider from the context and credentials passed to it, awaits the request and posts the
 * Response. An IOException ends the coroutine without posting, so observers keep their previous
 * value.
 */
package subscription

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import app.network.ApiResponse
import io.dortatia.connect.subscription.model.PurchasedSubscriptionModel
import io.dortatia.connect.subscription.model.SubscriptionListModel
import io.dortatia.connect.utils.RetrofitProvider
import kotlinx.coroutines.launch
import api.ApiService
import java.io.IOException

class SubscriptionViewModel(context: Context, recyclerView: RecyclerView, facebook: com.facebook.shimmer.ShimmerFrameLayout?) : ViewModel() {

    /**
     * Mutable backing field; callers only see the read-only subscriptionList view.
     */
    private val _subscriptionListData = MutableLiveData<ApiResponse<SubscriptionListModel>>()
    val subscriptionList: LiveData<ApiResponse<SubscriptionListModel>>
        get() = _subscriptionListData

    private val _purchasedSubscriptionData = MutableLiveData<ApiResponse<PurchasedSubscriptionModel>>()
    val purchasedSubscriptions: LiveData<ApiResponse<PurchasedSubscriptionModel>>
        get() = _purchasedSubscriptionData

    private var context: Context = context
    private var shimmerFrameLayout: com.facebook.shimmer.ShimmerFrameLayout? = facebook
    private var recyclerView: RecyclerView = recyclerView


    fun fetchSubscriptionList(
        context: Context,
        resources: Resources,
        userId: String,
        userToken: String,
    ) {
        // A new Retrofit client is built on every call from these arguments, not from the
        // constructor's context.
        val api =
            RetrofitProvider.createRetrofit(context, resources, userId, userToken).create(ApiService::class.java)
        viewModelScope.launch {
            val response = try {
                // An IOException stops here and nothing is posted for this call.
                api.getSubscriptions()
            } catch (e: IOException) {
                return@launch
            }
            println("RESPONSE DATA: $response")
            println("RESPONSE DATA: ${response.body()}")
            // Posted whatever the HTTP status, so observers must check the Response for success
            // themselves.
            _subscriptionListData.postValue(response)
        }
    }

    fun updateSubscription(
        context: Context,
        resources: Resources,
        userId: String,
        userToken: String,
        subscriptionId: String,
        jsonObject: JsonObject,
    ) {
        val api =
            RetrofitProvider.createRetrofit(context, resources, userId, userToken).create(ApiService::class.java)
        viewModelScope.launch {
            // Returns on IOException, leaving purchasedSubscriptions unchanged.
            val response = try {
                api.purchaseSubscription(subscriptionId, jsonObject)
            } catch (e: IOException) {
                return@launch
            }
            // Only status 200 is posted; any other code, including other 2xx codes, leaves
            // purchasedSubscriptions unchanged.
            if (response.code() == 200) {
                _purchasedSubscriptionData.postValue(response)
            }
            println("UPDATE SUB: $response")
            println("UPDATE SUB: ${response.body()}")
        }


    }
}
