/*
 * Declares the screen-side contract for a voice call on top of AccountLoadingView. It covers
 * loading, ended, error and status displays, call details, starting an outgoing call, returning to
 * the main screen, restoring from a saved Bundle and dismissing the notification.
 */
package app.account.inject

import android.os.Bundle
import app.account.view.AccountLoadingView

interface CallView : AccountLoadingView {

    fun showCallLoading()

    fun showCallEnded()

    fun showError(header: String, body: String)

    fun hideCallScreen()

    fun showMessage(phoneNumber: String)

    fun showCallStatus(countryCode: String, phoneNumber: String)

    fun hideCallControls()

    fun showCallDetails(customerName: String, vehicleSchemaId: String, vehicleDriverId: Int)

    /**
     * All nine values are passed as strings, including the caller and callee numbers, the request
     * timestamp and the call quality.
     */
    fun startOutgoingCall(call: String, from: String, to: String, customerName: String, callSid: String,
        vehicleSchemaId: String, driverId: String, requestTimestamp: String, callQuality: String)

    fun showMainScreen()

    fun restoreState(savedInstanceState: Bundle?)

    fun dismissNotification()
}
