/*
 * Classifies a throwable as a connectivity failure when it is an unknown-host, connection,
 * socket-timeout or SSL exception.
 */
package app.errors

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

fun Throwable.isNetworkError(): Boolean =
    this is UnknownHostException ||
        this is ConnectException ||
        this is SocketTimeoutException ||
        this is SSLException
