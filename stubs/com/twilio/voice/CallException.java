// Stand-in for com.twilio.voice.CallException (Twilio Voice Android SDK, whose native library no JVM here loads).
package com.twilio.voice;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A call that failed or ended with an error, with Twilio's error code. Written as JSON (the app logs
 * it through Gson) as its code, message and explanation: a JVM newer than Android's keeps Gson out
 * of Throwable's own fields.
 */
@JsonAdapter(CallException.Json.class)
public class CallException extends Exception {
    public static final int EXCEPTION_INVALID_ACCESS_TOKEN = 20101;
    public static final int EXCEPTION_CALL_INVITE_REJECTED = 31603;

    private final int errorCode;
    private final String explanation;

    public CallException(int errorCode, String message, String explanation) {
        super(message);
        this.errorCode = errorCode;
        this.explanation = explanation;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExplanation() {
        return explanation;
    }

    static final class Json extends TypeAdapter<CallException> {
        @Override
        public void write(JsonWriter out, CallException value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            out.beginObject();
            out.name("errorCode").value(value.errorCode);
            out.name("message").value(value.getMessage());
            out.name("explanation").value(value.explanation);
            out.endObject();
        }

        @Override
        public CallException read(JsonReader in) {
            throw new UnsupportedOperationException("A CallException is only written as JSON");
        }
    }
}
