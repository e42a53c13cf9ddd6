/*
 * Sealed base for main-thread coroutine dispatchers that also implement Delay, so timed callbacks
 * are scheduled through the same dispatcher. Subclasses must narrow immediate to this base type.
 */
package app.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay

@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
sealed class MainDispatcherBase : MainCoroutineDispatcher(), Delay {
    /**
     * Delayed scheduling is delegated to Delay's default invokeOnTimeout, passing this dispatcher.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        super.invokeOnTimeout(timeMillis, block, context)

    abstract override val immediate: MainDispatcherBase
}
