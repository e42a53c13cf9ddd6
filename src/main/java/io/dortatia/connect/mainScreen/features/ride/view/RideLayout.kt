/*
 * Bottom-sheet view for a single ride. At construction it injects its presenter through
 * RideComponent, inflates its layout on first use, and wires touch, click and scroll handlers that
 * all report to that presenter. The presenter drives it back through the RideView methods:
 * showRide fills the header, driver, options, booking, segment, disclaimer and cancellation
 * sections from one RideModel, and the three show…State methods switch which header views are
 * visible. Map touches come in through handleMapTouch, so a tap that lands on the exit button
 * still clicks it. The Rx subscriptions made during setup share one CompositeDisposable, which
 * onDestroy disposes.
 */
package io.dortatia.connect.mainScreen.features.ride.view

import app.ride.adapters.DisclaimerAdapter
import app.ride.adapters.RideDetailsAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cgc.citylink.R
import com.google.android.flexbox.FlexboxLayoutManager
import com.squareup.picasso.Picasso
import app.ui.binding.FeatureRideBinding
import app.ui.binding.RideCancellationBinding
import app.ride.di.RideComponent
import app.ride.di.RideModule
import io.dortatia.connect.mainScreen.features.ride.model.RideBookingInformationModel
import io.dortatia.connect.mainScreen.features.ride.model.RideCancellationModel
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModel
import io.dortatia.connect.mainScreen.features.ride.model.RideModel
import io.dortatia.connect.mainScreen.features.ride.model.RideSelectedOptionsModel
import io.dortatia.connect.mainScreen.features.ride.model.RideVehicleInformationModel
import io.dortatia.connect.utils.booleanToVisibility
import io.dortatia.connect.utils.getAvailableHeight
import io.dortatia.connect.utils.nullToVisibility
import io.dortatia.connect.utils.setAccessibilityActionRes
import io.dortatia.connect.utils.stringToVisibility
import io.dortatia.connect.voiceCall.view.VoiceCallActivity
import app.mapinput.MapInputView as RidePresenter
import app.routes.AccessibilityOptionsAdapter
import app.support.CircleTransformation
import javax.inject.Inject
import kotlin.math.roundToInt

class RideLayout(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs),
    RideView {

    /**
     * Set by injectDependencies during init. Any access before that throws
     * UninitializedPropertyAccessException, which is why initView injects before it calls start.
     */
    @Inject
    lateinit var ridePresenter: RidePresenter
    /**
     * Set when an ACTION_DOWN lands on the exit button, and cleared by an UP or by any event
     * outside the button. Only while it is set are later events forwarded or the click performed.
     */
    private var dispatchingTouch = false
    /**
     * Inflated and attached to this layout on first access, which already happens inside init
     * through setupListeners.
     */
    private val binding: FeatureRideBinding by lazy(RideBindingInitializer(this))
    /**
     * Snap offsets taken from the available height. With 1000 available, anchoredSnap is 600 and
     * expandedSnap is 950. Both are computed once at construction.
     */
    override val anchoredSnap = (context.getAvailableHeight(R.dimen.ride_peek_height) * 0.6).roundToInt()
    private val expandedSnap = (context.getAvailableHeight(R.dimen.ride_peek_height) * 0.95).roundToInt()
    /**
     * Holds the scroll and snapping subscriptions until onDestroy.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Hands every touch on the interceptor area to the presenter. It stops the parent from
     * intercepting the rest of the gesture and returns true, so the event counts as consumed here.
     */
    private val touchListener =
        View.OnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            ridePresenter.onTouch(event)
            true
        }
    /**
     * Created once and reused; the show methods only replace their data.
     */
    private val optionsAdapter = AccessibilityOptionsAdapter()
    private val segmentAdapter = RideDetailsAdapter()
    private val disclaimerAdapter = DisclaimerAdapter()

    /**
     * Declared after every property, so the adapters, listener and disposables already exist when
     * initView uses them.
     */
    init {
        initView()
    }

    override fun startActivityFromIntent(intent: Intent) {
        context.startActivity(intent)
    }

    // Forwards touches on the map that fall on the exit button to that button.
    override fun handleMapTouch(event: MotionEvent) {
        // Worked sequence: a DOWN inside arms the flag without forwarding it, a MOVE inside is
        // dispatched to the button, and an UP inside performs the click and disarms. Any event
        // outside disarms, so dragging out and back in never clicks. event.action is compared
        // unmasked, so secondary-pointer actions also fall into the else branch.
        when {
            isEventInside(event) -> when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (dispatchingTouch) {
                        binding.exitRideScreenButton.performClick()
                    }
                    dispatchingTouch = false
                }
                MotionEvent.ACTION_DOWN -> {
                    dispatchingTouch = true
                }
                else ->
                    if (dispatchingTouch) {
                        binding.exitRideScreenButton.dispatchTouchEvent(event)
                    }
            }
            else -> {
                dispatchingTouch = false
            }
        }
    }

    /**
     * Only an ACTION_DOWN on the exit button counts as a gesture starting there.
     */
    override fun isTouchStartInside(event: MotionEvent): Boolean =
        isEventInside(event) && event.action == MotionEvent.ACTION_DOWN

    override fun onDestroy() {
        // Once disposed, RxJava's CompositeDisposable immediately disposes anything added to it
        // afterwards.
        disposables.dispose()
    }

    override fun hideCancellation() {
        binding.rideCancellation.cancelRideButton.visibility = View.GONE
    }

    override fun startVoiceCall() {
        val intent = VoiceCallActivity.createIntent(context)
        context.startActivity(intent)
    }

    /**
     * A null model sets the button's visibility through nullToVisibility and leaves its enabled
     * state and alpha as last set. When disabled, the button stays shown but is dimmed to 0.4
     * alpha.
     */
    private fun showCancellation(model: RideCancellationModel?) = with(binding.rideCancellation) {
        val disclaimer = model?.disclaimer
        cancellationDisclaimerTextView.text = disclaimer
        cancellationDisclaimerTextView.visibility = stringToVisibility(disclaimer)
        cancelRideButton.visibility = nullToVisibility(model)
        if (model != null) {
            cancelRideButton.isEnabled = model.isEnabled
            cancelRideButton.alpha = if (model.isEnabled) 1.0f else 0.4f
        }
    }

    /**
     * The adapter receives the list even when it is empty, so earlier options are replaced. The
     * divider and list are shown only for at least one option.
     */
    private fun showSelectedOptions(model: RideSelectedOptionsModel) = with(binding) {
        optionsAdapter.setOptions(model.optionModels)
        selectedOptionsRecyclerView.contentDescription = model.optionsContentDescription
        val hasOptions = model.optionModels.isNotEmpty()
        selectedOptionsDivider.visibility = booleanToVisibility(hasOptions)
        selectedOptionsRecyclerView.visibility = booleanToVisibility(hasOptions)
    }

    /**
     * A null model hides the whole driver container. Picasso loads the image asynchronously and
     * crops it with CircleTransformation, showing the placeholder while loading and on failure.
     */
    private fun showVehicleInformation(model: RideVehicleInformationModel?) =
        with(binding.rideVehicleInformationLayout) {
            if (model != null) {
                container.visibility = View.VISIBLE
                rideDriverNameTextView.text = model.driverName
                rideVehicleDescriptionTextView.text = model.vehicleInformation
                rideVehicleDescriptionTextView.contentDescription =
                    model.vehicleInformationContentDescription
                rideLicensePlateTextView.text = model.licensePlate
                rideLicensePlateTextView.contentDescription = model.licensePlateContentDescription
                Picasso.get()
                    .load(model.driverImageLink)
                    .placeholder(R.drawable.icon_driver_placeholder)
                    .error(R.drawable.icon_driver_placeholder)
                    .transform(CircleTransformation())
                    .into(rideDriverImageView)
            } else {
                container.visibility = View.GONE
            }
        }

    /**
     * Compares raw screen coordinates with the button's rectangle in global coordinates, so the
     * test works for events delivered to the map rather than to the button.
     */
    private fun isEventInside(event: MotionEvent): Boolean {
        val rect = Rect()
        binding.exitRideScreenButton.getGlobalVisibleRect(rect)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /**
     * The interceptor area gets the full available height, while the snaps use 60% and 95% of it.
     * Reassigning layoutParams makes the view lay out again at the new height.
     */
    private fun applyPeekHeight() {
        val peekHeight = context.getAvailableHeight(R.dimen.ride_peek_height)
        val layoutParams = binding.touchInterceptorLayout.layoutParams
        layoutParams.height = peekHeight
        binding.touchInterceptorLayout.layoutParams = layoutParams
    }

    /**
     * Order matters: injection sets ridePresenter, setupListeners needs binding and registers
     * handlers that call the presenter, and start runs last once everything is wired.
     */
    private fun initView() {
        injectDependencies()
        setupListeners()
        ridePresenter.start()
    }

    private fun setupRecyclerViews() {
        val manager = FlexboxLayoutManager(context)
        manager.setFlexDirection(0)
        binding.selectedOptionsRecyclerView.layoutManager = manager
        binding.selectedOptionsRecyclerView.adapter = optionsAdapter
        binding.rideRouteDetailsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.rideRouteDetailsRecyclerView.adapter = segmentAdapter
        binding.bookingRequestDisclaimerRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.bookingRequestDisclaimerRecyclerView.adapter = disclaimerAdapter
    }

    /**
     * Snap positions run collapsed (0), anchored, expanded. Both subscriptions below go into
     * disposables.
     */
    private fun setupBottomSheet() {
        binding.rideSnappingNestedScrollView.touchEnabled = true
        binding.rideSnappingNestedScrollView.setSnapPositions(0, anchoredSnap, expandedSnap)
        subscribeToSnappingState()
        subscribeToScrollChanges()
    }

    private fun setupListeners() {
        binding.touchInterceptorLayout.setOnTouchListener(touchListener)
        applyPeekHeight()
        setupBottomSheet()
        setupRecyclerViews()
        // Each handler only forwards to the presenter method named in it. The call button also
        // gets a custom accessibility action label.
        binding.rideCancellation.cancelRideButton.setOnClickListener { ridePresenter.onMapLoaded() }
        binding.exitRideScreenButton.setOnClickListener { ridePresenter.clearSelection() }
        binding.rideVehicleInformationLayout.driveCallButton.setOnClickListener { ridePresenter.hideKeyboard() }
        binding.rideVehicleInformationLayout.driveCallButton.setAccessibilityActionRes(R.string.call_driver_action)
    }

    /**
     * No scheduler is applied, so the presenter is called on whatever thread the observable emits
     * on.
     */
    private fun subscribeToScrollChanges() {
        disposables.add(
            binding.rideSnappingNestedScrollView
                .scrollObservable
                .subscribe { ridePresenter.showPlaceCount(it) }
        )
    }

    private fun subscribeToSnappingState() {
        disposables.add(
            binding.rideSnappingNestedScrollView
                .snappingStateObservable
                .subscribe { ridePresenter.showPlaces(it) }
        )
    }

    /**
     * Does nothing when there is no pickup header or walking duration, leaving the previous text
     * in place. The span covers the first it.length characters of the formatted string. For "12"
     * formatted as "12 min", characters 0 to 2 take the title style.
     */
    private fun setWalkingTextStyle(model: RideModel) {
        model.pickupHeaderModel?.walkingDuration?.let {
            val builder = SpannableStringBuilder(resources.getString(R.string.min, it))
            builder.setSpan(TextAppearanceSpan(context, R.style.text_title_1), 0, it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.rideHeader.durationTextView.text = builder
        }
    }

    /**
     * A null model leaves every booking view unchanged.
     */
    private fun showBookingInformation(model: RideBookingInformationModel?) =
        with(binding.rideBookingInformation) {
            if (model != null) {
                ridePriceTextView.text = model.priceText
                ridePassengersTextView.text = model.numberOfPassengers
                ridePaymentMethodTextView.text = model.paymentMethodText
                val paymentMethodImageResourceId = model.paymentMethodImageResourceId
                // With a null resource id the icon keeps its previous image.
                if (paymentMethodImageResourceId != null) {
                    ridePaymentMethodIcon.setImageResource(paymentMethodImageResourceId.toInt())
                }
                val paymentMethodIconContentDescription =
                    model.paymentMethodIconContentDescription
                // Without a description the icon is excluded from accessibility, so screen readers
                // skip it.
                if (paymentMethodIconContentDescription != null) {
                    ridePaymentMethodIcon.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    ridePaymentMethodIcon.contentDescription = paymentMethodIconContentDescription
                } else {
                    ridePaymentMethodIcon.importantForAccessibility =
                        View.IMPORTANT_FOR_ACCESSIBILITY_NO
                }
                // When payment info is visible, the text and the icon each still hide if their own
                // value is empty or null. The divider follows the flag alone.
                if (model.isPaymentMethodInformationVisible) {
                    ridePaymentMethodTextView.visibility =
                        stringToVisibility(model.paymentMethodText)
                    ridePaymentMethodIcon.visibility = nullToVisibility(model.paymentMethodImageResourceId)
                } else {
                    ridePaymentMethodTextView.visibility = View.GONE
                    ridePaymentMethodIcon.visibility = View.GONE
                }
                ridePaymentMethodDivider.visibility =
                    booleanToVisibility(model.isPaymentMethodInformationVisible)

                // All four tariff views share one visibility, derived from the deep-link name
                // rather than from the title text set below.
                val tariffVisibility = stringToVisibility(model.tariffTicketDeepLinkName)
                rideTariffTicketArrow.visibility = tariffVisibility
                rideTariffTicketTitle.text = model.tariffTicketDeepLinkString
                rideTariffTicketTitle.visibility = tariffVisibility
                rideTariffTicketSubtitle.visibility = tariffVisibility
                rideTariffTicketDeepLink.visibility = tariffVisibility
                val tariffTicketDeepLinkName = model.tariffTicketDeepLinkName
                // The listener and description are set only for a non-null name; otherwise they
                // stay as they were.
                if (tariffTicketDeepLinkName != null) {
                    rideTariffTicketDeepLink.setOnClickListener {
                        ridePresenter.showAddress(tariffTicketDeepLinkName)
                    }
                    // Built from the view texts, so it combines the title just set with whatever
                    // subtitle the layout holds.
                    rideTariffTicketDeepLink.contentDescription = "${rideTariffTicketTitle.text}, ${rideTariffTicketSubtitle.text}"
                }
            }
        }

    override fun showRideDetailSegments(rideDetailSegmentModels: List<RideDetailSegmentModel>) {
        segmentAdapter.setSegments(rideDetailSegmentModels)
    }

    /**
     * Header texts come from nullable sub-models, so a missing header model sets both of its text
     * views to null.
     */
    override fun showRide(rideModel: RideModel) {
        with(binding.rideHeader) {
            requestedRideTitleTextView.text = rideModel.requestedRideHeaderModel?.title
            requestedRideSubTitleTextView.text = rideModel.requestedRideHeaderModel?.subtitle
            pickupTimeTextView.text = rideModel.pickupHeaderModel?.title
            pickupAddressTextView.text = rideModel.pickupHeaderModel?.subtitle
            dropOffTimeTextView.text = rideModel.dropoffHeaderModel?.title
            dropoffAddressTextView.text = rideModel.dropoffHeaderModel?.subtitle
        }
        setWalkingTextStyle(rideModel)
        showVehicleInformation(rideModel.vehicleInformationModel)
        showSelectedOptions(rideModel.rideSelectedOptionsModel)
        showBookingInformation(rideModel.bookingInformationModel)
        segmentAdapter.setSegments(rideModel.rideDetailSegmentModels)
        // An empty list only hides the recycler view. The adapter is updated only when there are
        // disclaimers.
        val disclaimers = rideModel.rideBookingRequestDisclaimerModels
        when {
            disclaimers.isEmpty() -> binding.bookingRequestDisclaimerRecyclerView.visibility =
                View.GONE
            else -> {
                binding.bookingRequestDisclaimerRecyclerView.visibility =
                    View.VISIBLE
                disclaimerAdapter.setDisclaimers(disclaimers)
            }
        }
        showCancellation(rideModel.cancellationModel)
    }

    /**
     * Builds a RideComponent whose RideModule holds this layout, then binds it into this layout,
     * which sets ridePresenter.
     */
    override fun View.injectDependencies() {
        RideComponent
            .builder()
            .setAppComponent(getMainScreenComponent())
            .setRideModule(RideModule(this@RideLayout))
            .build()
            .bind(this@RideLayout)
    }

    /**
     * Overwrites the pickup title that showRide set.
     */
    override fun showPickupEta(pickupETA: String) {
        binding.rideHeader.pickupTimeTextView.text = pickupETA
    }

    /**
     * showRequestedState, showWaitingState and showInProgressState each set all nine header views,
     * so whichever ran last decides the whole header layout.
     */
    override fun showRequestedState() {
        with(binding.rideHeader) {
            pickupTimeTextView.visibility = View.GONE
            pickupAddressTextView.visibility = View.GONE
            walkingImageView.visibility = View.GONE
            walkingTextView.visibility = View.GONE
            durationTextView.visibility = View.GONE
            dropOffTimeTextView.visibility = View.GONE
            dropoffAddressTextView.visibility = View.GONE
            requestedRideTitleTextView.visibility = View.VISIBLE
            requestedRideSubTitleTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Opens the system app-details settings page for this app's package.
     */
    override fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        context.startActivity(intent)
    }

    override fun setCallButtonVisible(visible: Boolean) {
        binding.rideVehicleInformationLayout.driveCallButton.visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun showDropoffEta(dropoffETA: String) {
        binding.rideHeader.dropOffTimeTextView.text = dropoffETA
    }

    /**
     * This state also hides the call button; the other two states leave it as it is.
     */
    override fun showWaitingState() {
        with(binding.rideHeader) {
            dropOffTimeTextView.visibility = View.VISIBLE
            dropoffAddressTextView.visibility = View.VISIBLE
            pickupTimeTextView.visibility = View.GONE
            pickupAddressTextView.visibility = View.GONE
            walkingImageView.visibility = View.GONE
            walkingTextView.visibility = View.GONE
            durationTextView.visibility = View.GONE
            requestedRideTitleTextView.visibility = View.GONE
            requestedRideSubTitleTextView.visibility = View.GONE
        }
        setCallButtonVisible(false)
    }

    override fun showInProgressState() {
        with(binding.rideHeader) {
            pickupTimeTextView.visibility = View.VISIBLE
            pickupAddressTextView.visibility = View.VISIBLE
            walkingImageView.visibility = View.VISIBLE
            walkingTextView.visibility = View.VISIBLE
            durationTextView.visibility = View.VISIBLE
            dropOffTimeTextView.visibility = View.GONE
            dropoffAddressTextView.visibility = View.GONE
            requestedRideTitleTextView.visibility = View.GONE
            requestedRideSubTitleTextView.visibility = View.GONE
        }
    }

    override fun resetBottomSheet() {
        binding.rideSnappingNestedScrollView.scrollToCollapsed()
    }

    override fun View.getLayoutId(): Int = R.layout.feature_ride

    // The cancellation and driver views under the names this layout reads them by.
    private val RideCancellationBinding.cancelRideButton get() = rideCancellationTextView
    private val RideCancellationBinding.cancellationDisclaimerTextView get() = rideCancellationDisclaimerTextView
    private val FeatureRideBinding.rideVehicleInformationLayout get() = rideVehicleInformation
}
