/*
 * Closes a nullable resource; if a block already failed, close errors are added to that cause as
 * suppressed.
 */
package io.util

import java.io.Closeable

internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
