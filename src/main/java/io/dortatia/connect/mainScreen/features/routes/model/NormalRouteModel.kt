package io.dortatia.connect.mainScreen.features.routes.model

import android.text.SpannableStringBuilder
import io.dortatia.connect.mainScreen.features.evdeRel.model.TransportMode

/**
 * Equality and copy() cover every constructor field, including the mutable SpannableStringBuilder
 * ones. copy() shares those builder instances, so changing one builder's text also changes it in
 * every copy. id, transportMode, disruptionTime, numberOfPassengersContentDescription and
 * checkoutComponentModel have no defaults and must always be given.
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

    // Only bookButtonText and the two bookable-accessibility fields must be supplied. The payment
    // fields default to hidden and empty, with an image id of -1.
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
