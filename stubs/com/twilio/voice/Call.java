// Stand-in for com.twilio.voice.Call (Twilio Voice Android SDK, whose native library no JVM here loads).
package com.twilio.voice;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * A voice call. Its state changes are reported to the listener on the main thread, as the SDK
 * does; mute and hold keep the state last set.
 */
public class Call {

    public enum State { CONNECTING, RINGING, CONNECTED, RECONNECTING, DISCONNECTED }

    public enum CallQualityWarning {
        WARN_HIGH_RTT, WARN_HIGH_JITTER, WARN_HIGH_PACKET_LOSS, WARN_LOW_MOS, WARN_CONSTANT_AUDIO_IN_LEVEL
    }

    public interface Listener {
        void onConnectFailure(Call call, CallException callException);

        void onRinging(Call call);

        void onConnected(Call call);

        void onReconnecting(Call call, CallException callException);

        void onReconnected(Call call);

        void onDisconnected(Call call, CallException callException);

        default void onCallQualityWarningsChanged(Call call, Set<CallQualityWarning> currentWarnings,
                Set<CallQualityWarning> previousWarnings) {
        }
    }

    private final String sid;
    private final String from;
    private final String to;
    private final Listener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private State state = State.CONNECTING;
    private boolean muted;
    private boolean onHold;

    Call(String sid, String from, String to, Listener listener) {
        this.sid = sid;
        this.from = from;
        this.to = to;
        this.listener = listener;
    }

    public String getSid() {
        return sid;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public synchronized State getState() {
        return state;
    }

    public synchronized void mute(boolean mute) {
        // Only the flag changes here. In the SDK, muting also stops sending the microphone's
        // audio.
        muted = mute;
    }

    public synchronized boolean isMuted() {
        return muted;
    }

    public synchronized void hold(boolean hold) {
        // Only the flag changes here. In the SDK, hold also stops the call's audio both ways.
        onHold = hold;
    }

    public synchronized boolean isOnHold() {
        return onHold;
    }

    /** Ends the call; the listener hears onDisconnected once, unless the call had already ended. */
    public void disconnect() {
        synchronized (this) {
            if (state == State.DISCONNECTED) return;
            state = State.DISCONNECTED;
        }
        mainHandler.post(() -> listener.onDisconnected(this, null));
    }

    /** Moves to RINGING and reports it, unless the call has ended meanwhile. */
    void ring() {
        mainHandler.post(() -> {
            if (moveTo(State.RINGING)) listener.onRinging(this);
        });
    }

    /** Moves to CONNECTED and reports it, unless the call has ended meanwhile. */
    void connect() {
        mainHandler.post(() -> {
            if (moveTo(State.CONNECTED)) listener.onConnected(this);
        });
    }

    /** Ends the call before it connected, and reports the failure. */
    void fail(CallException callException) {
        synchronized (this) {
            if (state == State.DISCONNECTED) return;
            state = State.DISCONNECTED;
        }
        mainHandler.post(() -> listener.onConnectFailure(this, callException));
    }

    private synchronized boolean moveTo(State next) {
        if (state == State.DISCONNECTED) return false;
        state = next;
        return true;
    }
}
