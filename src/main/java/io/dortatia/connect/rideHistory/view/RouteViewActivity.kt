/*
 * Loads a route for the signed-in user: the route id comes from the launching intent, the user id
 * and token from the tapCustomer preferences, and MapViewModel fetches the polylines while its
 * route LiveData is observed.
 */
package io.dortatia.connect.rideHistory.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.RouteViewBinding
import io.dortatia.connect.rideHistory.model.VehicleRouteModel
import ride.viewmodel.MapViewModel

class RouteViewActivity : AppCompatActivity() {

    lateinit var binding: RouteViewBinding
    lateinit var mapViewViewModel: MapViewModel
    lateinit var userID: String
    private var routeId = ""
    lateinit var userToken: String

    private fun onRouteModelChanged(result: VehicleRouteModel?) {
    }

    private fun initRoute() {
        val sharedPref: SharedPreferences = getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        userID =  sharedPref.getString("user_id","").toString()
        // The launching intent must carry the routID extra, or the !! throws NullPointerException
        // during onCreate.
        routeId = intent.getStringExtra("routID")!!
        userToken = sharedPref.getString("authenticationToken","").toString()
        mapViewViewModel.fetchPolylines(this, resources, userID, userToken, routeId)
        mapViewViewModel.getRouteData().observe(this) { result ->
            onRouteModelChanged(result)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = RouteViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be assigned before initRoute runs, or the lateinit view model throws
        // UninitializedPropertyAccessException.
        mapViewViewModel = ViewModelProvider(this)[MapViewModel::class.java]
        initRoute()
    }
}
