/*
 * Bundles what a ride screen shows for one booking into one value: its status, three optional
 * headers, lists of disclaimers and detail segments, and vehicle, booking, cancellation and call
 * data.
 */
package io.dortatia.connect.mainScreen.features.ride.model

import io.dortatia.connect.voiceCall.model.CallModel

/**
 * Only the status, both lists and the selected options are non-null; every other part may be
 * absent.
 */
data class RideModel(val currentStatus: BookingStatus,
                              val requestedRideHeaderModel: RideHeaderModel?,
                              val pickupHeaderModel: RideHeaderModel?,
                              val dropoffHeaderModel: RideHeaderModel?,
                              val rideBookingRequestDisclaimerModels: List<RideBookingRequestDisclaimerModel>,
                              val rideDetailSegmentModels: List<RideDetailSegmentModel>,
                              val vehicleInformationModel: RideVehicleInformationModel?,
                              val bookingInformationModel: RideBookingInformationModel?,
                              val cancellationModel: RideCancellationModel?,
                              val rideSelectedOptionsModel: RideSelectedOptionsModel,
                              val callModel: CallModel?)
