/*
 * Holds the log tag used by the web socket booking client.
 */
package app.booking.socket

object BookingClientLog {

    private val TAG = WebSocketBookingClient::class.java.simpleName

    fun getTag(): String {
        return TAG
    }
}
