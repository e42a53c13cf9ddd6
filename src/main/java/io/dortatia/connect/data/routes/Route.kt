package io.dortatia.connect.data.routes

import io.dortatia.connect.data.error.ErrorDataModel
import io.dortatia.connect.data.links.Link

/**
 * subtype and properties may be null; discount_order must always be given.
 */
data class Route(
    val id: String,
    val name: String,
    val type: String,
    val subtype: String?,
    val segments: List<Segment>,
    val properties: RouteProperties?,
    val links: List<Link>,
    val fares: List<Fare>,
    val discount_order: DiscountOrder,
    val errors: List<ErrorDataModel>
)
