/*
 * Runs coroutine blocks by posting them to an Android Handler, and turns delays and timeouts into
 * delayed posts that cancellation removes again. The immediate variant runs a block inline when
 * the caller is already on the handler's looper thread.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * The main dispatcher over a [Handler] (what kotlinx.coroutines.android's internal HandlerContext is).
 */
@OptIn(InternalCoroutinesApi::class)
internal class HandlerBackedDispatcher(
    private val handler: Handler,
    private val name: String? = null,
    private val invokeImmediately: Boolean = false
) : MainDispatcherBase() {

    /**
     * Built lazily and only once; an instance that already runs immediately is its own immediate
     * variant.
     */
    override val immediate: HandlerBackedDispatcher by lazy {
        if (invokeImmediately) this else HandlerBackedDispatcher(handler, name, true)
    }

    /**
     * Example: the default instance always posts, while the immediate one posts only when called
     * from a thread whose looper is not the handler's.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // post returns false once the looper is quitting, and then the block would never run.
        if (!handler.post(block)) throw IllegalStateException("The handler of $this is closed")
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // Capping the delay at half of Long.MAX_VALUE keeps the handler's uptime plus delay from
        // overflowing.
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        return DisposableHandle { handler.removeCallbacks(block) }
    }

    override fun toString(): String = name ?: handler.toString()
}
