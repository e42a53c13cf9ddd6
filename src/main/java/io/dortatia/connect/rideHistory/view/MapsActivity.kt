/*
 * Shows a ride's route on a Google map. onCreate inflates the layout and toolbar and requests the
 * map asynchronously. Only when onMapReady stores the map does loadRideRoute run, so map is set
 * before any observer uses it. loadRideRoute reads the user id and token from shared preferences
 * and the route id from the intent, asks MapViewModel to fetch the route, then observes its route
 * data. Each emitted route's points are added to one local list. Once the map has loaded, a
 * nonempty list is drawn as a red polyline with a marker per point, and the camera is fitted to
 * it.
 */
package io.dortatia.connect.rideHistory.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.MapsBinding
import cgc.citylink.R
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import io.dortatia.connect.rideHistory.model.VehicleRouteModel
import ride.viewmodel.MapViewModel

class MapsActivity : AppCompatActivity(), OnMapReadyCallback {
    private lateinit var map: GoogleMap
    private lateinit var binding: MapsBinding
    lateinit var mapviewModel: MapViewModel
    lateinit var userToken: String
    lateinit var userID: String
    /**
     * Stays empty until loadRideRoute copies the intent's route id extra into it.
     */
    private var routeId:String = ""
    private fun loadRideRoute() {
        mapviewModel = ViewModelProvider(this).get(MapViewModel::class.java)
        val list = ArrayList<LatLng>()

        val preferences = getSharedPreferences("tapCustomer", Context.MODE_PRIVATE)
        userID = preferences.getString("user_id", "").toString()
        // The launching intent must carry this extra; without it, !! throws a
        // NullPointerException.
        routeId = intent.getStringExtra("routID")!!

        println("ROUTID: $routeId")
        userToken = preferences.getString("authenticationToken", "").toString()

        val resources: Resources = resources
        mapviewModel?.fetchPolylines(this, resources, userID, userToken, routeId)

        // The observer runs on the main thread while this activity is started; a null route hides
        // the spinner but adds no points.
        mapviewModel?.getRouteData()?.observe(this, Observer<VehicleRouteModel?> { routes ->
            binding.progressBar.visibility = View.GONE
            val sydney = LatLng(25.0, 24.0)
            map.moveCamera(CameraUpdateFactory.newLatLng(sydney))
            routes?.points?.mapTo(list) { LatLng(it.lat, it.lng) }

          // Drawing waits for the map to finish loading, since newLatLngBounds needs the map's
          // size; an empty list is skipped because LatLngBounds.Builder.build throws when no
          // points were included.
          map.setOnMapLoadedCallback { if (list.isNotEmpty()) drawRoute(list) }})
    }

    private fun drawRoute(list: List<LatLng>) {
        val polylineOptions = PolylineOptions()
        polylineOptions.color(Color.RED)
        polylineOptions.geodesic(true)
        polylineOptions.width(5.0f)
        polylineOptions.addAll(list)
        // Removes earlier polylines and markers so that a redraw does not stack on top of the
        // previous route.
        map.clear()
        map.addPolyline(polylineOptions)
        val boundsBuilder = LatLngBounds.Builder()
        for (latLng in list) {
            boundsBuilder.include(latLng)
        }
        val bounds: LatLngBounds = boundsBuilder.build()
        // 30 is the padding in pixels kept between the route's bounds and the map edges.
        val cu: CameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 30)
        map.animateCamera(cu)

        // Adds one marker per route point, for example three markers for three points, each with
        // an empty title.
        for (i in list.indices) {
            map.addMarker(MarkerOptions().position(list[i]).title(""))
        }

    }
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar.toolbar)

        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.ride_Detail)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MapsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called back later with the map; until then, map is uninitialized.
        mapFragment.getMapAsync(this)
    }

    /**
     * Called once the map is ready to be used; stores it and loads the ride route.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        loadRideRoute()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar's up arrow, enabled in setupToolbar, simply finishes this activity.
            android.R.id.home -> {
                // handle home button click
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
