/*
 * Contract for driving one incoming voice call, from showing the invite to answering, ending and
 * releasing.
 */
package app.monitor

import com.twilio.voice.CallInvite

interface CallPresenter {
    fun handleCallAnswered(isAnswered: Boolean)
    fun showIncomingCall(invite : CallInvite?)
    fun declineCall()
    fun openCallActivity()
    fun endCall()
    fun release()

    fun cancelCall()
    fun observeCallState()
}
