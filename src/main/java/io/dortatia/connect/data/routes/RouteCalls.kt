/*
 * Each function reads the matching Route property at call time, so results follow the route's
 * current values; getPrice and getFirstTransportationSegment pass through Route's null when it has
 * none.
 */
package io.dortatia.connect.data.routes

import io.dortatia.connect.data.price.Price

/**
 * The route checks of Route.kt in the call form the route mappers and presenters use.
 */
fun Route.isIntermodal(): Boolean = isIntermodal

fun Route.isRideshare(): Boolean = isRideshare

fun Route.isSharedVehicle(): Boolean = isSharedVehicle

fun Route.isPtTicketPaymentOnly(): Boolean = isPtTicketPaymentOnly

fun Route.isNEMTPaymentOnly(): Boolean = isNEMTPaymentOnly

fun Route.isWheelchairRoute(): Boolean = isWheelchairRoute

fun Route.getPrice(): Price? = price

fun Route.getFirstTransportationSegment(): Segment? = firstTransportationSegment
