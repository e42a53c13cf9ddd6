// Stand-in for com.twilio.voice.Voice (Twilio Voice Android SDK, whose native library no JVM here loads): the members the app calls.
package com.twilio.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registers device tokens for incoming calls, places calls and reads voice push messages. The
 * registrations are held in memory, keyed by the channel and device token; listeners are told on
 * the main thread, as the SDK does. No calling service is reached: a call with a valid access token
 * rings, then connects.
 */
public abstract class Voice {

    public enum RegistrationChannel { FCM, GCM }

    private static final Map<String, String> registrations = new ConcurrentHashMap<>();

    private Voice() {
    }

    public static void register(String accessToken, RegistrationChannel registrationChannel, String registrationToken, RegistrationListener listener) {
        // Only a blank access or device token is refused here, so any other string registers. The
        // real SDK has Twilio check the access token and reports a bad one through onError.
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

    /**
     * Places a call with the options' access token and parameters ("To" names the callee). The
     * listener hears onRinging then onConnected, or onConnectFailure when the access token is blank.
     */
    public static Call connect(Context context, ConnectOptions connectOptions, Call.Listener listener) {
        Call call = new Call("CA" + UUID.randomUUID().toString().replace("-", ""), null,
                connectOptions.getParams().get("To"), listener);
        String accessToken = connectOptions.getAccessToken();
        if (accessToken == null || accessToken.trim().isEmpty()) {
            call.fail(new CallException(CallException.EXCEPTION_INVALID_ACCESS_TOKEN, "Invalid Access Token",
                    "The access token is missing or blank"));
        } else {
            call.ring();
            call.connect();
        }
        return call;
    }

    /**
     * Reads a voice push message ("twi_message_type" twilio.voice.call or twilio.voice.cancel, with
     * "twi_call_sid", "twi_from", "twi_to"; keys without the "twi_" prefix are the custom
     * parameters). Returns false, and tells the listener nothing, for any other message.
     */
    public static boolean handleMessage(Context context, Map<String, String> data, MessageListener listener) {
        String messageType = data.get("twi_message_type");
        String callSid = data.get("twi_call_sid");
        if (callSid == null || callSid.isEmpty()) return false;
        Map<String, String> customParameters = new HashMap<>();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (!entry.getKey().startsWith("twi_")) customParameters.put(entry.getKey(), entry.getValue());
        }
        if ("twilio.voice.call".equals(messageType)) {
            CallInvite callInvite = new CallInvite(callSid, data.get("twi_from"), data.get("twi_to"), customParameters);
            post(() -> listener.onCallInvite(callInvite));
            return true;
        }
        if ("twilio.voice.cancel".equals(messageType)) {
            CancelledCallInvite cancelledCallInvite =
                    new CancelledCallInvite(callSid, data.get("twi_from"), data.get("twi_to"), customParameters);
            post(() -> listener.onCancelledCallInvite(cancelledCallInvite, null));
            return true;
        }
        return false;
    }
}
