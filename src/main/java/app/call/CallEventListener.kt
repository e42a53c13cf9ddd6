/*
 * Declares the callbacks a call screen implements: call state changes from ringing through
 * answered, connected, ended, rejected or cancelled, plus control toggles, dialing, redial,
 * duration ticks, model updates and error codes.
 */
package app.call

import io.dortatia.connect.voiceCall.model.CallModel

interface CallEventListener {
    fun onSpeakerSelected(contentDescription: String)
    fun onHoldToggled()
    fun onMuteClicked()
    fun onSpeakerToggled()
    fun onDismissed()
    fun onCallCancelled()
    fun onCallRejected()
    fun onCallEnded()
    fun onCallRinging()
    fun onRedialRequested()
    fun onCallAnswered()
    fun onCallModelUpdated(callModel: CallModel)
    fun onCallDurationChanged(duration: Long?)
    fun onNumberDialed(inputDialledNumber: String)
    fun onErrorCode(errorCode: Int)
    fun onCallConnected()
}
