/*
 * Hosts a Google map with overlay buttons and draws what the injected presenter asks for through
 * the MapFeatureView callbacks: single and grouped markers, polylines, a moving vehicle with its
 * path, and animated map padding and button margins. Construction runs setUp, but the GoogleMap
 * itself only arrives later through showRetry's getMapAsync, so every map call is written
 * null-safe and has no effect before onMapReady. Single markers live in nullable fields and
 * grouped overlays in lists, so each group can be removed and replaced on its own, while
 * hideLoading drops all of them at once with map.clear. Camera listeners send zoom, move-start
 * reason and the map point under the search pin back to the presenter, and handleTouch splits
 * incoming touches between the my-location button and the map.
 */
package io.dortatia.connect.mainScreen.features.mapFeature.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.location.Location
import android.util.AttributeSet
import android.util.Property
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.FeatureMapBinding
import cgc.citylink.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ui.IconGenerator
import di.DaggerMapFeatureComponent
import app.mapfeature.di.MapFeatureModule
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapLocationModel
import io.dortatia.connect.mainScreen.features.mapFeature.model.MapVehiclePathModel
import io.dortatia.connect.utils.getVerticalSpace
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import app.map2.MapFeaturePresenter
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Takes an AttributeSet, so it is built when inflated from XML, and serves as the MapFeatureView
 * that the presenter drives.
 */
class MapFeatureLayout(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs), MapFeatureView {

    /**
     * Null until onMapReady stores it; every later use goes through a safe call.
     */
    internal var map: GoogleMap? = null

    /**
     * Bound on first access to the children already inside this layout, so the layout must be in
     * place before any binding use.
     */
    val binding: FeatureMapBinding by lazy {
        FeatureMapBinding.bind(this)
    }

    @Inject lateinit var mapFeaturePresenter: MapFeaturePresenter

    /**
     * True from an ACTION_DOWN inside the my-location button until release or until the finger
     * leaves the button's rect.
     */
    private var buttonTouched: Boolean = false

    private val mapBoundsPadding = context.dimen(R.dimen.map_bounds_padding)

    /**
     * Last bottom padding applied to the map; animateMapVerticalPadding starts each run from here,
     * so runs continue from where the previous one stopped.
     */
    private var bottomPadding: Int = 0
    private val horizontalPadding = context.dimen(R.dimen.two_column)
    private val topPaddingOffset = context.dimen(R.dimen.five_column)

    /**
     * Each of these holds at most one marker, replaced by its matching show*Marker call or added
     * by addVehicleMarker.
     */
    private var searchPinMarker: Marker? = null
    private var destinationMarker: Marker? = null
    private var routeMarker: Marker? = null
    private var regionMarker: Marker? = null
    private var vehicleMarker: Marker? = null

    private var vehiclePolyline: Polyline? = null

    /**
     * Kept so a new run can cancel the one still playing and so showVehiclePath can stop a points
     * animation before setting points directly.
     */
    private var positionAnimator: ObjectAnimator? = null
    private var rotationAnimator: ObjectAnimator? = null
    private var pointsAnimator: ObjectAnimator? = null

    /**
     * Entries are nullable because map?.addX returns null before the map is ready; removal skips
     * those nulls.
     */
    private val bookingPolylines: MutableList<Polyline?> = mutableListOf()
    private val bookingMarkers: MutableList<Marker?> = mutableListOf()
    private val destinationPolylines: MutableList<Polyline?> = mutableListOf()
    private val destinationMarkers: MutableList<Marker?> = mutableListOf()

    /**
     * Hit-tests the raw screen coordinates against the button's global visible rect. A press that
     * starts on the button stays with the button until release, where a synthetic ACTION_CANCEL
     * clears its pressed state before performClick fires the click listener. Presses that start
     * elsewhere go to mapView, and moving outside the rect resets buttonTouched, so the rest of
     * that gesture goes to the map.
     */
    override fun handleTouch(event: MotionEvent) {

        val outRect = Rect()

        binding.myLocationButton.getGlobalVisibleRect(outRect)

        if (outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    buttonTouched = true
                    binding.myLocationButton.dispatchTouchEvent(event)
                }

                MotionEvent.ACTION_UP -> {
                    if (buttonTouched) {
                        // A copy is dispatched so the incoming event stays unchanged for the
                        // caller; the copy is recycled right after use.
                        val cancelEvent = MotionEvent.obtain(event)
                        cancelEvent.action = MotionEvent.ACTION_CANCEL
                        binding.myLocationButton.dispatchTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                        binding.myLocationButton.performClick()
                    } else {
                        binding.mapView.dispatchTouchEvent(event)
                    }
                    buttonTouched = false
                }

                else -> {
                    if (buttonTouched) {
                        binding.myLocationButton.dispatchTouchEvent(event)
                    } else {
                        binding.mapView.dispatchTouchEvent(event)
                    }
                }
            }
        } else {
            buttonTouched = false
            binding.mapView.dispatchTouchEvent(event)
        }
    }

    override fun refreshMap() {
        binding.setLocationButton.hide()
    }

    /**
     * Removes only the overlays held in the destination lists, which showRoutes and addMarkers
     * fill; booking, single and vehicle overlays stay on the map.
     */
    override fun centerOnUser() {

        destinationPolylines.forEach { it?.remove() }
        destinationPolylines.clear()
        destinationMarkers.forEach { it?.remove() }
        destinationMarkers.clear()
    }

    /**
     * Kept as fields so enableMyLocation always installs the same instances; the GoogleMap
     * move-start reason code is passed through unchanged.
     */
    private val cameraMoveStartedHandler: (Int) -> Unit = { reason ->
        mapFeaturePresenter.setMapPadding(reason)
    }

    /**
     * Runs on every camera frame; cameraPosition is read only while map is set.
     */
    private val cameraMoveHandler: () -> Unit = {
        map?.cameraPosition?.let { mapFeaturePresenter.setZoom(it.zoom) }
    }

    /**
     * When the camera settles, sends the map point under the search pin's tip, which is null
     * before the map is ready.
     */
    private val cameraIdleHandler: () -> Unit = {
        mapFeaturePresenter.moveCamera(getSearchPinLatLngFromItsMapProjection())
    }

    /**
     * No-op handlers that showEmptyState installs in place of the three above, so camera callbacks
     * stop reaching the presenter.
     */
    private val resetMoveStartedHandler: (Int) -> Unit = {}
    private val resetMoveHandler: () -> Unit = {}
    private val resetIdleHandler: () -> Unit = {}

    /**
     * Placed after every property initializer, so setUp sees the lists, handlers and dimensions
     * already set; moved above them, those fields would still be null.
     */
    init {
        setUp(context)
    }

    /**
     * Takes the bottom centre of the pin image from its x, y, width and height, e.g. x=100,
     * width=40, y=200, height=60 gives screen point (120, 260), then asks the map projection for
     * the LatLng there.
     */
    private fun getSearchPinLatLngFromItsMapProjection(): LatLng? {
        val view = binding.searchPinImageView
        val imageBottomCoordinatesOnScreen = Point((view.x + view.width / 2).toInt(), (view.y + view.height).toInt())
        return map?.projection?.fromScreenLocation(imageBottomCoordinatesOnScreen)
    }

    /**
     * Called once for each getMapAsync made in showRetry, so the style and UI settings are applied
     * again each time.
     */
    private fun onMapReady(map: GoogleMap) {
        this.map = map
        this.map?.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle))

        this.map?.uiSettings?.isMyLocationButtonEnabled = false
        this.map?.uiSettings?.isCompassEnabled = true
        this.map?.uiSettings?.isMapToolbarEnabled = false
        this.map?.uiSettings?.isZoomControlsEnabled = false
        this.map?.uiSettings?.isRotateGesturesEnabled = true

        this.map?.isBuildingsEnabled = false

        // Runs after map is stored, so view calls made during it can already reach the map.
        mapFeaturePresenter.clearMarkers()

        positionCompass()
    }

    /**
     * Moves the SDK's compass, found by its view tag, to the top-right corner of its parent; if no
     * view carries that tag, nothing changes.
     */
    private fun positionCompass() {
        val compassView = binding.mapView.findViewWithTag<View>("GoogleMapCompass")
        if (compassView != null) {
            // Deferred with post so the compass has been laid out and its height is known when the
            // new params are built.
            post {
                val layout = compassView.layoutParams
                val defaultTopMargin = if (layout is ViewGroup.MarginLayoutParams) {
                    layout.topMargin
                } else {
                    0
                }

                // A square sized to the compass height, so width follows height.
                val layoutParams = RelativeLayout.LayoutParams(compassView.height, compassView.height)
                // A rule value of 0 removes that rule, so left and bottom alignment are cleared
                // while top and right are set.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)

                // Keeps the SDK's own top margin and adds a 4 dp right margin converted to pixels,
                // e.g. density 2.0 gives 8 px.
                layoutParams.setMargins(0, defaultTopMargin, (4 * resources.displayMetrics.density).toInt(), 0)
                compassView.layoutParams = layoutParams
            }
        }
    }

    private fun setUpClickListeners() {
        binding.setLocationButton.setOnClickListener { onSearchClick(it) }
        binding.myLocationButton.setOnClickListener { onMyLocationClick(it) }
    }

    private fun onSearchClick(view: View?) {
        mapFeaturePresenter.showLocationError()
    }

    private fun onMyLocationClick(view: View?) {
        mapFeaturePresenter.hideMap()
    }

    /**
     * Order matters: initialize runs first, then the click listeners read binding, then the
     * presenter starts; mapFeaturePresenter is lateinit, so reaching start before it is set throws
     * UninitializedPropertyAccessException.
     */
    private fun setUp(context: Context) {
        initialize(context)
        setUpClickListeners()
        mapFeaturePresenter.start()
    }

    /**
     * Animates to the model's point and zoom over 200 ms with no completion callback.
     */
    override fun showLocation(mapLocationModel: MapLocationModel) {
        map?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(mapLocationModel.latLng, mapLocationModel.zoomLevel),
            200,
            null
        )
    }

    override fun hideProgress() {
        binding.myLocationButton.visibility = View.GONE
    }

    override fun showProgress() {
        binding.myLocationButton.visibility = View.VISIBLE
    }

    /**
     * getMapAsync delivers the map on the main thread, so onMapReady can touch views directly.
     */
    override fun showRetry() {
        // Get a handle to the GoogleMap object.
        binding.mapView.getMapAsync {
            onMapReady(it)
        }
    }

    override fun showErrorState() {
        binding.mapPlannerControlsLayout.visibility = View.GONE
    }

    /**
     * Removes the previous marker before adding, so passing null only clears the pin.
     */
    override fun showDestinationMarker(options: MarkerOptions?) {
        searchPinMarker?.remove()

        if (options != null) {
            searchPinMarker = map?.addMarker(options)
        }
    }

    /**
     * Every previous booking marker is removed and the list emptied before the new set is added,
     * so the list reflects only the latest call.
     */
    override fun replaceMarkers(bookingMarkerOptions: List<MarkerOptions>) {
        bookingMarkers.forEach {
            it?.remove()
        }
        bookingMarkers.clear()

        bookingMarkerOptions.map { markerOptions ->
            bookingMarkers.add(map?.addMarker(markerOptions))
        }
    }

    override fun showPolylines(bookingPolylineOptions: List<PolylineOptions>) {
        bookingPolylines.forEach {
            it?.remove()
        }
        bookingPolylines.clear()

        bookingPolylineOptions.forEach { polylineOptions ->
            bookingPolylines.add(map?.addPolyline(polylineOptions))
        }
    }

    override fun showNoVehicles() {
        map?.isMyLocationEnabled = true
    }

    /**
     * Animates the button's distance from the bottom down by the card peek height, e.g. start
     * padding 100 plus margin 16 gives 116, plus peek 64 gives 180, so the animation runs 180 to
     * 116 over 150 ms.
     */
    override fun clearMap() {
        val firstStep = context.dimen(R.dimen.map_bottom_padding_start_state) +
                context.dimen(R.dimen.my_location_button_bottom_margin)

        val secondStep = firstStep + context.dimen(R.dimen.operational_hours_card_peek_height)

        animateBottomMargin(secondStep, firstStep, 150)
    }

    /**
     * The same two steps as clearMap in reverse, e.g. 116 to 180, lifting the button by the card
     * peek height.
     */
    override fun hideMapControls() {
        val firstStep = context.dimen(R.dimen.map_bottom_padding_start_state) +
                context.dimen(R.dimen.my_location_button_bottom_margin)

        val secondStep = firstStep + context.dimen(R.dimen.operational_hours_card_peek_height)

        animateBottomMargin(firstStep, secondStep, 150)
    }

    /**
     * Markers added here are kept in no field or list, so only map.clear in hideLoading takes them
     * off again; addPolyline and replacePolylines behave the same.
     */
    override fun showMarkers(routeMarkerOptions: List<MarkerOptions>) {

        routeMarkerOptions.map { markerOption ->
            map?.addMarker(markerOption)
        }
    }

    /**
     * Positions the vehicle marker first, animating it when one exists and adding it when not,
     * then picks how to update the path polyline.
     */
    override fun showVehiclePath(mapVehiclePathModel: MapVehiclePathModel, animate: Boolean) {

        val newPosition = mapVehiclePathModel.vehiclePosition
        val newPathPoints = mapVehiclePathModel.vehiclePathPolyline.points

        val marker = vehicleMarker
        val polyline = vehiclePolyline
        // Only an animated update uses the first path point; with an empty path it is null and the
        // else branch runs.
        val firstPosition = if (animate) newPathPoints.firstOrNull() else null

        if (marker != null) {
            moveMarker(marker, newPosition)
        } else {
            addVehicleMarker(mapVehiclePathModel)
        }

        when {
            // The running points animation is cancelled first, otherwise its next frame would
            // overwrite the points set here.
            polyline != null && !animate -> {
                pointsAnimator?.cancel()
                polyline.points = newPathPoints
            }

            polyline != null && firstPosition != null -> {
                animatePolylinePoints(newPosition, firstPosition)
            }

            else -> {
                // Reached when there is no polyline yet, or when animating with an empty path; the
                // new polyline replaces the stored reference.
                vehiclePolyline = map?.addPolyline(mapVehiclePathModel.vehiclePathPolyline)
            }
        }
    }

    /**
     * Each marker is tagged because updatePulseIcon only changes icons of markers with a tag;
     * untagged markers keep their original icon.
     */
    override fun addMarkers(destinationsMarkerOptions: List<MarkerOptions>) {
        destinationsMarkerOptions.forEach {
            val marker = map?.addMarker(it)
            marker?.tag = "destination"
            destinationMarkers.add(marker)
            marker?.let { marker ->
                animatePinPulse(marker)
            }
        }
    }

    /**
     * One bitmap is shared by both phases: grow from 0 to full size, then shrink to half, 400 ms
     * each, 800 ms in total, ending at half size.
     */
    private fun animatePinPulse(marker: Marker) {

        val bitmap = createRouteIconBitmap()

        val pulseIn = createPulseAnimator(0f, 1f, marker, bitmap)
        val pulseOut = createPulseAnimator(1f, 0.5f, marker, bitmap)

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(pulseIn, pulseOut)
        animatorSet.start()
    }

    override fun addPolyline(regionPolylineOptions: PolylineOptions) {
        map?.addPolyline(regionPolylineOptions)
    }

    override fun replacePolylines(routePolylineOptions: List<PolylineOptions>) {
        routePolylineOptions.forEach {
            map?.addPolyline(it)
        }
    }

    override fun showStartMarker(options: MarkerOptions?) {
        destinationMarker?.remove()

        if (options != null) {
            destinationMarker = map?.addMarker(options)
        }
    }

    override fun showEndMarker(options: MarkerOptions?) {
        routeMarker?.remove()

        if (options != null) {
            routeMarker = map?.addMarker(options)
        }
    }

    override fun showPickupMarker(options: MarkerOptions?) {
        regionMarker?.remove()

        if (options != null) {
            regionMarker = map?.addMarker(options)
        }
    }

    /**
     * Animates bottom padding to the start-state value with no extra top offset, so top padding
     * becomes topPaddingOffset alone.
     */
    override fun hideErrorState() {
        animateMapVerticalPadding(
            topOffset = 0,
            targetPadding = context.dimen(R.dimen.map_bottom_padding_start_state),
            duration = 150
        )
    }

    /**
     * Same as hideErrorState, but the target also includes the card peek height, leaving room
     * above the card.
     */
    override fun hideRoute() {
        animateMapVerticalPadding(
            topOffset = 0,
            targetPadding = context.dimen(R.dimen.map_bottom_padding_start_state) +
                    context.dimen(R.dimen.operational_hours_card_peek_height),
            duration = 150
        )
    }

    override fun hideBottomSheet() {
        map?.isMyLocationEnabled = false
    }

    override fun View.injectDependencies() {

        DaggerMapFeatureComponent.builder()
            .mainScreenComponent(getMainScreenComponent())
            .mapFeatureModule(MapFeatureModule(this@MapFeatureLayout))
            .build().bindView(this@MapFeatureLayout)
    }

    override fun clearRoutes() {

        binding.setLocationButton.show()
    }

    /**
     * References and lists are dropped before map.clear removes every overlay, so the next
     * showVehiclePath or drawVehiclePath adds a fresh marker and polyline instead of moving
     * removed ones.
     */
    override fun hideLoading() {
        searchPinMarker = null
        destinationMarker = null
        routeMarker = null
        regionMarker = null
        vehicleMarker = null
        vehiclePolyline = null

        bookingPolylines.clear()
        bookingMarkers.clear()
        destinationPolylines.clear()
        destinationMarkers.clear()

        map?.clear()
    }

    /**
     * Appends to the destination lists without removing earlier entries; only centerOnUser and
     * hideLoading empty them.
     */
    override fun showRoutes(destinationsPolylineOptions: List<PolylineOptions>, destinationsMarkerOptions: List<MarkerOptions>) {

        destinationsPolylineOptions.forEach {
            destinationPolylines.add(map?.addPolyline(it))
        }

        destinationsMarkerOptions.forEach {
            destinationMarkers.add(map?.addMarker(it))
        }
    }

    /**
     * Installs the three presenter-facing camera handlers; showEmptyState swaps in the no-op set.
     */
    override fun enableMyLocation() {

        map?.setOnCameraMoveStartedListener(cameraMoveStartedHandler)

        map?.setOnCameraMoveListener(cameraMoveHandler)

        map?.setOnCameraIdleListener(cameraIdleHandler)
    }

    override fun showEmptyState() {

        map?.setOnCameraMoveStartedListener(resetMoveStartedHandler)

        map?.setOnCameraMoveListener(resetMoveHandler)

        map?.setOnCameraIdleListener(resetIdleHandler)
    }

    /**
     * Top offset becomes the autocomplete-state padding and bottom padding animates to the
     * set-location button's vertical space over 200 ms.
     */
    override fun showLoading() {

        val firstStep = context.dimen(R.dimen.map_top_padding_autocomplete_state)

        val secondStep = binding.setLocationButton.getVerticalSpace()

        animateMapVerticalPadding(
            topOffset = firstStep,
            targetPadding = secondStep,
            duration = 200,
        )
    }

    override fun resetCamera() {
        binding.mapPlannerControlsLayout.visibility = View.VISIBLE
    }

    override fun hideMyLocationButton() {
        binding.searchPinImageView.setImageResource(R.drawable.search_pin)
    }

    override fun hideMarkers() {
        binding.searchPinImageView.setImageResource(R.drawable.search_pin_empty)
    }

    /**
     * Keeps the autocomplete top offset while bottom padding animates to 0.
     */
    override fun showMyLocationButton() {
        animateMapVerticalPadding(
            topOffset = context.dimen(R.dimen.map_top_padding_autocomplete_state),
            targetPadding = 0,
            duration = 200
        )
    }

    /**
     * Waits 100 ms on RxJava's computation scheduler, then returns to the main thread, where
     * GoogleMap calls must run. width and height are read when the delay ends, so they reflect the
     * layout at that moment.
     */
    override fun moveCameraToBounds(latLngBounds: LatLngBounds) {

        Single
            .just(Unit)
            .delay(100, TimeUnit.MILLISECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {

                map?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        latLngBounds,
                        width,
                        height,
                        mapBoundsPadding
                    ),
                    200,
                    null
                )
            }
    }

    /**
     * Reassigning layoutParams requests a new layout; changing the margin field alone would not be
     * applied until the next layout pass.
     */
    override fun setMyLocationButtonTopMargin(topMargin: Int) {

        val layoutParams = binding.myLocationButton.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        binding.myLocationButton.layoutParams = layoutParams
    }

    /**
     * Converts a distance from the bottom into a top margin, e.g. height 1000, button height 50
     * and bottom margin 116 give a top margin of 834.
     */
    override fun setMyLocationButtonBottomMargin(bottomMargin: Int) {

        val layoutParams = binding.myLocationButton.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = height - binding.myLocationButton.height - bottomMargin
        binding.myLocationButton.layoutParams = layoutParams
    }

    /**
     * Creates the vehicle marker and path only when missing; existing ones are left unchanged,
     * unlike showVehiclePath.
     */
    override fun drawVehiclePath(mapVehiclePathModel: MapVehiclePathModel) {

        if (vehicleMarker == null) {
            addVehicleMarker(mapVehiclePathModel)
        }

        if (vehiclePolyline == null) {
            vehiclePolyline = map?.addPolyline(mapVehiclePathModel.vehiclePathPolyline)
        }
    }

    /**
     * A larger scroll offset lifts the button, e.g. 1000 − 50 − 48 − 100 gives a top margin of
     * 802.
     */
    override fun setMyLocationButtonTopMarginBasedOnRideScreenScroll(scrollOffset: Int) {

        val layoutParams = binding.myLocationButton.layoutParams as ViewGroup.MarginLayoutParams
        val baseMeasureScrollOffset = context.dimen(R.dimen.three_column)
        layoutParams.topMargin = height - binding.myLocationButton.height - baseMeasureScrollOffset - scrollOffset
        binding.myLocationButton.layoutParams = layoutParams
    }

    /**
     * A 400 ms linear animator whose frames rescale the shared bitmap onto the marker.
     */
    private fun createPulseAnimator(
        startValue: Float,
        endValue: Float,
        marker: Marker,
        bitmap: Bitmap
    ): ValueAnimator {

        val animator = ValueAnimator.ofFloat(startValue, endValue)
        animator.duration = 400
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener {
            updatePulseIcon(bitmap, marker, it)
        }

        return animator
    }

    private fun updatePulseIcon(
        bitmap: Bitmap,
        marker: Marker,
        animationState: ValueAnimator
    ) {

        // The +1 keeps both sides above zero, which createScaledBitmap requires, e.g. width 46 at
        // value 0 gives 1 px and at 0.5 gives 24 px.
        val adjustedBitmap = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * animationState.animatedValue as Float).toInt() + 1,
            (bitmap.height * animationState.animatedValue as Float).toInt() + 1,
            false
        )

        // A new icon is pushed only to tagged markers, so untagged markers keep their icon.
        if (marker.tag != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(adjustedBitmap))
        }
    }

    /**
     * Renders the background drawable around an empty square view of dip(15)+1 px, e.g. 31 px at
     * density 2, and returns the result as a bitmap.
     */
    private fun createRouteIconBitmap(): Bitmap {

        val iconHeight = context.dip(15) + 1

        val iconGenerator = IconGenerator(context)

        iconGenerator.setBackground(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.map_marker_route_connection,
                null
            )
        )
        val view = View(context)
        view.layoutParams = ViewGroup.LayoutParams(iconHeight, iconHeight)
        iconGenerator.setContentView(view)

        return iconGenerator.makeIcon()
    }

    /**
     * Animates the my-location button's distance from the bottom of this layout, turning each
     * frame's value into a top margin.
     */
    private fun animateBottomMargin(startMargin: Int, endMargin: Int, duration: Long) {

        val animator = ValueAnimator.ofInt(startMargin, endMargin)
        animator.duration = duration

        // Read once and mutated on every frame; reassigning it each frame makes the change take
        // effect.
        val layoutParams = binding.myLocationButton.layoutParams as ViewGroup.MarginLayoutParams

        animator.addUpdateListener {

            val value = it.animatedValue as Int
            layoutParams.topMargin = height - binding.myLocationButton.height - value
            binding.myLocationButton.layoutParams = layoutParams
        }
        animator.start()
    }

    /**
     * Horizontal padding stays fixed and top padding is topOffset plus topPaddingOffset on every
     * frame, e.g. from bottomPadding 0 to 200 with topPaddingOffset 40 gives setPadding(h, 40, h,
     * 0..200).
     */
    override fun animateMapVerticalPadding(topOffset: Int, targetPadding: Int, duration: Long) {

        // Animates the bottom map padding from its current value to the target.
        val animator = ValueAnimator.ofInt(bottomPadding, targetPadding)
        animator.duration = duration

        animator.addUpdateListener {

            bottomPadding = it.animatedValue as Int
            map?.setPadding(horizontalPadding, topOffset + topPaddingOffset, horizontalPadding, bottomPadding)
        }
        animator.start()
    }

    /**
     * The icon is anchored at its centre so rotation turns it in place, and zIndex 4 draws it
     * above overlays with lower z-index.
     */
    private fun addVehicleMarker(mapVehiclePathModel: MapVehiclePathModel) {

        val bike = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.map_marker_vehicle))

        val markerOptions = MarkerOptions()
            .icon(bike)
            .position(mapVehiclePathModel.vehiclePosition)
            .zIndex(4f)
            .anchor(0.5f, 0.5f)

        vehicleMarker = map?.addMarker(markerOptions)
    }

    /**
     * A null marker is ignored; a marker without a position jumps straight to the target,
     * otherwise position and heading animate together.
     */
    private fun moveMarker(
        marker: Marker?,
        toPosition: LatLng
    ) {
        if (marker != null) {
            if (marker.position != null) {
                animateMarkerPosition(marker, toPosition)
                animateMarkerRotation(marker, toPosition)
            } else {
                marker.position = toPosition
            }
        }
    }

    /**
     * Interpolates latitude and longitude linearly over 1000 ms, e.g. (52.0, 13.0) to (52.2, 13.4)
     * at fraction 0.25 gives (52.05, 13.1). With only an end value given, the start is read from
     * the marker's current position.
     */
    private fun animateMarkerPosition(
        marker: Marker,
        toPosition: LatLng
    ) {
        val interpolator = LinearInterpolator()

        val typeEvaluator = TypeEvaluator<LatLng> { fraction, startValue, endValue ->
            val lat = startValue.latitude + (interpolator.getInterpolation(fraction) * (endValue.latitude - startValue.latitude))
            val lng = startValue.longitude + (interpolator.getInterpolation(fraction) * (endValue.longitude - startValue.longitude))
            LatLng(lat, lng)
        }

        // Property.of finds the marker's getPosition and setPosition by reflection.
        val positionProperty = Property.of(Marker::class.java, LatLng::class.java, "position")

        // Cancelling leaves the marker where the old run stopped, and the new run starts from
        // there.
        positionAnimator?.cancel() // cancel previous
        positionAnimator = ObjectAnimator.ofObject(marker, positionProperty, typeEvaluator, toPosition)
        positionAnimator?.duration = 1000 // magic number :)
        positionAnimator?.start()
    }

    /**
     * Turns the marker towards the bearing from its current point to the target, in degrees east
     * of true north from −180 to 180, starting from its current rotation.
     */
    private fun animateMarkerRotation(
        marker: Marker,
        toPosition: LatLng
    ) {
        val startLocation = marker.position.toLocation()
        val endLocation = toPosition.toLocation()

        // Returns without animating when the marker has no position; toPosition is non-null, so
        // endLocation is too.
        val rotation = startLocation?.bearingTo(endLocation!!) ?: return

        val floatProperty = Property.of(Marker::class.java, Float::class.java, "rotation")

        rotationAnimator?.cancel() // cancel previous
        rotationAnimator = ObjectAnimator.ofFloat(marker, floatProperty, rotation)
        rotationAnimator?.duration = 1000 // magic number :)
        rotationAnimator?.start()
    }

    /**
     * Animates from the polyline's current points towards the two-point list of path start and
     * vehicle position; since the evaluator zips by index, the line holds at most two points from
     * the first frame on.
     */
    private fun animatePolylinePoints(
        targetPosition: LatLng,
        firstPosition: LatLng
    ) {
        val typeEvaluator = createPointsEvaluator()

        @Suppress("UNCHECKED_CAST")
        val pointsProperty = Property.of(Polyline::class.java, List::class.java, "points") as Property<Polyline, List<LatLng>>

        pointsAnimator = ObjectAnimator.ofObject(vehiclePolyline, pointsProperty, typeEvaluator, listOf(firstPosition, targetPosition))
        pointsAnimator?.duration = 1000 // magic number :)
        pointsAnimator?.start()
    }

    private fun createPointsEvaluator(): TypeEvaluator<List<LatLng>> {
        val interpolator = LinearInterpolator()

        // Each start point is paired with the end point at the same index. Extra points in either
        // list are ignored. At fraction 0.5, (52.0,
        // 13.0) to (52.2, 13.4) gives (52.1, 13.2).
        return TypeEvaluator { fraction, fromLatLngList, toLatLngList ->
            fromLatLngList.zip(toLatLngList) { from, to ->
                val lat = from.latitude + (interpolator.getInterpolation(fraction) * (to.latitude - from.latitude))
                val lng = from.longitude + (interpolator.getInterpolation(fraction) * (to.longitude - from.longitude))
                LatLng(lat, lng)
            }
        }
    }

    /**
     * Null in, null out; only latitude and longitude are set, which is all bearingTo reads.
     */
    private fun LatLng?.toLocation(): Location? = this?.let {
        Location(EMPTY_LOCATION_PROVIDER).apply {
            latitude = it.latitude
            longitude = it.longitude
        }
    }

    companion object {
        private const val EMPTY_LOCATION_PROVIDER = ""
    }

    override fun View.getLayoutId(): Int = R.layout.feature_map

    /** The binding binds to this view, so the layout is inflated into it before the injection. */
    override fun View.getLayoutResId(): Int? = getLayoutId()

    /** The map controls over the map (the planner's location buttons). */
    override fun showMapControls() {
        binding.mapPlannerControlsLayout.visibility = View.VISIBLE
    }

    override fun hideInfoWindow() {
        // Only the five single-marker fields are covered; markers held in the lists keep any open
        // info window.
        listOf(searchPinMarker, destinationMarker, routeMarker, regionMarker, vehicleMarker).forEach { it?.hideInfoWindow() }
    }

    /** The point under the tip of the search pin, once the map is ready. */
    internal val searchPinLatLng: LatLng?
        get() = getSearchPinLatLngFromItsMapProjection()
}
