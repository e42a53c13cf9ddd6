// Stand-in for com.twilio.voice.RegistrationException (Twilio Voice Android SDK, whose native library no JVM here loads).
package com.twilio.voice;

/** A failed registration, with Twilio's error code. */
public class RegistrationException extends Exception {
    public static final int EXCEPTION_INVALID_ACCESS_TOKEN = 20101;
    public static final int EXCEPTION_INVALID_FCM_TOKEN = 31301;

    private final int errorCode;

    public RegistrationException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
