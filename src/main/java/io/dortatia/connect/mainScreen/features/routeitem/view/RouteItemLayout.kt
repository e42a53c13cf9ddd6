/*
 * Renders one selected route as a snapping, scrollable detail sheet and passes user input to an
 * injected RoutesView presenter. Construction inflates the binding, injects the presenter, wires
 * the click and touch listeners, sets the snap positions and subscribes to the scroll view's
 * scroll and snapping streams, then calls the presenter's initialize. showRoute and bindRoute copy
 * a NormalRouteModel into the header, fare, checkout, accessibility-option, shared-vehicle and
 * phone-number sections, hiding each section whose data is absent. The presenter calls back
 * through RouteItemView to show or hide the sheet and checkout, reset scrolling and forward
 * back-button touches, and onDestroy disposes the stream subscriptions.
 */
package io.dortatia.connect.mainScreen.features.routeitem.view

import app.ui.binding.ParkingSpotsBinding
import app.ui.binding.VehicleCardBinding
import io.dortatia.connect.utils.setTouchEnabled
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import cgc.citylink.R

import com.google.android.flexbox.FlexboxLayoutManager

import app.ui.binding.RouteItemBinding

import app.mainscreen.routes.RoutesView

import app.routeitem.di.RouteItemComponent as DaggerRouteItemComponent
import app.routeitem.di.RouteItemModule

import app.routes.AccessibilityOptionsAdapter
import app.routes.PhoneNumberAdapter
import app.routes.RouteSegmentsBuilder
import app.routes.SegmentVerticalAdapter

import io.dortatia.connect.mainScreen.features.routes.model.NormalRouteModel
import io.dortatia.connect.utils.booleanToVisibility
import io.dortatia.connect.utils.getAvailableHeight
import io.dortatia.connect.utils.nullToVisibility
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.setTextOrHide
import io.dortatia.connect.utils.stringToVisibility
import io.dortatia.connect.utils.ui.SnappingNestedScrollView

import javax.inject.Inject

import kotlin.math.roundToInt

import io.reactivex.rxkotlin.addTo

class RouteItemLayout(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), RouteItemView {

    /**
     * Inflated on first access and attached to this layout; the first access happens in
     * bindListeners during construction, so every later use sees the same child views.
     */
    private val binding: RouteItemBinding by lazy {
        RouteItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Holds the scroll and snapping subscriptions made in configureScrollView so that onDestroy
     * can end both at once.
     */
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    private val accessibilitySubject: io.reactivex.subjects.PublishSubject<Unit> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Set by an ACTION_DOWN inside the back button and cleared on ACTION_UP or on any event
     * outside it, so a forwarded gesture only clicks if it both starts and ends on the button.
     */
    private var touchInProgress: Boolean = false

    /**
     * Both snap heights derive from the same available height: if getAvailableHeight yields 1000
     * px, fullPeekHeight is 850 and halfPeekHeight is 500.
     */
    private val fullPeekHeight = (getAvailableHeight(context, R.dimen.ride_peek_height) * 0.85).roundToInt()
    private val halfPeekHeight = (getAvailableHeight(context, R.dimen.ride_peek_height) * 0.5).roundToInt()

    /**
     * Filled by inject() inside setup(); touching it before construction finishes would throw
     * because it is lateinit.
     */
    @Inject
    lateinit var routeItemPresenter: RoutesView

    /**
     * Stops the parent from intercepting the gesture, so the presenter gets the whole event
     * stream, and returns true to consume every event.
     */
    private val touchListener = View.OnTouchListener { view, event ->
        view.parent.requestDisallowInterceptTouchEvent(true)
        routeItemPresenter.handleTouchEvent(event)
        true
    }

    /**
     * Runs after the property initializers above it, so the touch listener, disposables and peek
     * heights already exist when setup() uses them.
     */
    init {
        setup()
    }

    override fun View.inject() {
        DaggerRouteItemComponent.builder()
                .mainScreenComponent(createScope())
                .module(RouteItemModule(this@RouteItemLayout))
                .build()
                .inject(this@RouteItemLayout)
    }

    /**
     * Does nothing when no hosting activity is found, because of the safe call.
     */
    override fun openActivity(intent: Intent) {
        findActivity()?.startActivity(intent)
    }

    /**
     * Makes the sheet visible before binding the model, and only then asks the presenter to run
     * its route check, so the check sees the new route.
     */
    fun showRoute(routeModel: NormalRouteModel) {
        show()
        bindRoute(routeModel)
        routeItemPresenter.triggerRouteChecker()
    }

    override fun makeVisible() {
        visibility = View.VISIBLE
    }

    override fun makeGone() {
        visibility = View.GONE
    }

    /**
     * The middle snap position passed to the scroll view, which is 85% of the available peek
     * height.
     */
    override val anchoredSnap: Int
        get() = fullPeekHeight

    override fun resetScroll() {
        routeSnappingNestedScrollView.scrollToCollapsed()
    }

    override fun enableRouteScrolling() {
        enableScrollTouch()
    }

    private fun enableScrollTouch() {
        routeSnappingNestedScrollView.setTouchEnabled(true)
    }

    override fun showCheckout() {
        checkoutComponent.visibility = View.VISIBLE
    }

    override fun hideCheckout() {
        checkoutComponent.visibility = View.GONE
    }

    /**
     * Receives touches that the presenter forwards; coordinates are checked against the back
     * button's on-screen rectangle. For example, DOWN inside, MOVE inside and UP inside performs a
     * click, but DOWN inside followed by a MOVE outside clears the flag, so the later UP does
     * nothing.
     */
    override fun dispatchBookTouch(event: MotionEvent) {
        if (isTouchWithinBinding(event)) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> touchInProgress = true

                MotionEvent.ACTION_UP -> {
                    if (touchInProgress) {
                        binding.backButton.performClick()
                    }
                    touchInProgress = false
                }

                else -> {
                    // Only dispatch the event to the back button if the touch started inside it
                    if (touchInProgress) {
                        binding.backButton.dispatchTouchEvent(event)
                    }
                }
            }
        } else {
            touchInProgress = false
        }
    }

    override fun resetSnapping() {
        routeSnappingNestedScrollView.scrollToAnchor()
    }

    /**
     * True only for the initial press, so a move or release that lands inside the back button does
     * not count.
     */
    override fun isTouchDownInside(event: MotionEvent): Boolean = isTouchWithinBinding(event) && event.action == MotionEvent.ACTION_DOWN

    @SuppressLint("ClickableViewAccessibility")
    private fun setup() {
        // Injection must come first, because bindListeners and initialize both reach
        // routeItemPresenter.
        inject()
        bindListeners()
        routeItemPresenter.initialize()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        // The interceptor strip routes its touches to the presenter through touchListener instead
        // of the views underneath it.
        binding.touchInterceptorLayout.setOnTouchListener(touchListener)
        setBackgroundColor(ContextCompat.getColor(context, R.color.background_transparent))

        // The back button clears the routes; dispatchBookTouch triggers this same listener through
        // performClick.
        binding.backButton.setOnClickListener {
            routeItemPresenter.clearRoutes()
        }

        binding.checkoutComponent.bookButton.setOnClickListener {
            println("REACHED RouteItem: ")
            routeItemPresenter.refreshRoutes()
        }

        binding.checkoutComponent.passengerButton.setOnClickListener {
            routeItemPresenter.hideBottomSheet()
        }

        // Sizes the touch strip before the scroll view gets its snap positions.
        applyMultiTimeOptionHeight()
        configureScrollView()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
    }

    private fun configureScrollView() {
        // Snap positions, from the top: 0, the anchored 85% height and the 50% height.
        binding.routeSnappingNestedScrollView.apply {
            setTouchEnabled(true)
            setSnapPositions(0, anchoredSnap, halfPeekHeight)
        }

        // Both subscriptions go into compositeDisposable and stay active until onDestroy.
        subscribeToSnappingState()
        subscribeToScrollState()
    }

    /**
     * Fills every section from the model; each section is shown or hidden from the model's own
     * flags or nulls, so binding a new route also clears the state left by the previous one.
     */
    fun bindRoute(itemData: NormalRouteModel) {
        routeItemPresenter.showRouteDetails(itemData)

        val detailsAdapter = SegmentVerticalAdapter()
        detailsAdapter.setSegments(itemData.segmentVerticalModels)

        binding.horizontalLineView.run {
            // Posted so that clearing the old segment views waits until the next frame, and it is
            // queued before the render posted below, so the old views go before the new ones are
            // added.
            post { removeAllViews() }
            visibility = if (itemData.isHorizontalOverViewVisible) View.VISIBLE else View.GONE
        }

        binding.routeHeaderLayout.accessibilityDelegate = AccessibilityScrollDelegate()

        binding.titleTextView.text = itemData.title
        binding.subtitleTextView.text = itemData.subtitle

        binding.durationTextView.text = itemData.durationInMinutesString
        binding.leavingRealTimeTextView.text = itemData.disruptionTime

        binding.priceTextView.text = itemData.price

        binding.fareNameTextView.text = itemData.fareName
        binding.fareTariffsTextView.text = itemData.fareTariffs
        // Each line of fare detail hides itself when its string is empty, while the whole price
        // block depends only on isFareInformationVisible.
        binding.apply {
            priceFareDotTextView.visibility = itemData.fareName.stringToVisibility()
            fareTariffsTextView.visibility = itemData.fareTariffs.stringToVisibility()
            priceParentLayout.visibility = itemData.isFareInformationVisible.booleanToVisibility()
            priceParentDivider.visibility = itemData.isFareInformationVisible.booleanToVisibility()
        }

        binding.routesDetailsRecyclerView.adapter = detailsAdapter

        // Rendering is posted after the removal above, so the strip holds only this model's
        // segments.
        binding.horizontalLineView.post {
            renderSegmentViews(itemData, binding.horizontalLineView)
        }

        val manager = FlexboxLayoutManager(context)
        manager.setFlexDirection(0)

        binding.apply {
            // The checkout starts hidden on every bind; only showCheckout makes it visible again.
            checkoutComponent.root.visibility = View.GONE
        }

        val checkoutComponentModel = itemData.checkoutComponentModel

        binding.checkoutComponent.bookButton.run {
            text = checkoutComponentModel.bookButtonText
            setAccessibilityActionRes(R.string.proceed_with_booking)
        }

        binding.checkoutComponent.passengerButton.run {
            isEnabled = itemData.isPassengerButtonEnabled
            text = itemData.numberOfPassengers
            setAccessibilityActionRes(R.string.adjust_number_of_passengers)
            contentDescription = itemData.numberOfPassengersContentDescription
        }

        // The payment image resource is set only when the image is going to be shown, and both
        // image settings are left alone when the payment row is hidden.
        binding.checkoutComponent.apply {
            paymentTypeLayout.visibility = checkoutComponentModel.isPaymentTypeVisible.booleanToVisibility()
            if (checkoutComponentModel.isPaymentTypeVisible) {
                paymentTypeTextView.text = checkoutComponentModel.paymentType
                if (checkoutComponentModel.isPaymentTypeImageVisible) {
                    paymentTypeImageView.setImageResource(checkoutComponentModel.paymentTypeImageResourceId)
                }
                paymentTypeImageView.visibility = checkoutComponentModel.isPaymentTypeImageVisible.booleanToVisibility()
            }
        }

        binding.apply {
            selectedOptionsRecyclerView.visibility = itemData.isAccessibilityOptionsVisible.booleanToVisibility()
            accessibilityOptionsDivider.visibility = itemData.isAccessibilityOptionsVisible.booleanToVisibility()

            selectedOptionsRecyclerView.layoutManager = manager
            val optionsAdapter = AccessibilityOptionsAdapter()
            selectedOptionsRecyclerView.adapter = optionsAdapter
            selectedOptionsRecyclerView.contentDescription = checkoutComponentModel.bookableAccessibilityOptionsContentDescription
            optionsAdapter.setOptions(checkoutComponentModel.bookableAccessibilityOptionModels)

            routesDetailsCheckoutBottomSpace.visibility = itemData.isBottomSpaceVisible.booleanToVisibility()
            routesDetailsButtonBottomSpace.visibility = itemData.hasDeepLinks.booleanToVisibility()
        }

        val sharedVehicleModel = itemData.sharedVehicleModel
        val vehicleEngineLevel = sharedVehicleModel?.vehicleEngineLevel
        val engineTypeIconResourceId = sharedVehicleModel?.engineTypeIconResourceId

        binding.apply {
            // The vehicle card and its divider appear only when the model has a shared vehicle;
            // each text field then hides itself when its value is null.
            vehicleInformationParentLayout.root.visibility = nullToVisibility(sharedVehicleModel)
            vehicleInformationParentDivider.visibility = nullToVisibility(sharedVehicleModel)

            vehicleInformationParentLayout.vehicleEngineLayout.visibility = nullToVisibility(vehicleEngineLevel, engineTypeIconResourceId)

            vehicleInformationParentLayout.vehicleTitleTextView.setTextOrHide(sharedVehicleModel?.vehicleTitle)
            vehicleInformationParentLayout.vehicleDetailTextView.setTextOrHide(sharedVehicleModel?.vehicleSubtitle)
            vehicleInformationParentLayout.vehiclePlateTextView.setTextOrHide(sharedVehicleModel?.vehiclePlate)
            vehicleInformationParentLayout.vehicleStatusTextView.setTextOrHide(sharedVehicleModel?.vehicleEngineLevel)
            vehicleInformationParentLayout.vehicleEngineImageView.visibility = nullToVisibility(engineTypeIconResourceId)
            // The icon is applied only when a resource id is present, so a null id leaves the
            // earlier image but the view is hidden anyway.
            engineTypeIconResourceId?.let {
                vehicleInformationParentLayout.vehicleEngineImageView.setImageResource(it)
            }
        }

        val sharedVehiclePickUpDetailsModel = itemData.sharedVehiclePickUpDetailsModel
        val sharedVehicleDropOffDetailsModel = itemData.sharedVehicleDropOffDetailsModel

        // Pick-up and drop-off cards are independent: either may show without the other, each with
        // its own divider.
        val pickUpDetailsVisibility = nullToVisibility(sharedVehiclePickUpDetailsModel)
        val dropOffDetailsVisibility = nullToVisibility(sharedVehicleDropOffDetailsModel)

        binding.vehiclePickUpParentLayout.root.visibility = pickUpDetailsVisibility
        binding.vehiclePickUpParentDivider.visibility = pickUpDetailsVisibility

        binding.vehicleDropOffParentLayout.root.visibility = dropOffDetailsVisibility
        binding.vehicleDropOffParentDivider.visibility = dropOffDetailsVisibility

        binding.apply {
            vehiclePickUpParentLayout.vehiclesAvailableTextView.setTextOrHide(sharedVehiclePickUpDetailsModel?.pickUpNumberOfVehiclesTitle)
            vehiclePickUpParentLayout.numberOfVehiclesAvailableTextView.setTextOrHide(sharedVehiclePickUpDetailsModel?.pickUpNumberOfVehicles)
            // The counter's badge is tinted only when the model supplies a color.
            sharedVehiclePickUpDetailsModel?.color?.let { color ->
                setBackgroundTint(vehiclePickUpParentLayout.numberOfVehiclesAvailableTextView, color)
            }

            vehicleDropOffParentLayout.dropOffNumberOfParkingSpotsTextView.setTextOrHide(sharedVehicleDropOffDetailsModel?.dropOffNumberOfParkingSpots)
            sharedVehicleDropOffDetailsModel?.color?.let { color ->
                setBackgroundTint(vehicleDropOffParentLayout.dropOffNumberOfParkingSpotsTextView, color)
            }
        }

        val hasPhoneNumbers = itemData.phoneNumberModels.isNotEmpty()

        binding.phoneNumbersRecyclerView.visibility = hasPhoneNumbers.booleanToVisibility()

        // With no phone numbers the list is only hidden and no adapter is set; otherwise each
        // tapped number is passed on to the presenter to launch.
        if (hasPhoneNumbers) {
            val items = itemData.phoneNumberModels
            val adapter = PhoneNumberAdapter(context, items)
            adapter.setOnItemClick {
                routeItemPresenter.launchIntent(it)
            }
            binding.phoneNumbersRecyclerView.adapter = adapter
        }
    }

    /**
     * Uses raw screen coordinates because the back button's visible rectangle is in global screen
     * space, not in this view's local space.
     */
    private fun isTouchWithinBinding(event: MotionEvent): Boolean {
        val backRect = Rect()
        binding.backButton.getGlobalVisibleRect(backRect).let {
            return backRect.contains(event.rawX.toInt(), event.rawY.toInt())
        }
    }

    private fun applyMultiTimeOptionHeight() {
        // Setting the layout params again after changing the height makes the strip lay out at the
        // new size.
        val peekHeight = getAvailableHeight(context, R.dimen.multi_time_option_peek_height)

        val layoutParams = binding.touchInterceptorLayout.layoutParams
        layoutParams.height = peekHeight
        binding.touchInterceptorLayout.layoutParams = layoutParams
    }

    /**
     * mutate() gives this view its own copy of the drawable, so tinting one badge does not recolor
     * others that share the same background. The background must be a GradientDrawable or the cast
     * throws.
     */
    private fun setBackgroundTint(view: View, color: Int) {
        (view.background.mutate() as GradientDrawable).run {
            setColor(color)
        }
    }

    private fun subscribeToScrollState() {
        // Passes every scroll position from the snapping scroll view to the presenter.
        binding.routeSnappingNestedScrollView.scrollObservable
                .subscribe { scrollTop ->
                    routeItemPresenter.scrollToRoute(scrollTop)
                }.addTo(compositeDisposable)
    }

    private fun subscribeToSnappingState() {
        // Passes each snapping state to the presenter's showLoadingState.
        binding.routeSnappingNestedScrollView.snappingStateObservable
                .subscribe {
                    routeItemPresenter.showLoadingState(it)
                }.addTo(compositeDisposable)
    }

    private fun renderSegmentViews(model: NormalRouteModel, horizontalLineView: LinearLayout) {
        // A new builder is created for each render; it fills the given strip from the model.
        RouteSegmentsBuilder().render(horizontalLineView, model)
    }

    // Emits whenever a child of the header gains accessibility focus
    private inner class AccessibilityScrollDelegate : View.AccessibilityDelegate() {
        /**
         * Calls super, so the focus event still goes to its parent as it normally would.
         */
        override fun onRequestSendAccessibilityEvent(viewGroup: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
            if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                accessibilitySubject.onNext(Unit)
            }
            return super.onRequestSendAccessibilityEvent(viewGroup, child, event)
        }
    }

    /**
     * Shortcuts used by the RouteItemView callbacks, so these views are reached only through the
     * lazy binding.
     */
    private val checkoutComponent: View
        get() = binding.checkoutComponent.root

    private val routeSnappingNestedScrollView: SnappingNestedScrollView
        get() = binding.routeSnappingNestedScrollView
}

/*
 * The shared-vehicle cards' views under the names RouteItemLayout uses: the engine block starts at
 * the card's divider, and its icon is the status image.
 */
private val VehicleCardBinding.vehicleEngineLayout get() = vehicleVerticalDivider
private val VehicleCardBinding.vehicleEngineImageView get() = vehicleStatusImageView
/**
 * The drop-off card's count view under the name that bindRoute uses.
 */
private val ParkingSpotsBinding.dropOffNumberOfParkingSpotsTextView get() = numberOfParkingSpotsTextView

