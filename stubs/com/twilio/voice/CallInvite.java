// Stand-in for com.twilio.voice.CallInvite (Twilio Voice Android SDK, whose native library no JVM here loads).
package com.twilio.voice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * An incoming call, read from a voice push message. It is answered once: accepted (the call
 * connects) or rejected; whatever comes after that answer changes nothing.
 */
public class CallInvite implements Parcelable {

    private final String callSid;
    private final String from;
    private final String to;
    private final Map<String, String> customParameters;
    private Call call;
    private boolean rejected;

    CallInvite(String callSid, String from, String to, Map<String, String> customParameters) {
        this.callSid = callSid;
        this.from = from;
        this.to = to;
        this.customParameters = customParameters;
    }

    public String getCallSid() {
        return callSid;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getCustomParameters() {
        return customParameters;
    }

    /** Answers the invite; the listener hears onConnected (or, after a rejection, onConnectFailure). */
    public synchronized Call accept(Context context, Call.Listener listener) {
        if (call != null) return call;
        call = new Call(callSid, from, to, listener);
        if (rejected) {
            call.fail(new CallException(CallException.EXCEPTION_CALL_INVITE_REJECTED, "Call invite rejected",
                    "The invite was rejected before it was accepted"));
        } else {
            call.connect();
        }
        return call;
    }

    /** Declines the invite, unless it was already accepted. */
    public synchronized void reject(Context context) {
        // Only a local flag is set and the context is unused. The real SDK tells Twilio that the
        // call was declined, while here a later accept fails the call with
        // EXCEPTION_CALL_INVITE_REJECTED.
        if (call == null) rejected = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(callSid);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeInt(customParameters.size());
        for (Map.Entry<String, String> entry : customParameters.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    static Map<String, String> readParameters(Parcel source) {
        int size = source.readInt();
        Map<String, String> parameters = new HashMap<>();
        for (int i = 0; i < size; i++) {
            parameters.put(source.readString(), source.readString());
        }
        return parameters;
    }

    public static final Creator<CallInvite> CREATOR = new Creator<CallInvite>() {
        @Override
        public CallInvite createFromParcel(Parcel source) {
            return new CallInvite(source.readString(), source.readString(), source.readString(), readParameters(source));
        }

        @Override
        public CallInvite[] newArray(int size) {
            return new CallInvite[size];
        }
    };
}
