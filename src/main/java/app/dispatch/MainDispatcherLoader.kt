/*
 * Builds the main dispatcher once, when the object is first accessed, from an asynchronous Handler
 * on the main looper, and leaves MAIN_DISPATCHER null if creating that Handler throws.
 * createHandler chooses how to get an asynchronous Handler by API level, and asHandlerDispatcher
 * wraps any other Handler in a dispatcher with an optional name.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

public object MainDispatcherLoader {

    @JvmField
    public val MAIN_DISPATCHER: MainDispatcherBase? = loadMainDispatcher()

    @JvmStatic
    public fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (async) {
            when {
                // On API 28 and above createAsync is called reflectively, and any exception from
                // that call propagates to the caller.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler

                else -> try {
                    // Below API 28 the three-argument constructor is looked up reflectively with
                    // async set to true, and only NoSuchMethodException falls back to a plain
                    // synchronous Handler.
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    ).newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }

    // Yields null when the main looper handler cannot be created
    private fun loadMainDispatcher(): MainDispatcherBase? {
        return try {
            HandlerBackedDispatcher(createHandler(Looper.getMainLooper(), true))
        } catch (e: Throwable) {
            null
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

    @JvmStatic
    public fun Handler.asHandlerDispatcher(name: String?): MainDispatcherBase {
        return HandlerBackedDispatcher(this, name)
    }
}
