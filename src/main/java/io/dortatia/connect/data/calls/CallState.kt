/*
 * Lists eleven states a call can be in, from initializing to disconnected.
 */
package io.dortatia.connect.data.calls

enum class CallState {
    CALL_INITIALIZING,
    RINGING,
    FAILURE,
    DECLINED,
    RECONNECTING,
    RECONNECTED,
    INCOMING,
    ACCEPTED,
    REJECTED,
    CONNECTED,
    DISCONNECTED
}
