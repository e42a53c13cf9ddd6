/*
 * Streams booking updates from a web socket: each subscription to observeUpdates opens a new
 * OkHttp socket, parses every text frame with Gson into a BookingUpdate and emits it. A failure
 * errors the stream, a server close completes it, and disposing the subscription closes the socket
 * with the normal closure status 1000. The most recently opened socket is kept in a field so that
 * disconnect can close it from outside the stream.
 */
package app.booking.socket

import android.util.Log
import com.google.gson.Gson
import io.dortatia.connect.data.ride.BookingUpdate
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class WebSocketBookingClient(private val gson: Gson,
                             private val okHttpClient: OkHttpClient) : BookingUpdateClient {

    /**
     * Set when a socket is opened and set to null by disconnect, failure or server close; only the
     * latest socket is tracked.
     */
    private var webSocket: WebSocket? = null

    override fun disconnect() {
        webSocket?.close(NORMAL_CLOSURE_STATUS, null)
        clearWebSocket()
    }

    override fun observeUpdates(url: String): Observable<BookingUpdate> {
        return Observable.create { emitter ->
            val request = Request.Builder()
                .url(url)
                .build()

            val socket = okHttpClient.newWebSocket(
                request,
                object : WebSocketListener() {
                    override fun onOpen(webSocket: WebSocket, response: Response) {
                        Log.d(BookingClientLog.getTag(), "onOpen response = [$response]")
                    }

                    override fun onFailure(webSocket: WebSocket, throwable: Throwable, response: Response?) {
                        Log.e(BookingClientLog.getTag(), "onFailure response = [$response]", throwable)
                        // cancel drops the connection at once, and onError is skipped once the
                        // subscriber has disposed.
                        webSocket.cancel()
                        clearWebSocket()
                        if (!emitter.isDisposed) {
                            emitter.onError(throwable)
                        }
                    }

                    // Binary frames are only logged, never emitted.
                    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                        Log.d(BookingClientLog.getTag(), "onMessage text = [${bytes.utf8()}]")
                    }

                    override fun onMessage(webSocket: WebSocket, text: String) {
                        Log.d(BookingClientLog.getTag(), "onMessage text = [$text]")
                        // A null parse result is skipped instead of emitted.
                        val bookingUpdate = gson.fromJson(text, BookingUpdate::class.java)
                        bookingUpdate?.let {
                            emitter.onNext(it)
                        }
                    }

                    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                        Log.d(BookingClientLog.getTag(), "onClosing code = [$code], reason = [$reason]")
                        // Answers the server's close with normal status, then completes the
                        // stream.
                        webSocket.close(NORMAL_CLOSURE_STATUS, null)
                        clearWebSocket()
                        emitter.onComplete()
                    }

                })
            webSocket = socket
            // Disposing the subscription closes this socket, even if the field now points at a
            // later one.
            emitter.setCancellable { socket.close(NORMAL_CLOSURE_STATUS, null) }
        }
    }

    private fun clearWebSocket() {
        webSocket = null
    }

    companion object {
        private const val NORMAL_CLOSURE_STATUS = 1000
    }
}
