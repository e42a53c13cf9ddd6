// Stand-in for com.twilio.voice.RegistrationListener (Twilio Voice Android SDK, whose native library no JVM here loads).
package com.twilio.voice;

/** Told how the registration of a device token for incoming calls went. */
public interface RegistrationListener {
    void onRegistered(String accessToken, String fcmToken);

    void onError(RegistrationException registrationException, String accessToken, String fcmToken);
}
