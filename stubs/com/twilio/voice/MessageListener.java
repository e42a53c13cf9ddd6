// Stand-in for com.twilio.voice.MessageListener (Twilio Voice Android SDK, whose native library no JVM here loads).
package com.twilio.voice;

/** Told what a voice push message carried: a call invite, or the cancellation of one. */
public interface MessageListener {
    void onCallInvite(CallInvite callInvite);

    void onCancelledCallInvite(CancelledCallInvite cancelledCallInvite, CallException callException);
}
