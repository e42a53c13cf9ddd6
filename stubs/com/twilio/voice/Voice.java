// Stand-in for com.twilio.voice.Voice (Twilio Voice Android SDK, whose native library no JVM here loads): the members the app calls.
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers device tokens for incoming calls. The registrations are held in memory, keyed by the
 * channel and device token; listeners are told on the main thread, as the SDK does.
 */
public abstract class Voice {

    public enum RegistrationChannel { FCM, GCM }

    private static final Map<String, String> registrations = new ConcurrentHashMap<>();

    private Voice() {
    }

    public static void register(String accessToken, RegistrationChannel registrationChannel, String registrationToken, RegistrationListener listener) {
        RegistrationException error = validate(accessToken, registrationToken);
        if (error == null) {
            registrations.put(key(registrationChannel, registrationToken), accessToken);
        }
        post(() -> {
            if (error == null) listener.onRegistered(accessToken, registrationToken);
            else listener.onError(error, accessToken, registrationToken);
        });
    }

    public static void unregister(String accessToken, RegistrationChannel registrationChannel, String registrationToken, UnregistrationListener listener) {
        RegistrationException error = validate(accessToken, registrationToken);
        if (error == null) {
            registrations.remove(key(registrationChannel, registrationToken));
        }
        post(() -> {
            if (error == null) listener.onUnregistered(accessToken, registrationToken);
            else listener.onError(error, accessToken, registrationToken);
        });
    }

    private static RegistrationException validate(String accessToken, String registrationToken) {
        if (accessToken == null || accessToken.trim().isEmpty()) {
            return new RegistrationException(RegistrationException.EXCEPTION_INVALID_ACCESS_TOKEN, "Invalid Access Token");
        }
        if (registrationToken == null || registrationToken.trim().isEmpty()) {
            return new RegistrationException(RegistrationException.EXCEPTION_INVALID_FCM_TOKEN, "Invalid FCM token");
        }
        return null;
    }

    private static String key(RegistrationChannel registrationChannel, String registrationToken) {
        return registrationChannel.name() + ":" + registrationToken;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
