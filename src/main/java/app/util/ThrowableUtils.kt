/*
 * Finds Throwable's addSuppressed and getSuppressed methods by reflection once, when the nested
 * holder object is first used. addSuppressed then calls the method through reflection if it was
 * found. Both members are open, so subclasses can replace that behavior or supply a logger other
 * than the no-op default.
 */
package app.util

import java.lang.reflect.Method
import app.logging.ErrorLogger
import app.logging.NoOpErrorLogger

open class ThrowableUtils {
    private object SuppressedMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods.find { method ->
                method.name == "addSuppressed" &&
                    method.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = throwableMethods.find { method ->
                method.name == "getSuppressed"
            }
        }
    }

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when no matching method was found.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createErrorLogger(): ErrorLogger {
        return NoOpErrorLogger()
    }
}
