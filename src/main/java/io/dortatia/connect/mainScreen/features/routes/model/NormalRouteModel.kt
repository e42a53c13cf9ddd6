/*
 * Holds the display state of one normal route card as an immutable value: the RouteModel fields
 * plus title, styled text, duration, fare, passenger, segment, shared-vehicle, deep-link and
 * phone-number data. A card is built either through the primary constructor, with named arguments
 * and defaults, or through the secondary constructor, which takes every value with no defaults and
 * hands each one straight to the primary constructor, so type always stays NORMAL there. The
 * nested checkout model groups the book button text, the payment type display and the bookable
 * accessibility options. copy() on either data class is shallow, so the mutable
 * SpannableStringBuilder fields are shared between the old and new instances rather than
 * duplicated.
 */
package io.dortatia.connect.mainScreen.features.routes.model

import android.text.SpannableStringBuilder
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode

/**
 * Only id, transportMode, disruptionTime, numberOfPassengersContentDescription and
 * checkoutComponentModel lack defaults, so they are the minimum a caller must supply. The
 * remaining fields default to an empty or hidden card: blank strings, zero duration, a comparison
 * bar that is hidden with a height of 0, empty lists and null fare and shared-vehicle models.
 * Three flags break that pattern and default to true: isHorizontalOverViewVisible,
 * isFareInformationVisible and isPassengerButtonEnabled. Each default SpannableStringBuilder("")
 * is evaluated anew on every construction, so two cards built without a subtitle never share one
 * builder.
 */
data class NormalRouteModel(
    override val id: String,
    override val type: RouteType = RouteType.NORMAL,
    override val transportMode: TransportMode,
    override val isComparisonBarVisible: Boolean = false,
    override val comparisonBarHeight: Int = 0,
    val title: String = "",
    val subtitle: SpannableStringBuilder = SpannableStringBuilder(""),
    val dropOffText: SpannableStringBuilder = SpannableStringBuilder(""),
    val isAccessibilityOptionsVisible: Boolean = false,
    val durationInMinutes: Int = 0,
    val durationInMinutesString: String = "",
    val disruptionTime: String,
    val isHorizontalOverViewVisible: Boolean = true,
    val price: String = "",
    val fareName: String? = null,
    val discountOder: String? = null,
    val fareTariffs: String? = null,
    val isFareInformationVisible: Boolean = true,
    val isPassengerButtonEnabled: Boolean = true,
    val numberOfPassengers: String = "",
    val numberOfPassengersContentDescription: String,
    val segmentHorizontalModels: List<SegmentHorizontalModel> = emptyList(),
    val segmentVerticalModels: List<SegmentVerticalModel> = emptyList(),
    val isBookable: Boolean = false,
    val checkoutComponentModel: CheckoutComponentModel,
    val isBottomSpaceVisible: Boolean = false,
    val sharedVehicleModel: SharedVehicleModel? = null,
    val sharedVehiclePickUpDetailsModel: SharedVehiclePickUpDetailsModel? = null,
    val sharedVehicleDropOffDetailsModel: SharedVehicleDropOffDetailsModel? = null,
    val operatorName: String = "",
    val hasDeepLinks: Boolean = false,
    val deepLinkModels: List<DeepLinkModel> = emptyList(),
    val phoneNumberModels: List<PhoneNumberModel> = emptyList(),
) : RouteModel {

    /**
     * The form the route mapper builds a card with, its values in the order of the fields above.
     */
    constructor(
        id: String,
        transportMode: TransportMode,
        hasMultipleRouteTypes: Boolean,
        percentOfTotalTripHeight: Int,
        routeName: String,
        departureLabel: SpannableStringBuilder,
        dropOffLabel: SpannableStringBuilder,
        hasBookableAccessibilityOptions: Boolean,
        travelTimeSummary: Int,
        estimatedTravelTimeLabel: String,
        disruptionTimeLabel: String,
        showDisruption: Boolean,
        priceTotal: String,
        singleFareName: String?,
        multiFareDescription: String?,
        singleFareDescription: String?,
        showPrice: Boolean,
        displayPaymentMethod: Boolean,
        selectedRegionPassengersLabel: String,
        selectedRegionPassengersAccessibilityDescription: String,
        horizontalSegmentModels: List<SegmentHorizontalModel>,
        verticalSegmentModels: List<SegmentVerticalModel>,
        showDropOffLabel: Boolean,
        checkoutComponentModel: CheckoutComponentModel,
        hasRequestThisRideButton: Boolean,
        sharedVehicleModel: SharedVehicleModel?,
        sharedVehiclePickUpDetails: SharedVehiclePickUpDetailsModel?,
        sharedVehicleDropOffDetails: SharedVehicleDropOffDetailsModel?,
        serviceDetailsButtonText: String,
        hasDeepLinkApps: Boolean,
        deepLinkModels: List<DeepLinkModel>,
        phoneNumberModels: List<PhoneNumberModel>,
    ) : this(
        id = id,
        transportMode = transportMode,
        isComparisonBarVisible = hasMultipleRouteTypes,
        comparisonBarHeight = percentOfTotalTripHeight,
        title = routeName,
        subtitle = departureLabel,
        dropOffText = dropOffLabel,
        isAccessibilityOptionsVisible = hasBookableAccessibilityOptions,
        durationInMinutes = travelTimeSummary,
        durationInMinutesString = estimatedTravelTimeLabel,
        disruptionTime = disruptionTimeLabel,
        isHorizontalOverViewVisible = showDisruption,
        price = priceTotal,
        fareName = singleFareName,
        discountOder = multiFareDescription,
        fareTariffs = singleFareDescription,
        isFareInformationVisible = showPrice,
        isPassengerButtonEnabled = displayPaymentMethod,
        numberOfPassengers = selectedRegionPassengersLabel,
        numberOfPassengersContentDescription = selectedRegionPassengersAccessibilityDescription,
        segmentHorizontalModels = horizontalSegmentModels,
        segmentVerticalModels = verticalSegmentModels,
        isBookable = showDropOffLabel,
        checkoutComponentModel = checkoutComponentModel,
        isBottomSpaceVisible = hasRequestThisRideButton,
        sharedVehicleModel = sharedVehicleModel,
        sharedVehiclePickUpDetailsModel = sharedVehiclePickUpDetails,
        sharedVehicleDropOffDetailsModel = sharedVehicleDropOffDetails,
        operatorName = serviceDetailsButtonText,
        hasDeepLinks = hasDeepLinkApps,
        deepLinkModels = deepLinkModels,
        phoneNumberModels = phoneNumberModels,
    )

    // Checkout data for the card's book button. bookButtonText,
    // bookableAccessibilityOptionsContentDescription and bookableAccessibilityOptionModels have no
    // defaults and must always be given. The payment fields default to nothing shown: both
    // visibility flags false, paymentType blank and paymentTypeImageResourceId set to -1. A caller
    // that shows the payment image is expected to set both isPaymentTypeImageVisible and a
    // resource id, because the class does not tie the two together.
    data class CheckoutComponentModel(
        val bookButtonText: SpannableStringBuilder,
        val isPaymentTypeVisible: Boolean = false,
        val isPaymentTypeImageVisible: Boolean = false,
        val paymentTypeImageResourceId: Int = -1,
        val paymentType: String = "",
        val bookableAccessibilityOptionsContentDescription: String,
        val bookableAccessibilityOptionModels: List<BookableAccessibilityOptionModel>,
    )

}
