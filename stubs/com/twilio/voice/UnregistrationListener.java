// Stand-in for com.twilio.voice.UnregistrationListener (Twilio Voice Android SDK, whose native library no JVM here loads).
package com.twilio.voice;

/** Told how the removal of a device token's registration went. */
public interface UnregistrationListener {
    void onUnregistered(String accessToken, String fcmToken);

    void onError(RegistrationException registrationException, String accessToken, String fcmToken);
}
