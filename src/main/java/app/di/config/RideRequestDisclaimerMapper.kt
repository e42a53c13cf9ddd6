/*
 * Builds the warning-icon bottom disclaimer model for requesting a ride on a route. The title uses
 * the first stop's estimated time and the subtitle uses the route's processing time. Each is
 * phrased as today, tomorrow or a formatted weekday date, measured against the injected Clock. The
 * request button pairs a fixed label with either the price or the ticket disclaimer, colouring
 * only the appended part.
 */
package app.di.config

import android.app.Application
import android.content.res.Resources
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import cgc.citylink.R
import app.disclaimer.BottomDisclaimerModel
import io.dortatia.connect.data.price.getFormattedPrice
import io.dortatia.connect.data.routes.BaseRouteMapper
import io.dortatia.connect.data.routes.Route
import io.dortatia.connect.data.routes.getPrice
import io.dortatia.connect.data.routes.getTicketRequiredButtonDisclaimerText
import io.dortatia.connect.utils.TimeUtils
import io.dortatia.connect.utils.formatDateWithPattern
import io.dortatia.connect.utils.formatShortTime
import io.dortatia.connect.utils.getColoredSpanTextFromString
import timepicker.Clock

class RideRequestDisclaimerMapper(
        private val application: Application,
        private val resources: Resources,
        private val clock: Clock
) : BaseRouteMapper<BottomDisclaimerModel> {

    /**
     * positiveButtonClickAction is the request_action string, not a callback.
     */
    override fun mapDataModelToViewModel(dataModel: Route) = BottomDisclaimerModel(
            icon = R.drawable.icon_common_warning,
            title = buildTitle(dataModel),
            subtitle = buildProcessingTimeDescription(dataModel),
            positiveButtonText = buildRequestButtonText(dataModel),
            negativeButtonText = buildCancelButtonText(),
            positiveButtonClickAction = resources.getString(R.string.request_action)
    )

    private fun buildProcessingTimeDescription(route: Route): String {
        var processingTimeDescription: String? = null
        // Leaves the description null, and so returns an empty string, when properties or
        // processingTime is null.
        route.properties?.processingTime?.let {
            val shortTime = it.formatShortTime()
            // Same-day is tested before next-day. Any other time uses the "E, MMM d" pattern:
            // abbreviated weekday, abbreviated month and day of month.
            processingTimeDescription = when {
                TimeUtils.isSameDay(clock.currentTimeMillis(), it.time) -> {
                    resources.getString(R.string.ride_request_disclaimer_description_today, shortTime)
                }
                TimeUtils.isNextDay(clock.currentTimeMillis(), it.time) -> {
                    resources.getString(R.string.ride_request_disclaimer_description_tomorrow, shortTime)
                }
                else -> {
                    val date = it.formatDateWithPattern("E, MMM d")
                    resources.getString(R.string.ride_request_disclaimer_description, date, shortTime)
                }
            }
        }
        return processingTimeDescription.orEmpty()
    }

    private fun buildTitle(route: Route): String {
        // Takes the first segment's first stop, so a route with no segments, or a first segment
        // without stops, throws here.
        val stopTime = route.segments.first().stops.first().estimatedTimeRounded
        val shortTime = stopTime.formatShortTime()
        return when {
            TimeUtils.isSameDay(clock.currentTimeMillis(), stopTime.time) -> {
                resources.getString(R.string.ride_request_disclaimer_title_today, shortTime)
            }
            TimeUtils.isNextDay(clock.currentTimeMillis(), stopTime.time) -> {
                resources.getString(R.string.ride_request_disclaimer_title_tomorrow, shortTime)
            }
            else -> {
                val date = stopTime.formatDateWithPattern("E, MMM d")
                resources.getString(R.string.ride_request_disclaimer_title, date, shortTime)
            }
        }
    }

    // A non-free ride shows its price below the button label, otherwise the ticket disclaimer is shown.
    private fun buildRequestButtonText(route: Route): SpannableStringBuilder {
        val price = route.getPrice()
        val disclaimer = resources.getString(R.string.ride_request_disclaimer_positive_button)
        // A price only counts when it is non-null with a non-zero amount. Because price is a local
        // val, the null check lets price.amount be read without a safe call. A zero or missing
        // price takes the ticket branch.
        if (price?.amount != null && price.amount != 0) {
            // The leading newline moves the price to a second line. The coloured range covers this
            // whole appended string, newline included.
            val formattedCost = "\n${resources.getString(
                    R.string.ride_request_disclaimer_positive_button_price,
                    price.getFormattedPrice()
            )}"
            return (disclaimer + formattedCost).getColoredSpanTextFromString(
                    ContextCompat.getColor(application, R.color.semi_transparent_white),
                    formattedCost
            )
        } else {
            // With no chargeable price, the ticket disclaimer is appended instead, and only that
            // part is coloured.
            val ticketRequiredButtonDisclaimerString = route.getTicketRequiredButtonDisclaimerText(resources)
            return (disclaimer + ticketRequiredButtonDisclaimerString).getColoredSpanTextFromString(
                    ContextCompat.getColor(application, R.color.semi_transparent_white),
                    ticketRequiredButtonDisclaimerString
            )
        }
    }

    private fun buildCancelButtonText(): SpannableStringBuilder {
        // The cancel label is a plain builder with no coloured span.
        return SpannableStringBuilder(resources.getString(R.string.cancel))
    }
}
