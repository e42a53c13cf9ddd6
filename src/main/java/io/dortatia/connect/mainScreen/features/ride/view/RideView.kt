/*
 * Contract for the ride sheet view driven by its presenter: it shows ride data and header states,
 * checks map touches against its exit control, launches intents, and exposes the anchored snap
 * offset.
 */
package io.dortatia.connect.mainScreen.features.ride.view

import android.content.Intent
import android.view.MotionEvent
import mainscreen.injection.MvpView
import io.dortatia.connect.mainScreen.features.ride.model.RideDetailSegmentModel
import io.dortatia.connect.mainScreen.features.ride.model.RideModel

interface RideView : MvpView {

    /**
     * RideLayout fixes this at construction as 60% of the available height.
     */
    val anchoredSnap: Int

    fun startActivityFromIntent(intent: Intent)

    fun handleMapTouch(event: MotionEvent)

    fun isTouchStartInside(event: MotionEvent): Boolean

    fun hideCancellation()

    fun startVoiceCall()

    fun setCallButtonVisible(visible: Boolean)

    fun openAppSettings()

    fun resetBottomSheet()

    fun showRide(rideModel: RideModel)

    fun showPickupEta(pickupETA: String)

    fun showRideDetailSegments(rideDetailSegmentModels: List<RideDetailSegmentModel>)

    fun showRequestedState()

    fun showWaitingState()

    fun showInProgressState()

    fun showDropoffEta(dropoffETA: String)
}
