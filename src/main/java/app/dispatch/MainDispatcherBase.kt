package app.dispatch

import bp.g_2
import qp.c1_2
import qp.h2_2
import qp.u0_2

sealed class MainDispatcherBase : h2_2(), u0_2 {
    /**
     * Delayed scheduling is delegated to u0_2.a_2.a, passing this dispatcher.
     */
    override fun D(timeMillis: Long, block: Runnable, context: g_2): c1_2 =
        u0_2.a_2.a(this, timeMillis, block, context)

    abstract val immediate: MainDispatcherBase
}
